/*
 * Packs unrelated callbacks into one class: caseId, fixed at construction, selects what invoke
 * does with its argument and the stored first, second and third. Cases 0 and 11 feed items to a
 * LazyListScope, 2 and 3 restyle link spans for focus, hover and press, and 4 to 9 register
 * callbacks, keys, observers or listeners and return a handle. Case 10 updates float state, 12
 * applies photo events to a GpuImageView, 13 cancels a scroll that stops being consumed, and other
 * ids turn a pointer change into a fling velocity. Case 3 creates a case 2 instance and calls it
 * once per span.
 */
package app.choice

import android.graphics.Bitmap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.S_2
import app.albums.NavigationState
import app.albums.SelectPhotoTask
import app.editor.ImageActionsEvent
import app.editor.ImageActionsListEvent
import app.editor.ImageOpenEvent
import app.editor.ImageShareEvent
import app.editor.PhotoMetadata
import app.filters.GpuImageActions
import app.gallery.model.Album
import app.gallery.model.Photo
import app.imaging.ImageAction
import app.preview.ImageRunnable
import app.ui.lists.GridItemContent
import arrays.ArrayUtils
import backhandler.BackCallback
import backhandler.OnBackHandler
import backpress.BackCallbackRegistrar
import channels.Velocity
import composables.ComposableLambdaContent
import coroutines.CoroutineLauncher
import coroutines.ScrollContinuation
import dispatch.EventDispatcher
import effects.DisposableEffectResult
import errors.ErrorReporter
import events.EventRecord
import functions.ActionCallback
import functions.ActionCallbackWithArg
import geometry.VelocityUtils
import gpuimage.GpuImageView
import gpuimage.TaskDispatcher
import kotlin.jvm.internal.Ref
import lazylist.LazyListScope
import lifecycleeffect.LifecycleEffectObserver
import lifecycleeffect.LifecycleResumeEffectScope
import lifecycleeffect.LifecycleStartEffectScope
import listeners.ListenerList
import node.ChangeListener
import node.LayoutNodeRef
import node.LayoutWrapper
import nodes.LayoutResolver
import runtime.FloatState
import runtime.IntState
import runtime.StateReader
import runtime.StateValue
import scroll.Density
import scroll.FlingCommand
import scroll.FlingNode
import scroll.ScrollAnimation
import scroll.ScrollConfig
import scroll.ScrollState
import stateholder.SemanticsEffectHandle
import stateholder.SemanticsNode
import stateholder.SemanticsScope
import text.AnnotatedString
import text.SpanBuilder
import text.SpanEntry
import text.SpanItem
import text.SpanSource
import text.SpanStyle
import ui.compose.LazyBuilder
import ui.compose.LazyHolder
import textlink.ModifierSpec
import tracking.ComposeModifierHelpers
import units.VelocityValue
import velocity.VelocityAccumulator
import velocity.VelocityTracker

    /**
     * The constructors differ only in parameter order, and each maps its arguments onto first,
     * second and third. invoke casts these per case, so a value of the wrong type fails with
     * ClassCastException when invoked.
     */
    class MultiActionLambda private constructor(
        val caseId: Int,
        val first: Any?,
        val second: Any?,
        val third: Any?,
    ) :
        ActionCallback {

        /**
         * Always builds case 0; the parameter order places third before second.
         */
        constructor(first: StateValue, third: AdHolder, second: StateValue) : this(
            0,
            first,
            second,
            third
        )
        constructor(second: Any?, third: Any?, first: StateValue, caseId: Int) : this(caseId, first, second, third)
        constructor(first: Any?, second: Any?, third: Any?, caseId: Int) : this(caseId, first, second, third)
        /**
         * Always builds case 13, storing the scroll state as first, the continuation as second and
         * the animation as third.
         */
        constructor(scrollState: ScrollState, scrollBehavior: ScrollConfig, continuation: ScrollContinuation, scrollAnimation: ScrollAnimation) : this(13, scrollState, continuation, scrollAnimation)
    /**
     * Returns Unit for cases 0, 3, 10 to 13 and the fallback, the rewritten SpanEntry for case 2,
     * and a handle or DisposableEffectResult for cases 4 to 9.
     */
    override fun invoke(p: Any?): Any? {
        val unit = Unit
        var i = 0
        when (caseId) {
            // Case 0 reads the list from the state at call time. The item count, a DeviceContext
            // over the list and content wrapping LazyRowItem all go to items together, so they
            // always describe the same list.
            0 -> {
                val h = p as LazyListScope
                val value = (first as StateValue).value as List<*>
                val size = value.size
                val r: ActionCallback = DeviceContext(1, value)
                val j1: AdHolder = third as AdHolder
                val c: StateValue = second as StateValue
                val s = LazyRowItem(value, j1, c, 1)
                h.items(size, r, ComposableLambdaContent(802480018, s, true))
                return unit
            }
            // Case 2 maps one span entry. first is a flag saying the previous entry equalled the
            // target entry held in second. A SpanStyle entry right after it with exactly the same
            // start and end is replaced by one carrying third, or an all-default SpanStyle when
            // third is null. For example, a target at [3,8) followed by a style at [3,8) is
            // replaced, while one at [3,9) is kept.
            2 -> {
                val e1: SpanEntry = p as SpanEntry
                val u: Ref.BooleanRef = first as Ref.BooleanRef
                val z: Boolean = u.element
                val e3: SpanEntry = second as SpanEntry
                val e4125: SpanEntry
                if (z && e1.item is SpanStyle) {
                    val b2: Int = e3.start
                    val b13: Int = e1.start
                    val e51: SpanEntry
                    if (b13 == b2) {
                        val c2: Int = e3.end
                        val c3: Int = e1.end
                        if (c3 == c2) {
                            val e5: SpanStyle? = third as SpanStyle?
                            val e6: SpanStyle =
                                e5 ?: SpanStyle(
                                    0L,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    65535
                                )
                            e51 =
                                SpanEntry(e6, b13, c3)
                        } else {
                            e51 = e1
                        }
                    } else {
                        e51 = e1
                    }
                    e4125 = e51
                } else {
                    e4125 = e1
                }
                // The flag is set after the decision so it reflects this entry for the next call;
                // since a fresh flag starts false, the first entry is never replaced.
                u.element = e3 == e1
                return e4125
            }
            3 -> {
                // Merges the link styles for the active interaction states into the matching spans.
                val lazyBuilder: LazyBuilder = p as LazyBuilder
                val entry: SpanEntry = second as SpanEntry
                val source: SpanSource = entry.item as SpanSource
                val j: SpanStyle? = source.styles()?.style
                // Bits of the state flags pick extra styles: 1 focused, 2 hovered, 4 pressed. They
                // merge in that order onto the base style. For example, flags 5 merge base,
                // focused, then pressed, skipping hovered. With no base style, the first style
                // that is present becomes the start.
                val flags: IntState = (third as ModifierSpec).stateFlags
                var b1: SpanStyle? =
                    if ((flags.intValue() and 1) != 0) source.styles()
                        ?.focusedStyle else null
                first as LazyHolder
                if (j != null) {
                    b1 = j.merge(b1)
                }
                var c3: SpanStyle? =
                    if ((flags.intValue() and 2) != 0) source.styles()
                        ?.hoveredStyle else null
                if (b1 != null) {
                    c3 = b1.merge(c3)
                }
                var e_: SpanStyle? = null
                if ((flags.intValue() and 4) != 0) {
                    e_ = source.styles()?.pressedStyle
                }
                // This is null when no style applies, and case 2 then falls back to an all-default
                // SpanStyle.
                val e3: SpanStyle? = if (c3 != null) c3.merge(e_) else e_
                val u = Ref.BooleanRef()
                // Each rebuild gets its own flag, starting false.
                val i6 = MultiActionLambda(u, entry, e3, 2)
                val text: AnnotatedString = lazyBuilder.text
                val spanBuilder: SpanBuilder = SpanBuilder(text)
                val list = spanBuilder.items
                val size = list.size
                // Entries go through i6 strictly in list order, because the flag carries state
                // from one entry to the next. Each item is rebuilt from the returned entry's item,
                // start, end and tag.
                while (i < size) {
                    val i4 = i6.invoke((list[i] as SpanItem).toEntry(Int.MIN_VALUE)) as SpanEntry
                    val a = i4.item
                    val c = i4.end
                    val d = i4.tag
                    val b = i4.start
                    list[i] = SpanItem(a, b, c, d)
                    i++
                }
                // Only styledText receives the rebuilt spans; text itself is not reassigned here.
                lazyBuilder.styledText = spanBuilder.build()
                return unit
            }
            // Cases 4 and 5 register a back callback against the lifecycle owner and return a
            // DisposableEffectResult holding the same callback object. Case 4 handles a
            // BackCallback and case 5 an OnBackHandler.
            4 -> {
                val b: BackCallbackRegistrar = first as BackCallbackRegistrar
                val owner: LifecycleOwner = second as LifecycleOwner
                val callback: BackCallback = third as BackCallback
                b.addCallback(owner, callback)
                return DisposableEffectResult(7, callback)
            }
            5 -> {
                val b: BackCallbackRegistrar = first as BackCallbackRegistrar
                val owner: LifecycleOwner = second as LifecycleOwner
                val handler: OnBackHandler =
                    third as OnBackHandler
                b.addCallback(owner, handler)
                return DisposableEffectResult(8, handler)
            }
            // Case 6 rejects a key already present in keys before touching either map. A reused
            // key throws, e.g. Key a was used multiple times, and leaves both maps unchanged.
            // Otherwise the key is removed from map and bound to the node in keys.
            6 -> {
                val e1: SemanticsScope =
                    first as SemanticsScope
                if (e1.keys.contains(second)) {
                    val s = "Key " + second + " was used multiple times "
                    throw IllegalArgumentException(s)
                }
                e1.map.remove(second)
                val k1 =
                    e1.keys
                val j1: SemanticsNode =
                    third as SemanticsNode
                k1.set(second, j1)
                return SemanticsEffectHandle(e1, second, j1, 0)
            }
            // Cases 7 and 8 share one new ObjectRef between the observer and the returned handle.
            // Case 7 uses the start-effect scope and case 8 the resume-effect scope, and each adds
            // its observer to the owner's lifecycle before returning.
            7 -> {
                val y = Ref.ObjectRef<Any?>()
                val g1: LifecycleStartEffectScope =
                    second as LifecycleStartEffectScope
                val b: ActionCallback =
                    third as ActionCallback
                val observer: LifecycleEffectObserver =
                    LifecycleEffectObserver(g1, y, b, 0)
                val lifecycleOwner: LifecycleOwner =
                    first as LifecycleOwner

                lifecycleOwner.lifecycle
                    .addObserver(observer)
                return SemanticsEffectHandle(lifecycleOwner, observer, y, 2)
            }
            8 -> {
                val y = Ref.ObjectRef<Any?>()
                val f: LifecycleResumeEffectScope =
                    second as LifecycleResumeEffectScope
                val b: ActionCallback =
                    third as ActionCallback
                val observer: LifecycleEffectObserver =
                    LifecycleEffectObserver(f, y, b, 1)
                val lifecycleOwner: LifecycleOwner =
                    first as LifecycleOwner

                lifecycleOwner.lifecycle
                    .addObserver(observer)
                return SemanticsEffectHandle(lifecycleOwner, observer, y, 1)
            }
            // In case 9 this local i shadows the loop counter. The record is added to the list
            // first, and the handle holds the dispatcher, the record and the list.
            9 -> {
                val i: EventRecord = second as EventRecord
                val p2: ListenerList = first as ListenerList
                p2.add(i)
                val n: EventDispatcher = third as EventDispatcher
                return SemanticsEffectHandle(n, i, p2, 3)
            }
            // Case 10 writes the new value before reading, so the callback gets third's value and
            // then the new one. For example, p of 0.4 with third at 1.0 calls first with 1.0 and
            // 0.4.
            10 -> {
                val floatValue412: Float = (p as java.lang.Float).toFloat()
                val g: FloatState = second as FloatState
                g.setFloat(floatValue412)
                val f: Float = (third as FloatState).getFloat()
                val f1: Float = g.getFloat()
                (first as ActionCallbackWithArg).invoke(f, f1)
                return unit
            }
            // Case 11 mirrors case 0, but takes the list directly from second and gives
            // GridItemContent the click callback from third and the state from first.
            11 -> {
                val choiceList: List<*>
                val h: LazyListScope = p as LazyListScope
                choiceList = second as List<*>
                val size = choiceList.size
                val d3: ActionCallback = DeviceContext(6, choiceList)
                val b = third as ActionCallback
                val s = GridItemContent(choiceList, b, first as StateValue, 3)
                h.items(size, d3, ComposableLambdaContent(802480018, s, true))
                return unit
            }
            // Case 12 keeps the last applied metadata in the state from first and acts only when
            // second differs by equals, so repeating one event does nothing. The state is updated
            // before any work is queued. Action lists run on the view's executor, share and open
            // events are posted to its handler, and other metadata types only update the state.
            12 -> {
                val gpuImageView: GpuImageView = p as GpuImageView
                val c0: StateValue = first as StateValue
                val value: PhotoMetadata? = c0.value as PhotoMetadata?
                val value2: PhotoMetadata = second as PhotoMetadata
                if (value != value2) {
                    c0.value = value2
                    val bitmap: Bitmap =
                        third as Bitmap
                    if (value2 is ImageActionsEvent) {
                        val a2: List<*> = value2.actions
                        val c: GpuImageActions = GpuImageActions(bitmap, gpuImageView, a2, 10)
                        gpuImageView.executor.execute(TaskDispatcher(gpuImageView, 0, c))
                    } else if (value2 is ImageActionsListEvent) {
                        val a2: List<*> = value2.actions
                        val c: GpuImageActions = GpuImageActions(bitmap, gpuImageView, a2, 10)
                        gpuImageView.executor.execute(TaskDispatcher(gpuImageView, 0, c))
                    } else if (value2 is ImageShareEvent) {
                        val a2: ImageAction = value2.action
                        val c: ImageRunnable = ImageRunnable(gpuImageView, a2)
                        gpuImageView.handler.post(c)
                    } else if (value2 is ImageOpenEvent) {
                        val a2: ImageAction = value2.action
                        val c: ImageRunnable = ImageRunnable(a2, gpuImageView)
                        gpuImageView.handler.post(c)
                    }
                }
                return unit
            }
            // In case 13, p is the requested scroll delta. The sign is -1, or 1 when
            // reverseDirection is set. It is applied both to the delta sent through the
            // animation's scroll and to the amount that scroll reports, so the two are compared by
            // magnitude. For example, 10 requested and 6 consumed cancels the continuation.
            13 -> {
                val floatValue413: Float = (p as java.lang.Float).toFloat()
                val i5: ScrollState = first as ScrollState
                val f414: Float = if (i5.reverseDirection) 1.0f else -1.0f
                val f418: Float = f414 * floatValue413
                val density: Density = i5.flingDensity
                val e419: Long = density.reverseIfNeeded(density.toOffset(f418))
                val i11: Density = (third as ScrollAnimation).density
                val f424: Float = f414 * density.toFloat(
                    density.reverseIfNeeded(
                        i11.scroll(
                            i11.scrollScope,
                            e419,
                            1
                        )
                    )
                )
                if (Math.abs(f424) < Math.abs(floatValue413)) {
                    (second as ScrollContinuation).cancel(
                        CoroutineLauncher.cancellationException(
                            "Scroll animation cancelled because scroll was not consumed (" + f424 + " < " + floatValue413 + ")",
                            null
                        )
                    )
                }
                return unit
            }
            else -> {
                val v: ChangeListener = p as ChangeListener
                val e1: VelocityTracker = first as VelocityTracker
                ComposeModifierHelpers.addChange(e1, v, 0L)
                val q: LayoutWrapper = second as LayoutNodeRef as LayoutWrapper
                val a2: Float =
                    LayoutResolver.requireNode(q).viewConfiguration.maximumFlingVelocity()
                val t: Long =
                    VelocityUtils.pack(a2, a2)
                val f = 0.0f
                val b: Boolean
                // This is true when either axis is not above zero, NaN included. The value is only
                // reported, and computation continues with it.
                b = !(VelocityValue.xOf(t) > 0.0f) || !(VelocityValue.yOf(t) > 0.0f)
                if (b) {
                    ErrorReporter.report("maximumVelocity should be a positive value. You specified=" + VelocityValue.describe(t))
                }
                val b1: Float = VelocityValue.xOf(t)
                val b2: VelocityAccumulator =
                    e1.xAccumulator as VelocityAccumulator
                val b5: Float = b2.compute(b1)
                val c3: Float = VelocityValue.yOf(t)
                val c4: VelocityAccumulator = e1.yAccumulator as VelocityAccumulator
                val t2412: Long =
                    VelocityUtils.pack(b5, c4.compute(c3))
                // Both accumulators and the timestamp are cleared after computing, so the next
                // gesture starts with no samples.
                val d2 = b2.samples
                ArrayUtils.fill(d2, null, 0, d2.size)
                b2.index = 0
                val d3412 = c4.samples
                ArrayUtils.fill(d3412, null, 0, d3412.size)
                c4.index = 0
                e1.lastTimestamp = 0L
                val v2: Velocity? = (third as FlingNode).flingChannel
                if (v2 != null) {
                    // A NaN velocity on either axis is sent as 0. Nothing is offered when the node
                    // has no fling channel.
                    val t13: Long = VelocityUtils.pack(
                        if (java.lang.Float.isNaN(VelocityValue.xOf(t2412))) 0.0f else VelocityValue.xOf(t2412),
                        if (!java.lang.Float.isNaN(VelocityValue.yOf(t2412))) VelocityValue.yOf(t2412) else f
                    )
                    val a3: FlingCommand =
                        FlingCommand(t13)
                    v2.offer(a3)
                }
                return unit
            }
        }
    }
}
