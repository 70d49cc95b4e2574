/*
 * Gathers unrelated callbacks behind one ActionCallback, chosen by an integer kind and applied to
 * a single captured value. The callbacks cover serial descriptor building and element labels,
 * scroll and focus handling, a click guard, a log timestamp filter, restoring a navigation
 * controller from a saved Bundle, and building the cached draw step for a border. invoke casts p1
 * and captured to the types its branch expects and returns that branch's result, which is Unit for
 * kinds that act only by side effect. The border branch is the largest. It sizes the stroke from
 * density and layout size, then picks a renderer by outline type. For generic outlines that are
 * not filled, it renders into a bitmap kept in the node's BorderCache and reused across passes.
 */
package app.navigation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.os.Bundle
import app.core.MultiCaseFunction
import app.data.json.LogEvent
import app.draw.CachedBitmapDrawer
import app.draw.cache.DrawCacheScope
import app.draw.scope.BitmapDrawScope
import app.draw.scope.DrawingScope
import app.draw.scope.FillStyle
import app.draw.scope.StrokeStyle
import app.draw.transform.CanvasTransform
import app.geometry.PackedOffset
import app.geometry.PackedSize
import app.geometry.RoundedRect
import app.geometry.SizeConversions
import app.gestures.ScrollRange
import app.gestures.ScrollableNode
import app.graphics.BitmapImage
import app.graphics.CanvasWrapper
import app.graphics.Colors
import app.graphics.GenericOutline
import app.graphics.GraphicsPath
import app.graphics.GraphicsPaths
import app.graphics.RectangleOutline
import app.graphics.RoundedOutline
import app.graphics.ShapeOutline
import app.graphics.TintColorFilter
import app.layout.NodeCoordinates
import app.navhost.BackStackEntryState
import app.savedstate.SavedStateErrors
import serialization.PolymorphicSerializer
import app.serialization.builtins.GeneratedSerialDescriptor
import app.serialization.builtins.ObjectSerializer
import app.serialization.builtins.StringSerializer
import app.serialization.builtins.TripleSerializer
import app.serialization.descriptors.ContextualKind
import app.serialization.descriptors.SerialDescriptor
import app.serialization.descriptors.SerialDescriptorBuilder
import app.serialization.descriptors.SerialDescriptorFactory
import app.serialization.descriptors.SerialDescriptorImpl
import app.shapes.RoundRectChecks
import ui.border.BorderCache
import app.ui.border.BorderNode
import ui.border.BorderRenderer
import app.ui.border.ClickableNode
import app.ui.border.RoundRectBorderRenderer
import ui.border.ScrollState
import app.ui.helpers.ActionCallback
import app.unit.DpComparison
import app.util.BundleUtils
import app.util.ComposeUtils
import kotlin.jvm.internal.ClassReference
import kotlin.jvm.internal.Ref
import kotlin.math.ceil

class SerialMapper(
    val kind: Int,
    val captured: Any?,
) : ActionCallback {
    override fun invoke(p1: Any?): Any? {
        val result: Any? = when (kind) {
            // Builds a readable label for the element at index: for an element named id whose
            // descriptor is named kotlin.Int it yields "id: kotlin.Int"; the index must be within
            // the descriptor's elements.
            10 -> {
                val index = p1 as Int
                val descriptor = captured as GeneratedSerialDescriptor
                descriptor.elementNames[index] + ": " + descriptor.getElementDescriptor(index).serialName
            }

            9 -> {
                val builder = p1 as SerialDescriptorBuilder
                // The object's annotations are handed to the builder as they are, so the built
                // descriptor reports the same annotations as the object.
                val annotations = (captured as ObjectSerializer).objectAnnotations as List<Annotation>
                builder.annotations = annotations
                Unit
            }

            8 -> {
                val offset = p1 as PackedOffset
                val scrollRange = captured as ScrollRange
                // The offset goes in packed form, together with the range's scroll scope and
                // source, and the consumed amount comes back packed and is wrapped again.
                val consumed = scrollRange.dispatchScroll(scrollRange.scrollScope, offset.packedValue, scrollRange.source)
                PackedOffset(consumed)
            }

            7 -> {
                val coordinates = p1 as NodeCoordinates?
                val contentInView = (captured as ScrollableNode).contentInView
                // The new focused child is stored even when no scroll follows, so later visibility
                // checks see it.
                contentInView.focusedChild = coordinates
                // Only a pending wait for the focused child triggers a check: if its bounds are
                // known and not fully visible in the viewport, the child is flagged and the scroll
                // animation starts.
                if (contentInView.awaitingFocusedChild) {
                    val bounds = contentInView.focusedChildBounds()
                    if (bounds != null && !contentInView.isMaxVisible(bounds, contentInView.viewportSize)) {
                        contentInView.childNeedsScroll = true
                        contentInView.launchAnimation()
                    }
                }
                // The waiting flag is cleared in every case, so a later coordinates update does
                // not repeat the check unless the flag is set again.
                contentInView.awaitingFocusedChild = false
                Unit
            }

            6 -> {
                val index = p1 as Int
                val descriptor = captured as SerialDescriptorImpl
                // Same label format as kind 10, but the element descriptor is read from the
                // descriptor's stored list rather than through getElementDescriptor.
                descriptor.elementNames[index] + ": " + descriptor.elementDescriptors[index].serialName
            }

            5 -> {
                val delta = p1 as Float
                val scrollState = captured as ScrollState
                // The target adds the fractional remainder left from earlier calls, so sub-pixel
                // deltas add up across calls instead of being lost.
                val absolute = scrollState.valueState.intValue + delta + scrollState.accumulator
                // Coercion keeps the position between 0 and the max value; a coerced result that
                // differs from the target means the scroll hit an end.
                val coerced = ComposeUtils.coerceInFloat(absolute, 0.0f, scrollState.maxValueState.intValue.toFloat())
                val clamped = absolute != coerced
                val valueState = scrollState.valueState
                val consumed = coerced - valueState.intValue
                // Only whole pixels go into the integer value and the rest stays in the
                // accumulator: value 10, delta 3.4, accumulator 0.2 and max 100 give absolute
                // 13.6, consumed 3.6, rounded 4, value 14, accumulator -0.4, and 3.4 is returned.
                val rounded = Math.round(consumed)
                valueState.intValue = valueState.intValue + rounded
                scrollState.accumulator = consumed - rounded
                // When clamped, only the consumed part is reported: value 98, delta 5, accumulator
                // 0 and max 100 give coerced 100, consumed 2, value 100, accumulator 0, and 2 is
                // returned; otherwise the full delta counts as consumed.
                if (clamped) consumed else delta
            }

            4 -> {
                val node = captured as ClickableNode
                // A disabled node ignores the click and still returns Unit.
                if (node.enabled) {
                    node.onClick.invoke()
                }
                Unit
            }

            3 -> {
                val scope = p1 as DrawCacheScope
                val node = captured as BorderNode
                val borderWidth = node.borderWidth
                // The border is built only for a non-negative width in pixels and a layout whose
                // smaller side is positive.
                if (scope.density * borderWidth >= 0.0f && PackedSize.minDimension(scope.cacheParams.size) > 0.0f) {
                    // A zero width border is drawn as a single pixel line
                    val strokeWidthPx = if (DpComparison.equal(node.borderWidth, 0.0f)) {
                        1.0f
                    } else {
                        ceil(scope.density * node.borderWidth)
                    }
                    val minDimension = PackedSize.minDimension(scope.cacheParams.size)
                    // The stroke is capped at half the smaller side, rounded up: density 2 and
                    // border width 1.3 give ceil(2.6) = 3 px, and a smaller side of 4 caps it at
                    // ceil(2) = 2, so the stroke is 2.
                    val strokeWidth = Math.min(strokeWidthPx, ceil(minDimension / 2f))
                    val halfStroke = strokeWidth / 2f
                    // Packs halfStroke into both halves of a Long, x in the high 32 bits and y in
                    // the low, so the stroke is inset by half its width from the top left; a
                    // stroke of 2 gives (1, 1).
                    val topLeft = (halfStroke.toRawBits().toLong() shl 32) or
                        (halfStroke.toRawBits().toLong() and 0xffffffffL)
                    // The packed layout size holds the width in its high 32 bits and the height in
                    // its low 32 bits; subtracting one stroke width sizes the rectangle traced by
                    // the stroke's centre line, so the stroke stays inside the layout.
                    val borderWidthPx = Float.fromBits((scope.cacheParams.size shr 32).toInt()) - strokeWidth
                    val borderHeightPx = Float.fromBits((scope.cacheParams.size and 0xffffffffL).toInt()) - strokeWidth
                    val borderSize = (borderWidthPx.toRawBits().toLong() shl 32) or
                        (borderHeightPx.toRawBits().toLong() and 0xffffffffL)
                    val doubledStroke = strokeWidth * 2f
                    // When two strokes exceed the smaller side, the border would cover the whole
                    // area, so it is filled rather than stroked; with stroke 2 and smaller side 4,
                    // 4 > 4 is false and a stroke is drawn.
                    val fillArea = doubledStroke > PackedSize.minDimension(scope.cacheParams.size)
                    // The outline is rebuilt on every cache pass from the current size and layout
                    // direction, with the scope passed in as the density.
                    val outline = node.shape.createOutline(
                        scope.cacheParams.size,
                        scope.cacheParams.layoutDirection,
                        scope
                    )
                    when (outline) {
                        is GenericOutline -> {
                            val brush = node.brush
                            if (fillArea) {
                                // A filled generic outline skips the bitmap and draws the outline
                                // path straight over the content.
                                scope.onDraw(CapturedLambda(outline, 11, brush))
                            } else {
                                // With a brush, the bitmap is later tinted by a filter built from
                                // the brush colour at full alpha, and config 1 is requested;
                                // without a brush there is no filter and config 0 is requested.
                                val config: Int
                                val colorFilter: TintColorFilter?
                                if (brush != null) {
                                    val opaqueColor = Colors.withAlpha(1.0f, brush.color)
                                    colorFilter = TintColorFilter(5, opaqueColor)
                                    config = 1
                                } else {
                                    config = 0
                                    colorFilter = null
                                }
                                val outlinePath = outline.path
                                val pathBounds = outlinePath.computeBounds()
                                // The cache and its path are created lazily on the node and then
                                // reused, so repeated passes do not allocate new ones; reset
                                // clears the old contents.
                                if (node.borderCache == null) {
                                    node.borderCache = BorderCache()
                                }
                                val cache = node.borderCache!!
                                var maskPath = cache.path
                                if (maskPath == null) {
                                    maskPath = GraphicsPaths.newPath()
                                    cache.path = maskPath
                                }
                                maskPath.reset()
                                val left = pathBounds.left
                                val bottom = pathBounds.bottom
                                val right = pathBounds.right
                                val top = pathBounds.top
                                // NaN bounds are reported through GraphicsPaths.fail before any
                                // rectangle is built from them.
                                if (left.isNaN() || top.isNaN() || right.isNaN() || bottom.isNaN()) {
                                    GraphicsPaths.fail("Invalid rectangle, make sure no value is NaN")
                                }
                                if (maskPath.rectF == null) {
                                    maskPath.rectF = RectF()
                                }
                                maskPath.rectF!!.set(left, top, right, bottom)
                                // The mask starts as the outline's bounding rectangle, which is
                                // then combined with the outline path using op mode 0, the same
                                // mode the rounded branch uses to cut its inner rectangle out.
                                maskPath.internalPath.addRect(maskPath.rectF!!, Path.Direction.CCW)
                                maskPath.op(maskPath, outlinePath, 0)
                                val bitmapRef = Ref.ObjectRef<BitmapImage>()
                                val pathLeft = pathBounds.left
                                // The bitmap covers the path bounds rounded up, so bounds spanning
                                // 0.5 to 10.2 give ceil(9.7) = 10 pixels; width and height are
                                // packed as ints into the high and low halves.
                                val bitmapWidth = ceil(pathBounds.right - pathLeft).toInt()
                                val pathTop = pathBounds.top
                                val bitmapSize = (bitmapWidth.toLong() shl 32) or
                                    (ceil(pathBounds.bottom - pathTop).toInt().toLong() and 0xffffffffL)
                                val bitmapCache = node.borderCache!!
                                var image = bitmapCache.imageBitmap
                                var canvas = bitmapCache.canvas
                                // A cached image whose config id is 0 counts as compatible with
                                // any requested config; otherwise the ids must match.
                                val compatibleConfig = image?.configId() == 0 || config == image?.configId()
                                // The cached bitmap is reused unless it is missing, too small or of another config
                                if (image == null || canvas == null ||
                                    Float.fromBits((scope.cacheParams.size shr 32).toInt()) > image.bitmap.width ||
                                    Float.fromBits((scope.cacheParams.size and 0xffffffffL).toInt()) > image.bitmap.height ||
                                    !compatibleConfig
                                ) {
                                    // A new bitmap and a canvas wrapping its Android bitmap are
                                    // stored together in the cache, so later passes can draw into
                                    // them again.
                                    image = ShapeOutline.createImageBitmap(
                                        (bitmapSize shr 32).toInt(),
                                        (bitmapSize and 0xffffffffL).toInt(),
                                        config
                                    )
                                    bitmapCache.imageBitmap = image
                                    canvas = CanvasWrapper()
                                    canvas.nativeCanvas = Canvas(ShapeOutline.asAndroidBitmap(image))
                                    bitmapCache.canvas = canvas
                                }
                                var drawScope = bitmapCache.drawScope
                                if (drawScope == null) {
                                    drawScope = BitmapDrawScope()
                                    bitmapCache.drawScope = drawScope
                                }
                                val drawSize = SizeConversions.toSize(bitmapSize)
                                val layoutDirection = scope.cacheParams.layoutDirection
                                val drawParams = drawScope.drawParams
                                // The draw scope's density, layout direction, canvas and size are
                                // saved here and restored after drawing, because the same
                                // BitmapDrawScope stays in the cache and is reused.
                                val previousDensity = drawParams.density
                                val previousLayoutDirection = drawParams.layoutDirection
                                val previousCanvas = drawParams.canvas
                                val previousSize = drawParams.size
                                drawParams.density = scope
                                drawParams.layoutDirection = layoutDirection
                                drawParams.canvas = canvas
                                drawParams.size = drawSize
                                canvas.save()
                                // The whole bitmap is filled with black before the border path is
                                // drawn over it.
                                DrawingScope.drawRectDefault(drawScope, Colors.BLACK, drawSize, 0, 58)
                                val translateX = -pathLeft
                                val translateY = -pathTop
                                val drawContext = drawScope.drawContext
                                (drawContext.transform as CanvasTransform).translate(translateX, translateY)
                                try {
                                    // A path stroke is centred on the path, so a width of twice
                                    // strokeWidth puts strokeWidth on each side of the outline.
                                    val stroke = StrokeStyle(doubledStroke)
                                    DrawingScope.drawPathDefault(drawScope, outline.path, brush, 0.0f, stroke, 52)
                                    // The mask is scaled about the centre by (size + 1) / size on
                                    // each axis, which enlarges it by half a pixel per side; a 100
                                    // px wide bitmap scales by 1.01.
                                    val scaleX = (Float.fromBits((drawScope.size() shr 32).toInt()) + 1f) /
                                        Float.fromBits((drawScope.size() shr 32).toInt())
                                    val scaleY = (Float.fromBits((drawScope.size() and 0xffffffffL).toInt()) + 1f) /
                                        Float.fromBits((drawScope.size() and 0xffffffffL).toInt())
                                    val center = drawScope.center()
                                    val savedSize = drawContext.size()
                                    // The nested save and restore, along with resetting the saved
                                    // size, keeps this scale from affecting anything drawn after
                                    // it.
                                    drawContext.canvas().save()
                                    try {
                                        (drawContext.transform as CanvasTransform).scale(scaleX, scaleY, center)
                                        DrawingScope.drawPathDefault(drawScope, maskPath, brush, 0.0f, null, 28)
                                    } finally {
                                        drawContext.canvas().restore()
                                        drawContext.setSize(savedSize)
                                    }
                                } finally {
                                    (drawContext.transform as CanvasTransform).translate(-translateX, -translateY)
                                }
                                canvas.restore()
                                drawParams.density = previousDensity
                                drawParams.layoutDirection = previousLayoutDirection
                                drawParams.canvas = previousCanvas
                                drawParams.size = previousSize
                                // prepareToDraw lets Android upload the bitmap ahead of its first
                                // draw; the image then reaches the cached drawer through a Ref,
                                // together with the path bounds, size and tint filter.
                                image.bitmap.prepareToDraw()
                                bitmapRef.element = image
                                scope.onDraw(CachedBitmapDrawer(pathBounds, bitmapRef, bitmapSize, colorFilter))
                            }
                        }

                        is RoundedOutline -> {
                            val brush = node.brush
                            val roundRect = outline.roundRect
                            // Round rects that RoundRectChecks deems simple use a renderer that
                            // takes only the top left radius, plus the stroke inset and size
                            // computed above.
                            if (RoundRectChecks.isSimple(roundRect)) {
                                val stroke = StrokeStyle(strokeWidth)
                                scope.onDraw(
                                    RoundRectBorderRenderer(
                                        fillArea,
                                        brush,
                                        roundRect.topLeftRadius,
                                        halfStroke,
                                        strokeWidth,
                                        topLeft,
                                        borderSize,
                                        stroke
                                    )
                                )
                            } else {
                                if (node.borderCache == null) {
                                    node.borderCache = BorderCache()
                                }
                                val cache = node.borderCache!!
                                var borderPath = cache.path
                                if (borderPath == null) {
                                    borderPath = GraphicsPaths.newPath()
                                    cache.path = borderPath
                                }
                                // The cached path is the same field the generic branch uses, and
                                // reset clears whatever a previous pass left in it.
                                borderPath.reset()
                                GraphicsPath.addRoundRect(borderPath, roundRect)
                                if (!fillArea) {
                                    // Cuts the inner rounded rectangle out of the outer one
                                    val innerPath = GraphicsPaths.newPath()
                                    // The inner rectangle starts strokeWidth in from the left and
                                    // top, and its right and bottom edges sit strokeWidth in from
                                    // the outer width and height; a 100 by 40 rect with stroke 2
                                    // gives an inner rect from (2, 2) to (98, 38).
                                    val innerRight = roundRect.width() - strokeWidth
                                    val innerBottom = roundRect.height() - strokeWidth
                                    val topLeftRadius = ComposeUtils.shrinkCornerRadius(strokeWidth, roundRect.topLeftRadius)
                                    val topRightRadius = ComposeUtils.shrinkCornerRadius(strokeWidth, roundRect.topRightRadius)
                                    val bottomLeftRadius = ComposeUtils.shrinkCornerRadius(strokeWidth, roundRect.bottomLeftRadius)
                                    val bottomRightRadius = ComposeUtils.shrinkCornerRadius(strokeWidth, roundRect.bottomRightRadius)
                                    GraphicsPath.addRoundRect(
                                        innerPath,
                                        RoundedRect(
                                            strokeWidth,
                                            strokeWidth,
                                            innerRight,
                                            innerBottom,
                                            topLeftRadius,
                                            topRightRadius,
                                            bottomRightRadius,
                                            bottomLeftRadius
                                        )
                                    )
                                    borderPath.op(borderPath, innerPath, 0)
                                }
                                scope.onDraw(CapturedLambda(borderPath, 10, brush))
                            }
                        }

                        is RectangleOutline -> {
                            val brush = node.brush
                            // A filled rectangle covers the whole layout from the origin, while a
                            // stroked one uses the half-stroke inset and reduced size computed
                            // above.
                            val rectTopLeft = if (fillArea) 0L else topLeft
                            val rectSize = if (fillArea) scope.cacheParams.size else borderSize
                            val style = if (fillArea) FillStyle else StrokeStyle(strokeWidth)
                            scope.onDraw(BorderRenderer(brush, rectTopLeft, rectSize, style))
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    // A zero-size layout or a negative width in pixels installs
                    // MultiCaseFunction(10) as the draw step instead of a border.
                    scope.onDraw(MultiCaseFunction(10))
                }
            }

            2 -> {
                val builder = p1 as SerialDescriptorBuilder
                // The descriptor gets two elements in this order: a string element named type, and
                // a contextual element whose serial name embeds the base class's simple name, for
                // example kotlinx.serialization.Polymorphic<Shape>.
                builder.element("type", StringSerializer.descriptor)
                val baseClass = (captured as PolymorphicSerializer).baseClass as ClassReference
                builder.element(
                    "value",
                    SerialDescriptorFactory.buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + baseClass.simpleName + ">",
                        ContextualKind,
                        emptyArray<SerialDescriptor>()
                    )
                )
                // Annotations are set to an empty list rather than taken from the serializer.
                builder.annotations = emptyList()
                Unit
            }

            1 -> {
                val event = p1 as LogEvent
                // The limit is read from the LongRef on every call, so changing the ref changes
                // which events pass; an event exactly at the limit passes.
                val limit = (captured as Ref.LongRef).element
                event.timestamp <= limit
            }

            0 -> {
                // Restores the navigation state saved in the bundle
                val savedState = p1 as Bundle?
                val navController = ComposeUtils.createNavController(captured as Context)
                if (savedState != null) {
                    // The Bundle gets the controller's class loader so the Parcelable entries read
                    // below can be unparceled into the app's classes.
                    savedState.classLoader = navController.context.classLoader
                }
                val controllerState = navController.impl
                if (savedState != null) {
                    controllerState.navigatorStateToRestore =
                        if (savedState.containsKey("android-support-nav:controller:navigatorState")) {
                            BundleUtils.getBundle(savedState, "android-support-nav:controller:navigatorState")
                        } else {
                            null
                        }
                    controllerState.backStackToRestore =
                        if (savedState.containsKey("android-support-nav:controller:backStack")) {
                            BundleUtils.getBundleList(savedState, "android-support-nav:controller:backStack")
                                .toTypedArray()
                        } else {
                            null
                        }
                    val backStackStates = controllerState.backStackStates
                    // The map is cleared first so it holds only the states read from this Bundle.
                    backStackStates.clear()
                    if (savedState.containsKey("android-support-nav:controller:backStackDestIds") &&
                        savedState.containsKey("android-support-nav:controller:backStackIds")
                    ) {
                        val destIds = savedState.getIntArray("android-support-nav:controller:backStackDestIds")
                            ?: SavedStateErrors.keyNotFound("android-support-nav:controller:backStackDestIds")
                        val ids = savedState.getStringArrayList("android-support-nav:controller:backStackIds")
                            ?: SavedStateErrors.keyNotFound("android-support-nav:controller:backStackIds")
                        var index = 0
                        // destIds and ids are read as parallel lists through a shared index, and
                        // an empty id string is stored as null for that destination.
                        for (destId in destIds) {
                            val nextIndex = index + 1
                            controllerState.backStackMap[destId] = if (ids[index] != "") ids[index] else null
                            index = nextIndex
                        }
                    }
                    if (savedState.containsKey("android-support-nav:controller:backStackStates")) {
                        val stateIds = savedState.getStringArrayList("android-support-nav:controller:backStackStates")
                            ?: SavedStateErrors.keyNotFound("android-support-nav:controller:backStackStates")
                        for (id in stateIds) {
                            // Each saved state id keeps its entries under a key made from the
                            // prefix and the id; ids without such a key are skipped.
                            val stateKey = "android-support-nav:controller:backStackStates:$id"
                            if (savedState.containsKey(stateKey)) {
                                val entryBundles = BundleUtils.getBundleList(
                                    savedState,
                                    "android-support-nav:controller:backStackStates:$id"
                                )
                                // Entries keep their saved order, with each bundle wrapped in a
                                // BackStackEntryState.
                                val entries = ArrayDeque<BackStackEntryState>(entryBundles.size)
                                for (entryBundle in entryBundles) {
                                    entries.addLast(BackStackEntryState(entryBundle))
                                }
                                backStackStates[id] = entries
                            }
                        }
                    }
                }
                if (savedState != null) {
                    val deepLinkHandled = savedState.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                    // A missing key reads as false with one default and true with the other
                    val storedValue: Boolean? =
                        if (!deepLinkHandled &&
                            savedState.getBoolean("android-support-nav:controller:deepLinkHandled", true)
                        ) {
                            null
                        } else {
                            deepLinkHandled
                        }
                    // Trace: a stored true reads true and gives true; a stored false reads false,
                    // then false, and gives false; a missing key reads false, then true, and gives
                    // null, which becomes false.
                    navController.deepLinkHandled = storedValue ?: false
                }
                navController
            }

            else -> {
                val builder = p1 as SerialDescriptorBuilder
                val triple = captured as TripleSerializer
                // Elements are added as first, second and third, in that order, each using the
                // descriptor of the matching component serializer.
                builder.element("first", triple.aSerializer.descriptor)
                builder.element("second", triple.bSerializer.descriptor)
                builder.element("third", triple.cSerializer.descriptor)
                Unit
            }
        }
        return result
    }
}
