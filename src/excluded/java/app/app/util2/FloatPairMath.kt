/*
 * Gathers assorted helpers in the companion of an abstract class, whose own abstract and open
 * members are hooks left for subclasses to implement. The companion offers pure numeric routines,
 * functions written directly against the raw Composer API, and runtime utilities for node
 * traversal, dependency checks and saved state. Each composable follows the same sequence: it
 * opens a restart group with a fixed key, folds every argument's change state into a dirty
 * bitmask, and skips when nothing changed and the composer allows it. Otherwise it remembers
 * derived objects in slots wrapped by replace groups. Finally it stores a restart object built
 * from its arguments on the recompose scope. The only shared mutable state is the public
 * cachedVector field; every other helper works only on its arguments and the composer it is given.
 */
package app.util2

import activityresult.ActivityResultData
import actions.NoOpAction
import ads.AdsServices
import adslog.AdsLog
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.webkit.CookieManager
import android.widget.EditText
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.SavedStateHandle
import back.BackHandlerRestart
import bitmaps.BitmapActions
import bounds.BoundsLambda
import builders.SetBuilder
import bundles.BundleApi34
import checks.Preconditions
import column.Arrangements
import column.ColumnPolicies
import com.google.android.gms.internal.play_billing.D_2
import com.google.android.gms.internal.play_billing.I_2
import com.google.android.gms.internal.play_billing.J_2
import com.google.android.gms.internal.play_billing.T_2
import com.google.android.gms.internal.play_billing.g1_2
import com.google.android.gms.internal.play_billing.o0_2
import compat.CompatHelpers
import components.Component
import components.ComponentNode
import components.Dep
import components.Dependency
import components.DependencyCycleException
import app.util.ComposeUtils
import composeext.ComposeSupport
import content.ContentRestart
import crop.CropMode
import dialog.ConfirmDialogRestart
import dialog.DialogColors
import dialog.DialogContent
import dialog.DialogController
import dialog.DismissAction
import dicompose.ScopeProvider
import edit.CropAction
import edit.EditAction
import extensions.Extensions
import gate.GateViewModel
import gpu.BitmapCallback
import gpu.EditorImageView
import gpu.RendererTask
import graphics.AndroidImageBitmap
import graphics.Colors
import image.ImageMeasurePolicy
import image.ImageRestart
import java.lang.ref.WeakReference
import java.util.Arrays
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.reflect.KClass
import app.ui.lists.ComposableLambda
import lambdas.ComposableLambdas
import layout.ContentScale
import layout.ContentScales
import material.Scaffolds
import material.ShapeLocals
import material.Shapes
import modifierlocal.ModifierLocal
import navigation.RouteArguments
import navigation.SavedStateArgDecoder
import node.DelegatableNode
import node.DelegatingNode
import node.NodeHelpers
import node.NodeOps
import org.xmlpull.v1.XmlPullParserException
import overlay.OverlayLayout
import pagecount.PageCountProvider
import pager.PagerState
import pager.PagerStateFactory
import painter.BitmapPainter
import painter.Painter
import app.gallery.model.Photo
import photopager.PhotoPagerContent
import photorestart.PhotoPreviewRestart
import photos.PhotoPreviewSlots
import photos.PhotoPreviewTopBar
import photos.PhotoViewModel
import ratio.AspectRatio
import photoeditor.edit.FreeRatio
import photoeditor.edit.OriginalRatio
import relocation.BringIntoViewNode
import resolution.ResourceResolutionException
import resources.ImageVectorCache
import resources.ImageVectorEntry
import resources.ImageVectorKey
import resources.ResourceIdCache
import results.ActivityResultDataPlaceholder
import runtime.Composer
import runtime.ComposerDefaults
import runtime.MutableFloatState
import runtime.RuntimeFunctions
import saveable.Saveables
import screens.ScreenLayouts
import scroll.ScrollTarget
import shapes.CornerShape
import slider.BackAction
import slider.BoundsProvider
import slider.NoOpValueHandler
import slider.SaveAction
import slider.SliderScreenRestart
import slider.SyncValueEffect
import slider.ValueChangeHandler
import strings.StringResources
import tasks.ViewTask
import text.Concat
import ui.Alignment
import ui.Alignments
import ui.EmptyModifier
import ui.Modifier
import ui.ModifierNode
import vector.ImageVector
import vector.VectorPainters
import vectors.MutableVector

/**
 * Shared helpers: float and unsigned-number utilities, Compose building blocks
 * and callback hooks that subclasses implement.
 */
abstract class FloatPairMath {

    abstract fun tryCaptureView(child: android.view.View, pointerId: Int): Boolean

    /**
     * The default body is empty, so a subclass overrides it only when it must react to a capture.
     */
    open fun onViewCaptured(capturedChild: android.view.View?, activePointerId: Int) {}

    abstract fun onViewPositionChanged(changedView: android.view.View, left: Int, top: Int)

    abstract fun onViewReleased(releasedChild: android.view.View, xvel: Float, yvel: Float)

    abstract fun onDragStateChanged(state: Int)

    /**
     * Returns 0 and ignores the view unless a subclass overrides it.
     */
    open fun getViewHorizontalDragRange(child: android.view.View): Int = 0

    /**
     * Returns 0 without reading the AudioManager unless a subclass overrides it.
     */
    open fun getStreamVolume(audioManager: android.media.AudioManager): Int = 0

    /**
     * Returns 0 unless a subclass overrides it.
     */
    open fun getViewVerticalDragRange(): Int = 0

    abstract fun clampViewPositionHorizontal(child: android.view.View, left: Int): Int

    abstract fun clampViewPositionVertical(child: android.view.View, top: Int): Int

    /**
     * Looks up the telephony system service and returns its current network type code. The cast to
     * a non-null TelephonyManager throws if the context returns null for that service.
     */
    open fun getNetworkTypeCode(context: android.content.Context): Int {
        val tm = context.getSystemService(android.content.Context.TELEPHONY_SERVICE)
            as android.telephony.TelephonyManager
        return tm.networkType
    }

    open fun onAttach(activity: android.app.Activity) {}

    abstract fun resolveValue(key: ModifierLocal): Any?

    abstract fun compareAndSetField(future: J_2, expected: Any?, update: Any?): Boolean

    abstract fun compareAndSetNext(future: J_2, expected: I_2, update: I_2): Boolean

    abstract fun matchesKey(key: ModifierLocal): Boolean

    abstract fun compareAndSetHead(future: T_2, expected: D_2, update: D_2): Boolean

    abstract fun onTaskFinished(task: I_2, thread: Thread)

    abstract fun replaceTask(task: I_2, next: I_2)

    abstract fun obtainTask(future: T_2): I_2

    abstract fun obtainSession(future: T_2): D_2

    abstract fun onScrollChanged(target: ScrollTarget, x: Float, y: Float)

    abstract fun onFontRetrieved(typeface: Typeface, isDefaultTypeface: Boolean)

    abstract fun onFontRetrievalFailed(reason: Int)

    companion object {

        // Public, mutable and static through @JvmField, so any caller can read or replace it. It
        // starts as null.
        @JvmField
        var cachedVector: ImageVector? = null

        /**
         * Loads a drawable resource as a painter: XML resources must be vector drawables
         * and go through the vector cache, anything else is decoded as a bitmap.
         */
        @JvmStatic
        fun painterResource(id: Int, composer: Composer): Painter {
            // Each of these three locals is cast with a plain as, so a provider that supplies a
            // different type causes a ClassCastException here.
            val context = composer.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context
            val resources = composer.consume(AndroidCompositionLocals_androidKt.c) as Resources
            val idCache = composer.consume(AndroidCompositionLocals_androidKt.LocalResourceIdCache) as ResourceIdCache
            // Locks on the id cache so that lookup and insertion happen as one step, and two
            // compositions cannot both miss and insert the same id.
            val value = synchronized(idCache) {
                // On a hit, the TypedValue stored earlier is reused, so Resources.getValue runs at
                // most once per id for a given cache.
                var cached = idCache.resIdPathMap.get(id) as TypedValue?
                if (cached == null) {
                    cached = TypedValue()
                    // Passing true resolves references, so value.string holds the final resource's
                    // string. For file-based drawables this is the path whose suffix is checked
                    // below.
                    resources.getValue(id, cached, true)
                    val map = idCache.resIdPathMap
                    // Writes directly into the map's key and value arrays at the index that
                    // findInsertIndex returns, so the TypedValue stored here is what get(id) finds
                    // on later calls.
                    val index = map.findInsertIndex(id)
                    val values = map.values
                    map.keys[index] = id
                    values[index] = cached
                }
                cached
            }
            val string = value.string
            var entry: ImageVectorEntry? = null
            // Only a resolved string ending in .xml takes the vector path. A .png path, or a null
            // string, falls through to the bitmap branch.
            if (string != null && string.endsWith(".xml")) {
                // The two branches use different replace-group keys, so the composer keeps their
                // remembered slots separate if an id switches between a vector and a bitmap.
                composer.startReplaceGroup(-1771786530)
                val theme = context.theme
                val changingConfigurations = value.changingConfigurations
                val vectorCache = composer.consume(AndroidCompositionLocals_androidKt.LocalImageVectorCache) as ImageVectorCache
                // The key combines the theme and the id, so the same XML used under two themes is
                // parsed and cached twice.
                val key = ImageVectorKey(theme, id)
                // The cache holds weak references. If the entry has been collected, get() returns
                // null and the XML is parsed again below.
                val reference = vectorCache.map.get(key) as WeakReference<*>?
                if (reference != null) {
                    entry = reference.get() as ImageVectorEntry?
                }
                if (entry == null) {
                    val xml = resources.getXml(id)
                    // Advances until the parser reports event 2 (START_TAG) or 1 (END_DOCUMENT),
                    // whichever comes first.
                    var next = xml.next()
                    while (next != 2 && next != 1) {
                        next = xml.next()
                    }
                    // Reaching END_DOCUMENT first means the XML has no root element.
                    if (next != 2) {
                        throw XmlPullParserException("No start tag found")
                    }
                    // Only a root tag named vector is accepted. Other XML drawables, such as shape
                    // or selector, are rejected here.
                    if (xml.name != "vector") {
                        throw IllegalArgumentException("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG, WEBP")
                    }
                    entry = ComposeUtils.loadVectorResource(theme, resources, xml, changingConfigurations)
                    // Only a weak reference is cached, so the entry stays available only while
                    // something else keeps it reachable.
                    vectorCache.map.put(key, WeakReference(entry))
                }
                val painter = VectorPainters.rememberVectorPainter(entry.imageVector, composer)
                // Closes the replace group opened for the vector branch before returning.
                // Returning with the group still open would leave the composer's group stack
                // unbalanced.
                composer.end(false)
                return painter
            }
            composer.startReplaceGroup(-1771631096)
            val theme = context.theme
            // The bitmap is reloaded when the resolved string, the id or the theme changes since
            // the last composition.
            val changed = composer.changed(string) or composer.changed(id)
            val changedTheme = composer.changed(theme) or changed
            var cached = composer.rememberedValue()
            // Empty means this slot has never been written, which covers the first composition.
            if (changedTheme || cached === ComposerDefaults.Empty) {
                try {
                    val drawable = resources.getDrawable(id, null)
                    // A drawable that is not a BitmapDrawable makes this cast throw. The catch
                    // below turns that failure, or any loading failure, into a
                    // ResourceResolutionException that names the resource string.
                    val bitmap = (drawable as BitmapDrawable).bitmap
                    cached = AndroidImageBitmap(bitmap)
                } catch (e: Exception) {
                    throw ResourceResolutionException("Error attempting to load resource: $string", e)
                }
                composer.updateRememberedValue(cached)
            }
            val image = cached as AndroidImageBitmap
            val width = image.bitmap.width
            // Packs the width into the high 32 bits and the height into the low 32 bits. For
            // example, 100 wide by 50 high gives (100 shl 32) or 50 = 429496729650.
            val size = image.bitmap.height.toLong() and 0xffffffffL or (width.toLong() shl 32)
            val painter = BitmapPainter(image, size)
            composer.end(false)
            return painter
        }

        @JvmStatic
        fun singletonSet(element: Any?): Set<Any?> {
            // setOf with one element returns a set that cannot be modified, and that set may hold
            // null.
            return setOf(element)
        }

        /**
         * Decodes a navigation route of the given class from the saved state handle.
         */
        @JvmStatic
        fun toRoute(handle: SavedStateHandle, route: KClass<*>): Any? {
            // With an empty type map, every argument gets the navigation type generated for it by
            // default.
            val typeMap = emptyMap<Any, Any>()
            val map = LinkedHashMap<String, Any?>()
            val serializer = o0_2.B(route)
            // Maps each generated argument's name to its navigation type. If two arguments share a
            // name, the later one overwrites the earlier.
            for (argument in RouteArguments.generateNavArguments(serializer, typeMap)) {
                map[argument.name] = argument.argument.type
            }
            // The decoder reads each field from the handle using the types collected in map. The
            // same serializer that produced the arguments then builds the route object.
            val decoder = SavedStateArgDecoder(handle, map)
            return serializer.deserialize(decoder)
        }

        /**
         * Packs two floats into a single Long by storing each float's raw bit
         * representation in separate halves of the 64-bit value.
         */
        @JvmStatic
        fun packFloatPair(high: Float, low: Float): Long {
            // The high value is shifted up by 32 bits below, so the sign extension from toLong is
            // shifted out and does no harm.
            val highBits = java.lang.Float.floatToRawIntBits(high).toLong()
            // This mask is needed because a negative low float has its sign bit set, and toLong
            // would then fill the upper 32 bits with ones. Those ones would overwrite the high
            // half in the OR. For example, -2f has raw bits 0xC0000000, which would become
            // 0xFFFFFFFFC0000000 without the mask.
            val lowBits = 4294967295L and java.lang.Float.floatToRawIntBits(low).toLong()
            // Example: packFloatPair(1f, 2f) = 0x3F80000040000000. The high float comes back from
            // (packed shr 32).toInt() and the low float from packed.toInt(), each passed through
            // intBitsToFloat.
            return lowBits or (highBits shl 32)
        }

        /**
         * Extracts a 5-bit unsigned field from a packed bundle by right-shifting
         * to the target position and masking with 0x1F.
         */
        @JvmStatic
        fun extractBits(packed: Int, shift: Int): Int = packed shr shift and 31

        /**
         * Computes an approximate cube root by manipulating IEEE 754 float bit
         * patterns to estimate the result, then refines with two Newton-Raphson
         * iterations. Uses magic constant 709952852 for the exponent adjustment.
         */
        @JvmStatic
        fun approximateCbrt(value: Float): Float {
            val floatBits = java.lang.Float.floatToRawIntBits(value).toLong()
            val shifted = floatBits and 8589934591L
            // The masked bit pattern is divided by 3 using integer division, and the constant is
            // then added to form the seed's bit pattern.
            val divided = (shifted / 3)
            val magicAdjusted = divided.toInt() + 709952852
            val seed = java.lang.Float.intBitsToFloat(magicAdjusted)
            // Each refinement is a Newton step for x³ = value, written as x - (x - value/x²)/3,
            // with 0.33333334f standing in for one third. Example for value 8 and a seed of 2.1:
            // 8/4.41 ≈ 1.81406, so the first step gives 2.1 - 0.28594/3 ≈ 2.00469, and the second
            // step gives about 2.00001.
            val refined1 = seed - (seed - value / (seed * seed)) * 0.33333334f
            val refined2 = refined1 - (refined1 - value / (refined1 * refined1)) * 0.33333334f
            return refined2
        }

        /**
         * Performs linear interpolation between two floats using the formula
         * start + fraction * (stop - start), decomposed into a*(1-t) + b*t form.
         */
        @JvmStatic
        fun lerp(startValue: Float, stopValue: Float, fraction: Float): Float {
            // Example: lerp(10f, 20f, 0.25f) = 7.5 + 5 = 12.5. In this form a fraction of 0
            // returns startValue exactly and a fraction of 1 returns stopValue exactly. Fractions
            // outside 0..1 extrapolate instead of being clamped.
            return startValue * (1.0f - fraction) + stopValue * fraction
        }

        /**
         * Parses a decimal string into a 32-bit unsigned integer.
         * Returns null if the string is invalid or exceeds UInt.MAX_VALUE.
         */
        @JvmStatic
        fun parseUInt(text: String): UInt? {
            CompatHelpers.checkRadix(10)
            val length = text.length
            // An empty string is rejected before any character is read.
            if (length == 0) return null
            val first = text[0]
            var digitIndex: Int
            // Characters that sort below '0' include both '+' and '-'. Only '+' is accepted, and
            // only when at least one character follows it. So "-5" and "+" return null, while "+7"
            // parses to 7.
            if (first < '0') {
                if (length == 1 || first != '+') return null
                digitIndex = 1
            } else {
                digitIndex = 0
            }
            var result = 0
            val divLimit = 119304647
            while (digitIndex < length) {
                // Character.digit returns -1 for anything that is not a digit in radix 10, so
                // letters and spaces return null. It also accepts decimal digits from other
                // Unicode scripts.
                val digit = Character.digit(text[digitIndex].code, 10)
                if (digit < 0) return null
                // The body is entered only when result is above divLimit. It then returns null if
                // result is above 429496729; otherwise the break falls through to the
                // multiplication.
                while (Integer.compareUnsigned(result, divLimit) > 0) {
                    if (divLimit != 119304647) return null
                    if (Integer.compareUnsigned(result, 429496729) > 0) return null
                    break
                }
                // Int arithmetic wraps modulo 2^32, and the unsigned comparison below catches a
                // wrap. For example, "4294967295" reaches 429496729*10+5 and is kept, while
                // "4294967296" wraps to 0, which is below result, so it returns null.
                val next = result * 10 + digit
                if (Integer.compareUnsigned(next, result) < 0) return null
                result = next
                digitIndex++
            }
            // The Int's 32 bits are reinterpreted as unsigned, so a result stored as -1 is
            // returned as 4294967295u.
            return result.toUInt()
        }

        /**
         * Parses a decimal string into a 64-bit unsigned integer.
         * Returns null if the string is invalid or exceeds ULong.MAX_VALUE.
         */
        @JvmStatic
        fun parseULong(text: String): ULong? {
            CompatHelpers.checkRadix(10)
            val length = text.length
            if (length == 0) return null
            val first = text[0]
            var digitIndex: Int
            if (first < '0') {
                if (length == 1 || first != '+') return null
                digitIndex = 1
            } else {
                digitIndex = 0
            }
            var result = 0L
            val divLimit = 512409557603043100L
            while (digitIndex < length) {
                val digit = Character.digit(text[digitIndex].code, 10)
                if (digit < 0) return null
                while (java.lang.Long.compareUnsigned(result, divLimit) > 0) {
                    if (divLimit != 512409557603043100L) return null
                    // divideUnsigned(-1L, 10L) reads -1 as the largest unsigned 64-bit value and
                    // yields 1844674407370955161. Any result above this would overflow when
                    // multiplied by 10.
                    if (java.lang.Long.compareUnsigned(result, java.lang.Long.divideUnsigned(-1L, 10L)) > 0) return null
                    break
                }
                val next = result * 10 + digit
                // Example: "18446744073709551615" is accepted, while "18446744073709551616" wraps
                // to 0, which is below result, so it returns null.
                if (java.lang.Long.compareUnsigned(next, result) < 0) return null
                result = next
                digitIndex++
            }
            // The Long's 64 bits are reinterpreted as unsigned, so a result stored as a negative
            // Long comes back as a value above Long.MAX_VALUE.
            return result.toULong()
        }

        /**
         * Retrieves the CookieManager singleton instance. Returns null when running
         * as root or system UID, or when obtaining it fails (the failure is logged
         * and reported).
         */
        @JvmStatic
        fun getCookieManagerInstance(): CookieManager? {
            val services = AdsServices.INSTANCE
            val uid = android.os.Process.myUid()
            // The uid check comes before getInstance, so CookieManager is never touched for uid 0
            // or 1000.
            if (uid == 0 || uid == 1000) return null
            return try {
                CookieManager.getInstance()
            } catch (throwable: kotlin.Throwable) {
                AdsLog.logError("Failed to obtain CookieManager.", throwable)
                services.exceptionReporter.report("ApiLevelUtil.getCookieManager", throwable)
                null
            }
        }

        /**
         * Shows the content only while the gate view model's flag is false.
         */
        @JvmStatic
        fun GatedContent(content: ComposableLambda, composer: Composer, changed: Int) {
            composer.startRestartGroup(1779516610)
            // The function skips only when the low two bits of changed equal 2 and the composer
            // can skip. The content lambda's identity is not compared here.
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceableGroup(-1168520582)
                val diScope = ScopeProvider.currentScope(composer)
                composer.startReplaceableGroup(855682618)
                // The view model is fetched again only when the DI scope changes. Otherwise the
                // remembered instance survives recompositions.
                val invalid = composer.changed(null) or composer.changed(diScope)
                var viewModel = composer.rememberedValue()
                if (invalid || viewModel === ComposerDefaults.Empty) {
                    viewModel = diScope.get(null, null, GateViewModel::class)
                    composer.updateRememberedValue(viewModel)
                }
                composer.end(false)
                composer.end(false)
                // While the collected hidden value is true, content is not invoked, so anything it
                // composed leaves the composition until the value becomes false again.
                if (!(RuntimeFunctions.collectAsState((viewModel as GateViewModel).hidden, composer).value as Boolean)) {
                    content.invoke(composer, 6)
                }
            }
            val recomposeScope = composer.endRestartGroup()
            if (recomposeScope != null) {
                // The restart object captures content and the original changed bits, not the
                // locally computed state.
                recomposeScope.updateBlock = ContentRestart(content, changed, 2)
            }
        }

        /**
         * Draws a painter inside a layout node; bits 8, 0x10 and 0x20 of [defaults]
         * select the default alignment, content scale and alpha.
         */
        @JvmStatic
        fun Image(
            painter: Painter,
            modifier: Modifier,
            alignment: Alignment,
            contentScale: ContentScale,
            alpha: Float,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            composer.startRestartGroup(1142754848)
            // Every parameter contributes its own bits: a changed argument sets the higher value
            // of its pair (4, 256, 2048 and so on) and an unchanged one sets the lower value.
            var dirty = (if (composer.changedInstance(painter)) 4 else 2) or changed
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
            }
            // When a parameter's default bit is set, its slot is marked without comparing the
            // passed value, because that value is replaced below anyway.
            val alignmentDefault = defaults and 8
            var resolvedAlignment = alignment
            if (alignmentDefault != 0) {
                dirty = dirty or 0xc00
            } else {
                dirty = dirty or (if (composer.changed(alignment)) 2048 else 1024)
            }
            val scaleDefault = defaults and 0x10
            var resolvedScale = contentScale
            if (scaleDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changed(contentScale)) 16384 else 8192)
            }
            val alphaDefault = defaults and 0x20
            var resolvedAlpha = alpha
            // Bit 0x40 of defaults controls a further slot whose argument is always null. That
            // slot is marked either from the defaults bit or from composer.changed(null).
            dirty = (if (alphaDefault != 0) dirty or 0x30000 else dirty or (if (composer.changed(alpha)) 131072 else 65536)) or
                (if ((defaults and 0x40) != 0) 1572864 else if (composer.changed(null)) 1048576 else 524288)
            // The body runs when shouldExecute agrees, given whether the masked dirty bits differ
            // from the all-unchanged pattern. Otherwise the composer skips to the group end.
            if (composer.shouldExecute(dirty and 1, (0x92493 and dirty) != 599186)) {
                // Defaults are applied only when the body runs: Center alignment, Fit scaling and
                // full opacity 1.0f.
                if (alignmentDefault != 0) {
                    resolvedAlignment = Alignments.Center
                }
                if (scaleDefault != 0) {
                    resolvedScale = ContentScales.Fit
                }
                if (alphaDefault != 0) {
                    resolvedAlpha = 1.0f
                }
                val empty = ComposerDefaults.Empty
                composer.startReplaceGroup(1899393602)
                composer.end(false)
                val painted = androidx.compose.ui.draw.a_2.b(
                    Extensions.clipToBounds(modifier.then(EmptyModifier.INSTANCE)),
                    painter, resolvedAlignment, resolvedScale, resolvedAlpha, null, 2
                )
                // The measure policy is the shared singleton, written into the slot once and then
                // reused.
                var measurePolicy = composer.rememberedValue()
                if (measurePolicy === empty) {
                    measurePolicy = ImageMeasurePolicy.INSTANCE
                    composer.updateRememberedValue(measurePolicy)
                }
                val keyHash = composer.compoundKeyHash.hashCode()
                val materialized = ComposeUtils.materializeModifier(composer, painted)
                val localMap = composer.currentCompositionLocalMap
                val factory = NodeOps.Constructor
                // When inserting, a new layout node is created; otherwise the existing node at
                // this position is reused and only updated.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeFunctions.updateNode(NodeOps.SetMeasurePolicy, composer, measurePolicy)
                RuntimeFunctions.updateNode(NodeOps.SetCompositionLocals, composer, localMap)
                RuntimeFunctions.updateNode(NodeOps.SetModifier, composer, materialized)
                val setKeyHash = NodeOps.SetCompositeKeyHash
                // The composite key hash is written only when inserting or when the remembered
                // value no longer matches keyHash.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    g1_2.q(keyHash, composer, keyHash, setKeyHash)
                }
                // Passing true closes the node group opened by startReusableNode.
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            val recomposeScope = composer.endRestartGroup()
            if (recomposeScope != null) {
                // The restart object receives the resolved alignment, scale and alpha along with
                // the original defaults bits, so the defaults are resolved again on a restart.
                recomposeScope.updateBlock = ImageRestart(painter, modifier, resolvedAlignment, resolvedScale, resolvedAlpha, changed, defaults)
            }
        }

        /**
         * Shows a confirmation dialog while the controller is visible; bit 1 of
         * [changed] keeps the passed shape, colors and actions instead of the defaults.
         */
        @JvmStatic
        fun ConfirmDialog(
            controller: DialogController,
            shape: CornerShape,
            backgroundColor: Long,
            titleColor: Long,
            messageColor: Long,
            buttonColor: Long,
            buttonTextColor: Long,
            title: String,
            message: String,
            positiveText: String,
            onDismiss: Function0<*>,
            onNegativeClick: Function0<*>,
            onPositiveClick: Function0<*>,
            composer: Composer,
            changed: Int
        ) {
            var currentShape = shape
            var currentBackground = backgroundColor
            var currentTitleColor = titleColor
            var currentMessageColor = messageColor
            var currentButtonColor = buttonColor
            var currentButtonTextColor = buttonTextColor
            var dismissAction = onDismiss
            var negativeAction = onNegativeClick
            composer.startRestartGroup(1908066645)
            // Besides the compared slots, the constant ORs in fixed bits for the parameters that
            // are not compared individually. The dirty1 word below does the same for the last
            // parameters.
            val dirty = changed or (if (composer.changed(controller)) 4 else 2) or 0xd86d90 or
                (if (composer.changed(title)) 67108864 else 33554432) or
                (if (composer.changed(message)) 536870912 else 268435456)
            val dirty1 = (if (composer.changed(positiveText)) 32 else 16) or 0xd86 or
                (if (composer.changedInstance(onPositiveClick)) 16384 else 8192)
            // The function skips only when both dirty words match their unchanged patterns and the
            // composer can skip.
            if ((0x12492493 and dirty) == 306783378 && (dirty1 and 0x2493) == 9362 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                val empty = ComposerDefaults.Empty
                val dirtyNoShape: Int
                // When bit 1 of changed is set and the defaults are still valid, every passed
                // value is kept and the defaults block is skipped.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    // Both branches clear the 0x70 bits. Only the 0xe bits of dirtyNoShape are
                    // read later.
                    dirtyNoShape = dirty and 0x70.inv()
                } else {
                    // Whenever this branch runs, the shape, all five colors and both the dismiss
                    // and negative callbacks are replaced, whatever the caller passed.
                    currentShape = (composer.consume(ShapeLocals.LocalShapes) as Shapes).small
                    dirtyNoShape = dirty and 0x70.inv()
                    currentBackground = DialogColors.background
                    currentTitleColor = Colors.defaultColor
                    currentButtonColor = DialogColors.accent
                    composer.startReplaceGroup(1676343882)
                    var dismiss = composer.rememberedValue()
                    if (dismiss === empty) {
                        dismiss = NoOpAction(20)
                        composer.updateRememberedValue(dismiss)
                    }
                    dismissAction = dismiss as Function0<*>
                    var negative = g1_2.i(composer, false, 1676345098)
                    if (negative === empty) {
                        negative = NoOpAction(20)
                        composer.updateRememberedValue(negative)
                    }
                    negativeAction = negative as Function0<*>
                    composer.end(false)
                    // Order matters here: the button text color copies the title color first, and
                    // the message color then copies the button text color, so all three end up as
                    // Colors.defaultColor.
                    currentButtonTextColor = currentTitleColor
                    currentMessageColor = currentButtonTextColor
                }
                composer.endDefaults()
                // visible is read during composition, so changing it recomposes this function.
                // While it is false no dialog is emitted, but the restart block is still
                // registered.
                if (controller.visible.value as Boolean) {
                    composer.startReplaceGroup(1676349055)
                    // Applies the 4-means-changed convention to the controller's 0xe bits. The
                    // dismiss request is rebuilt only then, or on first composition.
                    val controllerChanged = (dirtyNoShape and 0xe) == 4
                    var onDismissRequest = composer.rememberedValue()
                    if (controllerChanged || onDismissRequest === empty) {
                        onDismissRequest = DismissAction(controller, dismissAction, 0)
                        composer.updateRememberedValue(onDismissRequest)
                    }
                    composer.end(false)
                    ComposeSupport.Dialog(
                        onDismissRequest as Function0<*>, null,
                        ComposableLambdas.composableLambda(
                            -487829789,
                            DialogContent(
                                currentBackground, currentShape, title, currentTitleColor, message, currentMessageColor,
                                controller, negativeAction, onPositiveClick, currentButtonColor, currentButtonTextColor,
                                positiveText
                            ),
                            composer
                        ),
                        composer, 384, 2
                    )
                }
            }
            val recomposeScope = composer.endRestartGroup()
            if (recomposeScope != null) {
                // The restart object receives the values after the defaults were applied, together
                // with the original changed bits.
                recomposeScope.updateBlock = ConfirmDialogRestart(
                    controller, currentShape, currentBackground, currentTitleColor, currentMessageColor,
                    currentButtonColor, currentButtonTextColor, title, message, positiveText, dismissAction,
                    negativeAction, onPositiveClick, changed
                )
            }
        }

        @JvmStatic
        fun BackHandler(enabled: Boolean, onBack: Function2<*, *, *>, composer: Composer, changed: Int) {
            composer.startRestartGroup(1818896922)
            val dirty = (if (composer.changed(enabled)) 4 else 2) or changed or
                (if (composer.changedInstance(onBack)) 32 else 16)
            // Skips only when both the enabled flag and the callback are unchanged and the
            // composer can skip.
            if ((dirty and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Passes on only the 0x7e bits, which hold the change state for the two
                // parameters.
                CompatHelpers.handleBack(enabled, onBack, composer, dirty and 0x7e)
            }
            val recomposeScope = composer.endRestartGroup()
            if (recomposeScope != null) {
                recomposeScope.updateBlock = BackHandlerRestart(enabled, onBack, changed)
            }
        }

        /**
         * Shows the photos in a pager starting at the photo matching [currentPhotoUri]
         * (or the first one); nothing is shown while the list is empty.
         */
        @JvmStatic
        fun PhotoPreviewScreen(
            currentPhotoUri: String,
            onPhotoConfirmed: Function1<*, *>,
            onBackClick: Function0<*>,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-1802047424)
            if (((changed or (if (composer.changed(currentPhotoUri)) 4 else 2) or
                    (if (composer.changedInstance(onPhotoConfirmed)) 32 else 16) or
                    (if (composer.changedInstance(onBackClick)) 256 else 128)) and 0x93) == 146 && composer.skipping
            ) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceableGroup(-1614864554)
                // Throws if no ViewModelStoreOwner is provided in the composition, so this screen
                // must run under one.
                val owner = viewmodel.LocalViewModelStoreOwners.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = ComposeSupport.defaultExtras(owner)
                val diScope = ScopeProvider.currentScope(composer)
                composer.startReplaceableGroup(-924953623)
                // The view model is resolved against the owner's store with default creation
                // extras and the current DI scope.
                val resolved = Extensions.resolveViewModel(PhotoViewModel::class, owner.viewModelStore, extras, diScope, null)
                composer.end(false)
                composer.end(false)
                val viewModel = resolved as PhotoViewModel
                val uiState = Extensions.collectAsState(viewModel.uiState, composer)
                val photosState = Extensions.collectAsState(viewModel.photos, composer)
                // While the photo list is empty, nothing is emitted: no scaffold and no pager.
                if (!(photosState.value as List<*>).isEmpty()) {
                    val iterator = (photosState.value as List<*>).iterator()
                    var startPage = 0
                    // Linear search: startPage counts the photos before the first one whose uri
                    // string equals currentPhotoUri. It becomes -1 if none matches. Example: for
                    // photos [a, b, c] and uri b, startPage is 1; for an unknown uri it is -1, and
                    // then 0 below.
                    while (true) {
                        if (!iterator.hasNext()) {
                            startPage = -1
                            break
                        }
                        if ((iterator.next() as Photo).uri.toString() == currentPhotoUri) {
                            break
                        }
                        startPage++
                    }
                    if (startPage < 0) {
                        startPage = 0
                    }
                    composer.startReplaceGroup(1195190625)
                    val photosChanged = composer.changed(photosState)
                    var pageCount = composer.rememberedValue()
                    val empty = ComposerDefaults.Empty
                    // A new page-count provider is built only when the collected photos state
                    // object itself changes.
                    if (photosChanged || pageCount === empty) {
                        pageCount = PageCountProvider(photosState, 3)
                        composer.updateRememberedValue(pageCount)
                    }
                    val pageCountProvider = pageCount as Function0<*>
                    composer.end(false)
                    // rememberSaveable gets no inputs, so the factory runs only when there is no
                    // remembered or restored state. A later change to startPage does not move the
                    // pager.
                    val inputs = arrayOfNulls<Any>(0)
                    val saver = PagerState.Saver
                    val stateChanged = composer.changed(startPage) or composer.changed(0.0f) or composer.changed(pageCountProvider)
                    var factory = composer.rememberedValue()
                    if (stateChanged || factory === empty) {
                        factory = PagerStateFactory(startPage, pageCountProvider)
                        composer.updateRememberedValue(factory)
                    }
                    val pagerState = Saveables.rememberSaveable(inputs, saver, factory as Function0<*>, composer, 0) as PagerState
                    // The current provider is assigned on every composition, so a restored or
                    // earlier pager state still follows the size of the latest photo list.
                    pagerState.pageCountState.value = pageCountProvider
                    Scaffolds.Scaffold(
                        null,
                        ComposableLambdas.composableLambda(
                            1998582209,
                            PhotoPreviewTopBar(pagerState, photosState, onBackClick, uiState, onPhotoConfirmed),
                            composer
                        ),
                        PhotoPreviewSlots.bottomBar, null, null, 0, 0L, 0L, null,
                        ComposableLambdas.composableLambda(66120790, PhotoPagerContent(pagerState, photosState, viewModel), composer),
                        composer, 805306800, 505
                    )
                }
            }
            val recomposeScope = composer.endRestartGroup()
            if (recomposeScope != null) {
                recomposeScope.updateBlock = PhotoPreviewRestart(currentPhotoUri, onPhotoConfirmed, onBackClick, changed)
            }
        }

        /**
         * Screen with a 0..200 slider; saving reports the value and navigates back.
         */
        @JvmStatic
        fun SliderScreen(
            value: Float,
            onValueChange: Function1<*, *>,
            onNavigateBack: Function0<*>,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-848231081)
            val dirty = changed or (if (composer.changed(value)) 4 else 2) or
                (if (composer.changedInstance(onValueChange)) 32 else 16) or
                (if (composer.changedInstance(onNavigateBack)) 256 else 128)
            if ((dirty and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceGroup(-2036328432)
                // The float state is seeded from value only on first composition. Later changes to
                // value do not reset it.
                var state = composer.rememberedValue()
                val empty = ComposerDefaults.Empty
                if (state === empty) {
                    state = MutableFloatState(value)
                    composer.updateRememberedValue(state)
                }
                val sliderState = state as MutableFloatState
                composer.end(false)
                composer.startReplaceGroup(-2036326099)
                // Holds onValueChange's change bits: 32 means changed and 16 means unchanged.
                val callbackBits = dirty and 0x70
                val callbackChanged = callbackBits == 32
                var effect = composer.rememberedValue()
                if (callbackChanged || effect === empty) {
                    effect = SyncValueEffect(onValueChange, sliderState, null)
                    composer.updateRememberedValue(effect)
                }
                composer.end(false)
                // Keyed on Unit, so the effect launches once when the screen enters composition. A
                // rebuilt effect object does not restart it.
                RuntimeFunctions.LaunchedEffect(effect as Function2<*, *, *>, composer, Unit)
                val modifier = EmptyModifier.INSTANCE
                // Children are stacked from the top and aligned to the start edge.
                val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.Top, Alignments.Start, composer, 0)
                val keyHash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materialized = ComposeUtils.materializeModifier(composer, modifier)
                val factory = NodeOps.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeFunctions.updateNode(NodeOps.SetMeasurePolicy, composer, measurePolicy)
                RuntimeFunctions.updateNode(NodeOps.SetCompositionLocals, composer, localMap)
                val setKeyHash = NodeOps.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    g1_2.q(keyHash, composer, keyHash, setKeyHash)
                }
                RuntimeFunctions.updateNode(NodeOps.SetModifier, composer, materialized)
                val fillWidth = androidx.compose.foundation.layout.d_2.a
                // Slider values stay within 0 to 200.
                val range = 0.0f..200.0f
                composer.startReplaceGroup(2092240227)
                val changeChanged = callbackBits == 32
                var onChange = composer.rememberedValue()
                // The change handler is rebuilt when onValueChange changes, and it captures both
                // that callback and the remembered slider state.
                if (changeChanged || onChange === empty) {
                    onChange = ValueChangeHandler(onValueChange, sliderState, 0)
                    composer.updateRememberedValue(onChange)
                }
                var onFinished = g1_2.i(composer, false, 2092244286)
                if (onFinished === empty) {
                    onFinished = NoOpValueHandler(1)
                    composer.updateRememberedValue(onFinished)
                }
                composer.end(false)
                // The slider is given the value parameter, not the remembered state, as its
                // current value.
                ComposeUtils.Slider(
                    fillWidth, null, 0L, 0L, 0L, 0.0f, 0.0f, 0L, 0L, value, range, false,
                    onChange as Function1<*, *>, onFinished as Function1<*, *>, composer,
                    dirty shl 27 and 0x70000000 or 6, 27134
                )
                val title = StringResources.stringResource(2131820659, composer)
                composer.startReplaceGroup(2092249245)
                val backBits = dirty and 0x380
                // The save action captures value, so it is rebuilt when value, onValueChange or
                // onNavigateBack changes. Those are the 0xe, 0x70 and 0x380 bits set to 4, 32 and
                // 256.
                val saveChanged = ((dirty and 0xe) == 4) or (callbackBits == 32) or (backBits == 256)
                var onSave = composer.rememberedValue()
                if (saveChanged || onSave === empty) {
                    onSave = SaveAction(onValueChange, value, onNavigateBack, 0)
                    composer.updateRememberedValue(onSave)
                }
                composer.end(false)
                composer.startReplaceGroup(2092253137)
                val backChanged = backBits == 256
                var onBack = composer.rememberedValue()
                if (backChanged || onBack === empty) {
                    onBack = BackAction(0, onNavigateBack)
                    composer.updateRememberedValue(onBack)
                }
                composer.end(false)
                ScreenLayouts.TitledScreen(
                    null, false, null, null, null, 0L, title, false, 0L, null, false,
                    onSave as Function0<*>, onBack as Function0<*>, composer, 0, 0, 1983
                )
                // Passing true closes the column node opened by startReusableNode.
                composer.end(true)
            }
            val recomposeScope = composer.endRestartGroup()
            if (recomposeScope != null) {
                recomposeScope.updateBlock = SliderScreenRestart(value, onValueChange, onNavigateBack, changed, 0)
            }
        }

        /**
         * Asks the nearest ancestor bring-into-view node to reveal this node's bounds.
         * Returns the coroutine suspension marker when the request suspends.
         */
        @JvmStatic
        fun bringIntoView(node: DelegatableNode, boundsProvider: BoundsProvider, continuation: Continuation<*>): Any? {
            val modifierNode = node as ModifierNode
            // An unattached node returns Unit at once, without searching or requesting anything.
            val attached = modifierNode.node.isAttached
            if (attached) {
                if (!attached) {
                    Preconditions.throwIllegalStateException("visitAncestors called on an unattached node")
                }
                // The search starts at this node's parent within its own chain. It then moves to
                // each ancestor layout node, beginning at that node's chain tail.
                var current: ModifierNode? = modifierNode.node.parent
                var layoutNode = NodeHelpers.requireLayoutNode(node)
                var found: ModifierNode?
                search@ while (true) {
                    found = null
                    if (layoutNode == null) {
                        break
                    }
                    // A layout node whose head lacks the 0x80000 bit in its aggregate child kinds
                    // is skipped, so its chain is not walked node by node.
                    if ((layoutNode.nodes.head.aggregateChildKindSet and 0x80000) != 0) {
                        while (current != null) {
                            if ((current.kindSet and 0x80000) != 0) {
                                found = current
                                var stack: MutableVector? = null
                                while (found != null) {
                                    if (found is BringIntoViewNode) {
                                        break@search
                                    }
                                    // Within a delegating node, a single delegate with the 0x80000
                                    // bit is followed directly. When there are several, they are
                                    // pushed on a stack and popped one at a time. The first
                                    // BringIntoViewNode reached ends the whole search, so the
                                    // nearest ancestor wins.
                                    if ((found.kindSet and 0x80000) != 0 && found is DelegatingNode) {
                                        var delegate = found.delegate
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x80000) != 0) {
                                                if (++count == 1) {
                                                    found = delegate
                                                } else {
                                                    if (stack == null) {
                                                        stack = MutableVector(arrayOfNulls<ModifierNode>(16))
                                                    }
                                                    if (found != null) {
                                                        stack.add(found)
                                                        found = null
                                                    }
                                                    stack.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    found = NodeHelpers.popOrNull(stack)
                                }
                            }
                            current = current.parent
                        }
                    }
                    layoutNode = layoutNode.parent
                    if (layoutNode != null) {
                        val chain = layoutNode.nodes
                        if (chain != null) {
                            current = chain.tail
                            continue
                        }
                    }
                    current = null
                }
                val relocationNode = found as BringIntoViewNode?
                if (relocationNode == null) {
                    return Unit
                }
                val coordinates = NodeHelpers.requireLayoutCoordinates(node)
                val result = relocationNode.bringChildIntoView(coordinates, BoundsLambda(boundsProvider, 6, coordinates), continuation)
                // A suspended request hands COROUTINE_SUSPENDED back to the caller. Any other
                // result completes the call with Unit.
                if (result === COROUTINE_SUSPENDED) {
                    return result
                }
                return Unit
            }
            return Unit
        }

        /**
         * Finishes the builder and returns it, or the shared empty set when nothing was added.
         */
        @JvmStatic
        fun buildSetOrEmpty(builder: SetBuilder): SetBuilder {
            val backing = builder.backing
            // The backing is built before its length is read. When the length is 0, the builder is
            // dropped and the shared EMPTY instance is returned.
            backing.build()
            if (backing.length > 0) {
                return builder
            }
            return SetBuilder.EMPTY
        }

        @JvmStatic
        fun dismissOverlay(layout: OverlayLayout): Boolean {
            return layout.dismiss(null, false)
        }

        /**
         * Builds the dependency graph of the components and throws when some of them
         * form a cycle or when one interface has several value providers.
         */
        @JvmStatic
        fun detectCycles(components: ArrayList<*>) {
            val size = components.size
            val map = HashMap<Dep, MutableSet<ComponentNode>>(size)
            var processed = 0
            for (item in components) {
                val component = item as Component
                val node = ComponentNode(component)
                for (qualified in component.providedInterfaces) {
                    // Component type 0 marks a value provider, and any other type marks a set
                    // contributor. The two kinds use separate Dep keys, so they never collide in
                    // the map.
                    val isValue = component.type == 0
                    val dep = Dep(qualified, !isValue)
                    if (!map.containsKey(dep)) {
                        map[dep] = HashSet()
                    }
                    val set = map[dep]!!
                    // A second value provider for the same interface throws. Set contributors may
                    // share an interface without limit.
                    if (!set.isEmpty() && isValue) {
                        throw IllegalArgumentException("Multiple components provide $qualified.")
                    }
                    set.add(node)
                }
            }
            // Edges are added only for dependencies whose injection is 0. Type 2 looks up set
            // contributors and other types look up value providers. An interface that nothing
            // provides is skipped.
            for (nodes in map.values) {
                for (node in nodes) {
                    for (item in node.component.dependencies) {
                        val dependency = item as Dependency
                        if (dependency.injection == 0) {
                            val isSet = dependency.type == 2
                            // A component that provides several interfaces is a single node that
                            // appears in several sets. The union below therefore uses a HashSet so
                            // each node is counted once.
                            val providers = map[Dep(dependency.anInterface, isSet)] ?: continue
                            for (provider in providers) {
                                node.dependencies.add(provider)
                                provider.dependents.add(node)
                            }
                        }
                    }
                }
            }
            val all = HashSet<ComponentNode>()
            for (set in map.values) {
                all.addAll(set)
            }
            val roots = HashSet<ComponentNode>()
            // Kahn-style peeling: it starts from the nodes that nothing depends on, removes each
            // one from its dependencies' dependents, and adds any node left with no dependents.
            // Example: if A depends on B, A is removed first, then B, so processed is 2. If A and
            // B depend on each other, neither becomes a root and processed stays 0.
            for (node in all) {
                if (node.dependents.isEmpty()) {
                    roots.add(node)
                }
            }
            while (!roots.isEmpty()) {
                val node = roots.iterator().next()
                roots.remove(node)
                processed++
                for (dependency in node.dependencies) {
                    dependency.dependents.remove(node)
                    if (dependency.dependents.isEmpty()) {
                        roots.add(dependency)
                    }
                }
            }
            // Every component was peeled off, so no cycle exists.
            if (processed == components.size) {
                return
            }
            val cycle = ArrayList<Any?>()
            for (node in all) {
                // The report lists each remaining node that still has both dependents and
                // dependencies. This can include nodes reached from a cycle, not only the cycle's
                // members.
                if (!node.dependents.isEmpty() && !node.dependencies.isEmpty()) {
                    cycle.add(node.component)
                }
            }
            throw DependencyCycleException("Dependency cycle detected: " + Arrays.toString(cycle.toArray()))
        }

        @JvmStatic
        fun getParcelableCompat(bundle: Bundle, key: String): Any? {
            // From API 34 the read is delegated to BundleApi34. Below that, the untyped
            // getParcelable is used and its result is checked against ActivityResultData.
            if (Build.VERSION.SDK_INT >= 34) {
                return BundleApi34.getParcelable(bundle, key)
            }
            val type = ActivityResultData::class.java
            val parcelable = bundle.getParcelable<Parcelable>(key)
            // A missing key, or a parcelable of another type, returns null.
            if (type.isInstance(parcelable)) {
                return parcelable
            }
            return null
        }

        @JvmStatic
        fun hasInputType(text: EditText): Boolean {
            // An input type of 0 is InputType.TYPE_NULL, so this returns false for fields
            // configured without any input type.
            return text.inputType != 0
        }

        @JvmStatic
        fun throwMissingSavedState(key: String) {
            // Always throws, so a call never returns normally.
            throw IllegalArgumentException(
                Concat.concat3(
                    "No valid saved state was found for the key '", key,
                    "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
                )
            )
        }
    }
}
