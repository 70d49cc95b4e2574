package app.asset

import android.content.res.AssetManager
import android.os.Build
import app.bridge.DelegatingHandler
import app.channels.ChannelFactory
import app.consent.AnimatedLayoutComposable
import app.consent.TextWatcherHolder
import app.core.LazyValueSupplier
import app.core.StateFactory
import app.coroutines.CoroutineLauncher
import app.coroutines.ScopedCoroutine
import app.density.DensityScope
import app.events.EventChannel
import app.geometry.OffsetPacking
import app.iteration.Iterators
import app.nodes.HostReference
import app.scroll.DeltaSequenceBlock
import app.scroll.FlingLaunchBlock
import app.scroll.LayoutHost
import app.scroll.NextDeltaBlock
import app.scroll.ScopedScrollBlock
import app.scroll.ScrollAnimationBlock
import app.scroll.ScrollDelta
import app.scroll.ScrollMath
import app.scroll.ScrollOrientation
import app.scroll.ScrollRange
import app.scroll.TreeNode
import app.tasks.ResultTask
import app.velocity.AxisVelocityTracker
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.Executor
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

/**
 * Serves two uses depending on the constructor: the first one feeds scroll deltas
 * through a [ScrollRange] and flings with the tracked velocity, the second one
 * opens assets and posts results on an [Executor].
 */
class PageLoader {
    var running: Boolean = false
    /**
     * Fields are typed Any because each constructor stores different kinds, and methods cast to
     * the kind they expect, so calling a method meant for the other constructor fails with
     * ClassCastException.
     */
    val executor: Any
    val listener: Any
    var assetName: Any? = null
    val channel: Any
    val data: Serializable?
    var densityScope: Any? = null
    var velocityTracker: Any? = null

    constructor(scrollRange: ScrollRange, handler: DelegatingHandler, d: HostReference, densityScope: DensityScope) {
        this.executor = scrollRange
        this.listener = handler
        this.data = d
        this.densityScope = densityScope
        // fling casts this to EventChannel, so only this constructor supports it; the asset
        // constructor stores a File here.
        this.channel = ChannelFactory.create(Int.MAX_VALUE)
        // fling and trackVelocity cast its first and second to AxisVelocityTracker, one per axis.
        this.velocityTracker = TextWatcherHolder(22)
    }

    constructor(manager: AssetManager, executor: Executor, listener: ItemAnimator, assetName: String, file: File) {
        running = false
        this.executor = executor
        this.listener = listener
        this.assetName = assetName
        this.channel = file
        val sdk = Build.VERSION.SDK_INT
        val bytes: ByteArray?
        // The byte array depends on the platform version; unknown versions get none.
        if (sdk >= 31) {
            bytes = VersionBytes.FOR_API_31
        } else {
            bytes = when (sdk) {
                26 -> VersionBytes.FOR_API_26
                27 -> VersionBytes.FOR_API_27
                // API 29 and 30 reuse the API 28 array; below 26 data stays null.
                28, 29, 30 -> VersionBytes.FOR_API_28
                else -> null
            }
        }
        this.data = bytes
    }

    /**
     * Merges the given delta with the queued ones, animates the scroll and then
     * launches a fling with the tracked velocity, capped by [maxVelocity].
     */
    suspend fun fling(scroll: ScrollRange, velocity: ScrollDelta, density: Float, maxVelocity: Float) {
        val f1 = maxVelocity
        val y = Ref.ObjectRef<ScrollDelta>()
        y.element = velocity
        // Each delta is fed to the trackers on its own, while y keeps their merged sum.
        trackVelocity(velocity)
        val n = lastValue(channel as EventChannel)
        if (n != null) {
            trackVelocity(n)
            y.element = y.element.merge(n)
        }
        val v = Ref.FloatRef()
        val axis = scroll
        v.element = axis.offsetToFloat(axis.alignToAxis(y.element.offset))
        // With no movement along the axis, neither the animation nor the fling runs.
        if (ScrollMath.isNegligible(v.element)) {
            return
        }
        val y1 = Ref.ObjectRef<Any?>()
        y1.element = StateFactory.create(0.0F, 0.0F)
        val s = ScrollAnimationBlock(v, y1, y, density, this, f1, axis, null)
        runAnimation(axis, s)
        val h = velocityTracker as TextWatcherHolder
        var t = OffsetPacking.pack(
            (h.first as AxisVelocityTracker).calculateVelocity(Float.MAX_VALUE),
            (h.second as AxisVelocityTracker).calculateVelocity(Float.MAX_VALUE)
        )
        // Fallback when the trackers report zero on both axes, e.g. v = 500, maxVelocity = 3:
        // min(5, 3) = 3, times 1000 gives 3000 with the direction's sign.
        if (t == 0L) {
            val min = Math.min(Math.abs(v.element) / 100, f1)
            val f2 = axis.applyDirection(Math.signum(v.element)) * min * 1000
            t = if (f2 == 0.0F) {
                0L
            } else if (axis.orientation == ScrollOrientation.Horizontal) {
                OffsetPacking.pack(f2, 0.0F)
            } else {
                OffsetPacking.pack(0.0F, f2)
            }
        }
        // Casts succeed only when built with the scroll constructor.
        val z2 = (data as HostReference).host as LayoutHost
        // Started only after runAnimation has returned.
        CoroutineLauncher.launch(z2.coroutineHost.scope(), block = FlingLaunchBlock(z2, t, null))
    }

    /**
     * Waits up to [timeout] ms for the next delta; returns whether one arrived
     * that still moves along the axis.
     */
    suspend fun continueFling(
        velocity: Ref.ObjectRef<ScrollDelta>,
        v: Ref.FloatRef,
        scroll: ScrollRange,
        y1: Ref.ObjectRef<Any?>,
        timeout: Long
    ): Boolean {
        // A negative timeout returns false without waiting; zero still tries.
        if (timeout < 0L) {
            return false
        }
        val n = CoroutineLauncher.runWithTimeout(timeout, NextDeltaBlock(this, null)) as ScrollDelta?
        if (n == null) {
            return false
        }
        val a1 = n.offset
        // The new offset and time replace the old ones instead of merging, but the earlier flag is
        // kept.
        val c1 = velocity.element.flag
        velocity.element = ScrollDelta(a1, n.timeMillis, c1)
        val v1 = v
        val axis = scroll
        v1.element = axis.offsetToFloat(axis.alignToAxis(a1))
        // The state is reset for every delta that arrives.
        y1.element = StateFactory.create(0.0F, 0.0F)
        trackVelocity(n)
        return !ScrollMath.isNegligible(v1.element)
    }

    /**
     * Dispatches [f] through the range of [z0] and returns the result along this range's axis.
     */
    fun toPixels(z0: TreeNode, f: Float): Float {
        val b = executor as ScrollRange
        // Direction is applied before converting, and the dispatched result is read back along
        // this range's axis.
        val h = b.floatToOffset(b.applyDirection(f))
        val a1 = z0.range
        return b.offsetToFloat(b.alignToAxis(a1.dispatchScroll(a1.scrollScope, h, 1)));
    }

    /**
     * Opens an asset as a stream. Returns null if it cannot be found; a compressed
     * asset is also reported to the listener.
     */
    @Throws(IOException::class)
    fun openAssetStream(manager: AssetManager, s: String): FileInputStream? {
        try {
            val assetFileDescriptor = manager.openFd(s);
            return assetFileDescriptor.createInputStream()
        } catch (e: FileNotFoundException) {
            val message = e.message;
            if (message != null && message.contains("compressed")) {
                val itemAnimator = listener as ItemAnimator
                itemAnimator.reportCompressed()
            }
        }

        return null;
    }

    companion object {
        /**
         * Merges every delta yielded from [e] into one; null when there is none.
         */
        fun lastValue(e: EventChannel): ScrollDelta? {
            val t = LazyValueSupplier(6, e)
            val j1 = Iterators.fromBlock(DeltaSequenceBlock(t, null))
            var n: ScrollDelta? = null
            while (j1.hasNext()) {
                val next = j1.next()
                val n1 = next as ScrollDelta
                // Deltas merge in arrival order; a single delta is returned unchanged.
                n = if (n == null) n1 else n.merge(n1)
            }
            return n
        }
    }

    /**
     * Posts a result code with its optional data on the executor.
     */
    fun postResult(i: Int, serializable: Serializable?) {
        val j1 = ResultTask(i, 2, this, serializable)
        (executor as Executor).execute(j1)
    }

    /**
     * Feeds both axes of the delta's offset into the velocity trackers.
     */
    fun trackVelocity(n: ScrollDelta) {
        val b = n.timeMillis
        val h = velocityTracker as TextWatcherHolder
        val a1 = n.offset
        // The offset packs x as float bits in the high 32 bits and y in the low 32, e.g.
        // 0x3F800000_00000000 gives x = 1.0f, y = 0.0f; both samples share the delta's timeMillis.
        val intBitsToFloat = Float.fromBits((a1 shr 32).toInt())
        (h.first as AxisVelocityTracker).addSample(intBitsToFloat, b)
        val intBitsToFloat1 = Float.fromBits((a1 and 0xffffffffL).toInt())
        (h.second as AxisVelocityTracker).addSample(intBitsToFloat1, b)

    }

    /**
     * Runs [block] in its own scope while [running] is set.
     */
    suspend fun runAnimation(scroll: ScrollRange, block: ScrollAnimationBlock) {
        // running stays true while the block runs.
        running = true
        val y = ScopedScrollBlock(scroll, block, null)
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            val n0 = ScopedCoroutine(continuation.context, continuation, 0)
            AnimatedLayoutComposable.invokeSafely(n0, n0, y)
        }
        running = false
    }
}
