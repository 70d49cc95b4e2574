/*
 * Packs many unrelated zero-argument actions into one Function0, where the integer kind picks the
 * branch and the single payload is cast to whatever type that branch needs. Most branches read or
 * change state on the payload and return either a computed value or UnitResult.instance. The
 * largest branch decodes an image stream with BitmapFactory. It reads the bounds, then the EXIF
 * orientation, then sizing options, then the pixels, and finally rotates or mirrors the result.
 * Other branches size a memory cache, drain frame callbacks under a lock, tear down a root scope,
 * and flip small pieces of UI state.
 */
package app.dispatch

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import androidx.lifecycle.S_2
import androidx.lifecycle.Y_2
import androidx.lifecycle.b0_2
import androidx.lifecycle.d0_2
import androidx.lifecycle.f0_2
import androidx.lifecycle.o_2
import bundles.BundleUtils
import bundles.ViewModelLookup
import bytes.ByteSource
import bytes.PeekableSource
import bytes.SourceInputStream
import caches.FallbackStore
import closeables.CloseUtils
import collection.ObjectSet
import color.ColorLong
import color.ColorProvider
import common.CoroutineUtils
import container.Container
import contexts.ContextUtils
import core.LazyValue
import core.UnitResult
import core.ValuePair
import coroutines.Awaiter
import coroutines.AwaiterImpl
import coroutines.ContextOwner
import coroutines.CoroutineErrors
import coroutines.TaskJob
import decode.BitmapDecoderOptions
import decode.DecodeOutcome
import decode.DecodeRequest
import decode.DecodeSourceHolder
import decode.ExifInputStream
import decode.ExifOrientation
import definitions.DefinitionTable
import errors.UnexpectedBranchException
import exif.ExifReader
import factory.ComposeFactory
import fields.FieldSet
import flow.LiveStateHolder
import geometry.PackedOffset
import jobs.LazyHolder
import image.DecodedImage
import image.ImageUtils
import image.OptionKey
import imagecache.ImageCacheConfig
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.m_2
import layout.LayoutResolver
import loop.InitLoop
import mathutil.MathUtils
import memcache.MemoryStore
import memcache.TieredMemoryCache
import nav.BackStackEntry
import nav.NamedRoute
import app.albums.NavigationState
import navstate.EntryStateImpl
import navstate.SavedStateHolderModel
import onboarding.OnboardingPager
import platform.WebLinkHandler
import polling.PollingModel
import polling.Session
import polling.SessionSource
import registry.ScopeRegistry
import request.DecodeKeys
import request.RequestOptions
import request.SizeKeys
import runtime.Recomposer
import runtime.RecomposerState
import runtime.StateCell
import saveable.BundleWriter
import saveable.ValueHolder
import saveable.ValueSaver
import scope.RootScope
import services.ServiceInstance
import shared.ScopeEntry
import shared.SharedUtils
import sizemath.SizeMath
import sizing.ScaleMode
import sizing.SizePrecision
import sizing.TargetSize
import snapshot.FrameCallbackEntry
import snapshot.FrameRunner
import stack.ParamStack
import text.AnnotatedTextNode
import text.SimpleTextNode
import toggle.DisplayState
import tracking.PositionTracker
import app.util.ComposeUtils
import vector.EntryVector
import viewmodel.ProviderFactory

/**
 * kind and payload are fixed when the object is built, so each invoke on the same instance runs
 * the same branch against the same payload object. A payload of the wrong type for its kind fails
 * with a ClassCastException when invoke runs.
 */
class TaskRunner(@JvmField val kind: Int, @JvmField val payload: Any?) : Function0<Any?> {
    /**
     * Kinds 0 through 28 each have a branch. Any other kind falls to the else branch, which
     * expects a ContextOwner.
     */
    override fun invoke(): Any? = when (kind) {
        // Reading value on the held LazyValue can start its initialisation on first access; the
        // result is then cast to ServiceInstance.
        28 -> ((payload as LazyHolder).lazy as LazyValue).value as ServiceInstance
        27 -> {
            val route = payload as String
            NamedRoute(route)
        }
        26 -> ComposeUtils.fromContext(payload as Context)
        25 -> {
            val entry = payload as BackStackEntry
            val savedState: EntryStateImpl = entry.impl
            // Both checks must pass before the ViewModel lookup below. Otherwise an entry that is
            // not yet attached, or is already destroyed, would reach the store.
            check(savedState.savedStateAttached) {
                "You cannot access the NavBackStackEntry's SavedStateHandle until it is added to " +
                    "the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry " +
                    "reaches the CREATED state)."
            }
            check(savedState.lifecycle.currentState != o_2.DESTROYED) {
                "You cannot access the NavBackStackEntry's SavedStateHandle after the " +
                    "NavBackStackEntry is destroyed."
            }
            // The entry's default factory is wrapped by ProviderFactory.create, and that provider
            // is used for the lookup.
            val defaultFactory = savedState.defaultFactory.value as b0_2
            val factory: d0_2 = ProviderFactory.create(savedState.entry, defaultFactory, 4)
            val kClass = SavedStateHolderModel::class
            val canonicalName = requireNotNull(kClass.qualifiedName) {
                "Local and anonymous classes can not be ViewModels"
            }
            // The lookup key is the fixed prefix plus the class's qualified name. Every call for
            // SavedStateHolderModel builds the same key, so the lookup can hand back an existing
            // instance instead of a new one.
            val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName)
            ((factory.a as ViewModelLookup).get(kClass, key) as SavedStateHolderModel).handle
        }
        24 -> {
            val viewModel = payload as PollingModel
            // Polling tracks the observer count. With no observers, any running job is cancelled
            // and cleared. With observers, a new job starts only when none exists or the old one
            // is no longer active, so calling this twice never starts two jobs.
            if (viewModel.observers.items.isEmpty()) {
                val job: TaskJob? = viewModel.pollJob
                job?.cancel(null)
                viewModel.pollJob = null
            } else {
                val job: TaskJob? = viewModel.pollJob
                if (job == null || !job.isActive()) {
                    viewModel.pollJob = viewModel.startPolling()
                }
            }
            UnitResult.instance
        }
        23 -> Session(payload as SessionSource)
        22 -> {
            val opts = BitmapFactory.Options()
            val uStrip: DecodeRequest = payload as DecodeRequest
            // The opened ByteSource is wrapped by DecodeSourceHolder so a read failure can be kept
            // in proxy.exception. That exception is rethrown after each pass over the stream.
            val byteSource: ByteSource = uStrip.source.open()
            val proxy = DecodeSourceHolder(byteSource)
            val source: PeekableSource = SharedUtils.buffer(proxy)
            // First pass reads only the bounds and the mime type.
            opts.inJustDecodeBounds = true
            // peek() reads ahead without consuming source. The bounds pass and the EXIF pass both
            // leave the full stream for the final decode.
            val boundsSource = source.peek()
            BitmapFactory.decodeStream(SourceInputStream(boundsSource), null, opts)
            proxy.exception?.let { throw it }
            opts.inJustDecodeBounds = false
            val decodePaint: Paint = BitmapDecoderOptions.paint
            val mimeType = opts.outMimeType
            // EXIF is read only when the policy mode is not 0 and the bounds pass reported a JPEG,
            // WebP, HEIC or HEIF mime type. A null mime type skips it.
            val readExif =
                when (uStrip.exifPolicy.mode) {
                    0 -> false
                    else ->
                        mimeType != null && (mimeType == "image/jpeg" ||
                            mimeType == "image/webp" || mimeType == "image/heic" ||
                            mimeType == "image/heif")
                }
            val orientationSpec: ExifOrientation
            if (readExif) {
                val exifSupported = ExifReader.supported
                val exifSource = source.peek()
                val exifStream = SourceInputStream(exifSource)
                val exif = ExifReader(ExifInputStream(exifStream))
                val exifOrientation = exif.orientation()
                // Orientation values 2, 4, 5 and 7 mean mirrored. Combined with the rotation
                // table, orientation 7 gives a flip plus 90 degrees, and orientation 4 gives a
                // flip plus 180.
                val isFlipped = exifOrientation == 2 || exifOrientation == 7 || exifOrientation == 4 || exifOrientation == 5
                val degrees =
                    when (exif.orientation()) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                orientationSpec = ExifOrientation(degrees, isFlipped)
            } else {
                orientationSpec = ExifOrientation.NONE
            }
            proxy.exception?.let { throw it }
            // The decoded bitmap is requested immutable. The rotate/flip path below draws into a
            // new bitmap instead of changing this one.
            opts.inMutable = false
            val colorSpaceKey: OptionKey = DecodeKeys.colorSpace
            val requestOptions: RequestOptions = uStrip.options
            if (ImageUtils.option(requestOptions, colorSpaceKey) as ColorSpace? != null) {
                opts.inPreferredColorSpace = ImageUtils.option(requestOptions, colorSpaceKey) as ColorSpace
            }
            opts.inPremultiplied = ImageUtils.option(requestOptions, DecodeKeys.premultipliedAlpha) as Boolean
            var config = ImageUtils.option(requestOptions, DecodeKeys.bitmapConfig) as Bitmap.Config?
            val rotation = orientationSpec.rotation
            val flipped = orientationSpec.flipped
            // The rotate/flip step draws the decoded bitmap through a Canvas into a new bitmap
            // with the same config. A null or HARDWARE config is therefore replaced with ARGB_8888
            // whenever that step will run.
            if ((flipped || rotation > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                config = Bitmap.Config.ARGB_8888
            }
            // RGB_565 is chosen only when the request allows it, the config is ARGB_8888, and the
            // source is JPEG.
            if (ImageUtils.option(requestOptions, DecodeKeys.allowRgb565) as Boolean &&
                config == Bitmap.Config.ARGB_8888 && opts.outMimeType == "image/jpeg"
            ) {
                config = Bitmap.Config.RGB_565
            }
            val outConfig = opts.outConfig
            val rgbaF16 = Bitmap.Config.RGBA_F16
            // A source reported as RGBA_F16 keeps that config unless HARDWARE was asked for. In
            // every other case the config worked out above is used, including null.
            opts.inPreferredConfig = if (outConfig == rgbaF16 && config != Bitmap.Config.HARDWARE) rgbaF16 else config
            val outWidth = opts.outWidth
            // The sizing math runs only when the bounds pass returned positive dimensions.
            // Otherwise the image is decoded at full size with no sampling or scaling.
            if (outWidth > 0 && opts.outHeight > 0) {
                val outHeight = opts.outHeight
                // Source size as seen after the exif rotation.
                val srcWidth = if (rotation != 90 && rotation != 270) outWidth else outHeight
                val srcHeight = if (rotation != 90 && rotation != 270) outHeight else outWidth
                val maxSize = ImageUtils.option(requestOptions, SizeKeys.maxSize) as TargetSize
                val size: TargetSize = requestOptions.size
                val scale: ScaleMode = requestOptions.scale
                val dstSize = SizeMath.computeDstSize(srcWidth, srcHeight, size, scale, maxSize)
                // computeDstSize packs both dimensions into one Long: the width in the high 32
                // bits and the height in the low 32.
                val dstWidth = (dstSize shr 32).toInt()
                val dstHeight = (dstSize and 0xffffffffL).toInt()
                // highestOneBit rounds each ratio down to a power of two. For example, a 4000x3000
                // source with a 1200x900 target gives 4000/1200 = 3, which rounds to 2, and
                // 3000/900 = 3, which also rounds to 2.
                val widthRatio = Integer.highestOneBit(srcWidth / dstWidth)
                val heightRatio = Integer.highestOneBit(srcHeight / dstHeight)
                var sampleSize =
                    when (scale.ordinal) {
                        // Scale ordinal 0 takes the smaller ratio so the sampled image stays at
                        // least as large as the target on both sides. Ordinal 1 takes the larger
                        // ratio.
                        0 -> Math.min(widthRatio, heightRatio)
                        1 -> Math.max(widthRatio, heightRatio)
                        else -> throw UnexpectedBranchException()
                    }
                // A target larger than the source makes the integer ratio 0, and highestOneBit(0)
                // is 0, so the sample size is raised to 1.
                if (sampleSize < 1) {
                    sampleSize = 1
                }
                opts.inSampleSize = sampleSize
                val sample = sampleSize.toDouble()
                // These values give the scale still needed after sampling. Continuing the example,
                // 1200 / (4000 / 2) = 0.6 and 900 / (3000 / 2) = 0.6, so the remaining scale
                // factor is 0.6.
                val widthScale = dstWidth / (srcWidth / sample)
                val heightScale = dstHeight / (srcHeight / sample)
                var scaleFactor =
                    when (scale.ordinal) {
                        // The choice between max and min is the reverse of the sample-size choice,
                        // so ordinal 0 covers the target on both sides and ordinal 1 fits inside
                        // it.
                        0 -> Math.max(widthScale, heightScale)
                        1 -> Math.min(widthScale, heightScale)
                        else -> throw UnexpectedBranchException()
                    }
                // With INEXACT precision the decode never upscales. A factor above 1.0 is capped
                // at 1.0, which turns scaling off.
                if (requestOptions.precision == SizePrecision.INEXACT && scaleFactor > 1.0) {
                    scaleFactor = 1.0
                }
                val unscaled = scaleFactor == 1.0
                opts.inScaled = !unscaled
                if (!unscaled) {
                    if (scaleFactor > 1.0) {
                        // BitmapFactory scales by inTargetDensity / inDensity. Putting
                        // Int.MAX_VALUE on one side keeps the ratio precise. For a factor of 0.6
                        // the else branch sets the target to round(Int.MAX_VALUE * 0.6) and the
                        // density to Int.MAX_VALUE.
                        opts.inDensity = MathUtils.roundToInt(Int.MAX_VALUE / scaleFactor)
                        opts.inTargetDensity = Int.MAX_VALUE
                    } else {
                        opts.inDensity = Int.MAX_VALUE
                        opts.inTargetDensity = MathUtils.roundToInt(Int.MAX_VALUE * scaleFactor)
                    }
                }
            } else {
                opts.inSampleSize = 1
                opts.inScaled = false
            }
            val decoded: Bitmap? =
                try {
                    // This decode consumes source itself rather than a peek. On any throwable the
                    // source is closed along with the error and the error is rethrown. On success
                    // the source is closed on the next line.
                    BitmapFactory.decodeStream(SourceInputStream(source), null, opts)
                } catch (err: Throwable) {
                    CloseUtils.closeFinally(source, err)
                    throw err
                }
            source.close()
            proxy.exception?.let { throw it }
            if (decoded == null) throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")

            val context = requestOptions.context
            // The density is set to the display's dpi, which replaces the large density values
            // used for scaling above.
            decoded.density = context.resources.displayMetrics.densityDpi
            var bitmap: Bitmap = decoded
            if (flipped || rotation > 0) {
                val matrix = Matrix()
                val centerX = bitmap.width / 2.0f
                val centerY = bitmap.height / 2.0f
                // The mirror is applied first and the rotation second, both around the bitmap's
                // centre. The mapped bounds can then start at negative coordinates, so the
                // translate below moves them back to the origin.
                if (flipped) matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                if (rotation > 0) matrix.postRotate(rotation.toFloat(), centerX, centerY)
                val width = bitmap.width.toFloat()
                val height = bitmap.height.toFloat()
                val rectF = RectF(0.0f, 0.0f, width, height)
                matrix.mapRect(rectF)
                val left = rectF.left
                if (left != 0.0f || rectF.top != 0.0f) matrix.postTranslate(-left, -rectF.top)
                val transformed: Bitmap =
                    if (rotation != 90 && rotation != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                Canvas(transformed).drawBitmap(bitmap, matrix, BitmapDecoderOptions.paint)
                // The decoded bitmap is recycled once it has been drawn into the new one, so only
                // the transformed bitmap is used after this point.
                bitmap.recycle()
                bitmap = transformed
            }
            val resources = context.resources
            val image: DecodedImage = ImageUtils.asImage(BitmapDrawable(resources, bitmap))
            // The outcome is marked as sampled when the decode used sampling above 1 or density
            // scaling.
            val sampled = opts.inSampleSize > 1 || opts.inScaled
            DecodeOutcome(image, sampled)
        }
        21 -> {
            val drainer: FrameRunner = payload as FrameRunner
            // A pass drains the entries only when no other pass is already running. The whole loop
            // then repeats for as long as drainPending() returns true. If another pass is already
            // running, this call skips draining but still checks drainPending().
            do {
                synchronized(drainer.lock) {
                    if (!drainer.running) {
                        drainer.running = true
                        try {
                            val pending: EntryVector = drainer.entries
                            val items = pending.items
                            val size = pending.size
                            for (index in 0 until size) {
                                val entry = items[index] as FrameCallbackEntry
                                val set: ObjectSet = entry.pendingValues
                                val elements = set.elements
                                val metadata = set.metadata
                                // lastGroup is metadata.size - 2, so a metadata array shorter than
                                // 2 skips the walk and the set is simply cleared.
                                val lastGroup = metadata.size - 2
                                if (lastGroup >= 0) {
                                    var group = 0
                                    // Walk the set's metadata groups and hand each occupied slot to the callback.
                                    while (true) {
                                        var word = metadata[group]
                                        if ((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                            // This yields 8 slots for every group before the last
                                            // and 7 for the last one. When group equals lastGroup,
                                            // the inverted difference is -1, and shifting it right
                                            // by 31 gives 1. For earlier groups it gives 0.
                                            val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                            for (slot in 0 until slots) {
                                                // Each byte of the word describes one slot. A low
                                                // byte below 128 marks an occupied slot, and its
                                                // element sits at group * 8 + slot.
                                                if ((word and 0xffL) < 128L) {
                                                    val element = elements[(group shl 3) + slot]
                                                    entry.callback.invoke(element)
                                                }
                                                word = word shr 8
                                            }
                                            if (slots != 8) {
                                                break
                                            }
                                        }
                                        if (group == lastGroup) {
                                            break
                                        }
                                        group++
                                    }
                                }
                                // Each set is emptied after its callbacks run, so the next pass
                                // only sees values added afterwards.
                                set.clear()
                            }
                        } finally {
                            // The running flag is cleared in finally, so a callback that throws
                            // does not leave the runner stuck as running.
                            drainer.running = false
                        }
                    }
                }
            } while (drainer.drainPending())
            UnitResult.instance
        }
        20 -> {
            val bundle: Bundle = BundleUtils.bundleOf(*arrayOf<ValuePair>())
            (payload as BundleWriter).registry.saveInto(bundle)
            // An empty bundle after saving is reported as null rather than as an empty Bundle.
            if (bundle.isEmpty) null else bundle
        }
        19 -> {
            val holder = payload as ValueHolder
            val saver: ValueSaver = holder.saver
            // The saver is never called with a null value. An uninitialised holder throws instead.
            val value = holder.value ?: throw IllegalArgumentException("Value should be initialized")
            saver.save(holder, value)
        }
        18 -> {
            val context = (payload as Y_2).A as Context
            val percent =
                try {
                    val am = context.getSystemService(ActivityManager::class.java)!!
                    // Low-RAM devices get 15 percent of the memory class and all other devices get
                    // 20 percent. If the service lookup fails, 20 percent is used.
                    if (am.isLowRamDevice) 0.15 else 0.2
                } catch (e: Exception) {
                    0.2
                }
            require(percent in 0.0..1.0) { "percent must be in the range [0.0, 1.0]." }
            val config = ImageCacheConfig(7, 0.toByte())
            val maxSize =
                try {
                    val am = context.getSystemService(ActivityManager::class.java)!!
                    val memoryClass =
                        if ((context.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                            am.largeMemoryClass
                        } else {
                            am.memoryClass
                        }
                    (percent * (memoryClass * 1048576L)).toLong()
                } catch (e: Exception) {
                    (percent * (256 * 1048576L)).toLong()
                }
            val cache: MemoryStore =
                if (maxSize > 0L) {
                    Y_2(maxSize, config)
                } else {
                    FallbackStore(13, config)
                }
            TieredMemoryCache(cache, config)
        }
        17 -> SharedUtils.fromPair(payload as ValuePair)
        16 -> S_2.f(payload as f0_2)
        15 -> {
            val tracker = payload as PositionTracker
            // An unspecified or invalid position maps to nothing.
            if ((tracker.position.value as PackedOffset).packed != 9205357640488583168L) {
                val positionCell: StateCell = tracker.position
                // A position that passes the sentinel comparison can still be rejected by
                // isInvalid. Only a position that passes both checks is mapped.
                if (!PackedOffset.isInvalid((positionCell.value as PackedOffset).packed)) {
                    val packed = (positionCell.value as PackedOffset).packed
                    tracker.mapper.map(packed)
                } else {
                    null
                }
            } else {
                null
            }
        }
        14 -> payload
        13 -> {
            val rootScope = payload as RootScope
            val scopeContainer: Container = rootScope.container
            scopeContainer.logger.debug("|- (-) Scope - id:'_root_'")
            val linked = rootScope.linked
            val iterator = linked.iterator()
            // Closing stops with an error if the root scope still has linked entries. Otherwise
            // the links are cleared and the scope is marked closed.
            if (iterator.hasNext()) {
                throw CoroutineUtils.unexpectedElement(iterator)
            }
            linked.clear()
            rootScope.isClosed = true
            val paramStack = rootScope.paramStack
            if (paramStack != null) {
                // The parameter stack is cleared through its holder before the holder reference is
                // dropped.
                val stack = paramStack.get() as ParamStack?
                stack?.clear()
            }
            rootScope.paramStack = null
            val scopeRegistry: ScopeRegistry = scopeContainer.registry
            val definitions: DefinitionTable = scopeRegistry.owner.definitions
            val scopeEntries: Array<ScopeEntry> =
                (definitions.instances as ConcurrentHashMap<*, ScopeEntry>).values.toTypedArray()
            val collected = ArrayList<Any?>()
            // No registered entry is collected here.
            for (entry in scopeEntries) {
            }
            val collectedIterator = collected.iterator()
            if (collectedIterator.hasNext()) {
                throw CoroutineUtils.unexpectedElement(collectedIterator)
            }
            // Removing the "_root_" key from the registry's scopes comes last, after the scope is
            // already marked closed.
            scopeRegistry.scopes.remove("_root_")
            UnitResult.instance
        }
        12 -> {
            (payload as WebLinkHandler).openSupportPage("https://support-site.example/")
            UnitResult.instance
        }
        11 -> {
            val parking: Recomposer = payload as Recomposer
            val awaiter: Awaiter? =
                synchronized(parking.stateLock) {
                    val taken = parking.takeFrameAwaiter()
                    if ((parking.state.value as RecomposerState).compareTo(RecomposerState.ShuttingDown) <= 0) {
                        throw CoroutineErrors.cancellation("Recomposer shutdown; frame clock awaiter will never resume", parking.closeCause)
                    }
                    taken
                }
            // The awaiter is resumed after the lock is released, and only when one was taken.
            if (awaiter != null) {
                val unit = UnitResult.instance
                (awaiter as AwaiterImpl).resumeWith(unit)
            }
            UnitResult.instance
        }
        10 -> {
            val fieldSet = payload as FieldSet
            // This returns true when at least one of the three fields is set.
            fieldSet.primary != null || fieldSet.secondary != null || fieldSet.fallback != null
        }
        9 -> {
            val node = payload as SimpleTextNode
            // Clearing the substitution is followed by invalidating semantics, measurement and
            // draw, so the node recomputes all three from the unsubstituted text.
            node.substitution = null
            LayoutResolver.invalidateSemantics(node)
            LayoutResolver.invalidateMeasurement(node)
            LayoutResolver.invalidateDraw(node)
            true
        }
        8 -> {
            val node = payload as AnnotatedTextNode
            node.substitution = null
            LayoutResolver.invalidateSemantics(node)
            LayoutResolver.invalidateMeasurement(node)
            LayoutResolver.invalidateDraw(node)
            true
        }
        7 -> {
            val point: ColorProvider = payload as ColorProvider
            val current = point.current()
            ColorLong(current)
        }
        6 -> payload as ComposeFactory
        5 -> {
            val writer2: DisplayState = payload as DisplayState
            // The callback receives the inverse of the current enabled flag. This branch does not
            // change the flag itself.
            writer2.onToggle.invoke(!writer2.enabled)
            UnitResult.instance
        }
        4 -> {
            val onboardingPager = payload as OnboardingPager
            val current: LiveStateHolder = onboardingPager.currentPage
            val value = current.value
            val pages = onboardingPager.pages
            val index = pages.indexOf(value)
            // The page advances only while the current index is below the last index, so on the
            // last page nothing is emitted. A value missing from the list gives an index of -1,
            // and if -1 is below the last index, pages[0] is emitted.
            if (index < SharedUtils.lastIndex(pages)) {
                current.emitValue(pages[index + 1])
            }
            UnitResult.instance
        }
        3 -> m_2.h(payload as Array<Any?>)
        2 -> {
            val unit = UnitResult.instance
            (payload as InitLoop).dispatch(unit)
            unit
        }
        1 -> {
            val FirstItemDwell = payload as NavigationState
            val clockFunction: LiveStateHolder = FirstItemDwell.expanded
            // The expanded flag is flipped by writing the negation of its current Boolean value.
            clockFunction.updateState(null, !(clockFunction.value as Boolean))
            UnitResult.instance
        }
        0 -> {
            val loop = payload as LoopHandler
            // The loop itself is captured in the posted continuation, which runs later on the
            // scheduler.
            loop.scheduler().post(ProcessEventContinuation(loop))
            UnitResult.instance
        }
        else -> {
            val owner: ContextOwner = payload as ContextOwner
            // The owner's context is wrapped through ContextUtils.wrap, and the result is
            // returned.
            ContextUtils.wrap(owner.context())
        }
    }
}
