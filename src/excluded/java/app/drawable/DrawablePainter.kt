/*
 * Adapts an Android Drawable to the Painter contract so it can be drawn through a MeasureScope.
 * Two state cells link the drawable to drawing: onDraw reads invalidateTick, which
 * DrawableCallback kind 0 increments, and getIntrinsicSize reports intrinsicSize. onRemembered
 * attaches the lazily built callback, makes the drawable visible and starts any animation, and
 * onForgotten undoes this through stopAndDetach. Alpha, color filter and layout direction are
 * pushed straight onto the drawable.
 */
package app.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import app.dispatch3.DispatchLambda
import app.util.ComposeUtils
import geometry.PackedVector2
import graphics.CanvasConverter
import graphics.TintFilter
import node.MeasureScope
import painter.Painter
import runtime.ComposeUpdater
import runtime.RememberAware
import runtime.StateCell
import unit.LayoutDirectionHolder
import utils.BundleUtils

@Suppress("ktlint:standard:function-naming")
class DrawablePainter(
    @JvmField val drawable: Drawable,
) : Painter(),
    RememberAware {
    @JvmField
    val invalidateTick: StateCell<Int> = ComposeUpdater.createState(0)

    /**
     * Holds the drawable's size packed into a Long; a negative intrinsic width or height means no
     * intrinsic size, and the fixed fallback constant is stored instead.
     */
    @JvmField
    val intrinsicSize: StateCell<PackedVector2> =
        ComposeUpdater.createState(
            run {
                val width = drawable.intrinsicWidth
                val height = drawable.intrinsicHeight
                PackedVector2(
                    if (width >= 0 &&
                        height >= 0
                    ) {
                        BundleUtils.packSize(width, height)
                    } else {
                        9205357640488583168
                    },
                )
            },
        )

    /**
     * Built on first use in onRemembered and then kept, so the same callback object is reattached
     * on every later remember.
     */
    @JvmField
    val callback = lazy(DispatchLambda(7, this))

    init {
        // Start with the drawable's intrinsic bounds when it has them
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Scales 0..1 alpha to 0..255 and clamps the result, e.g. 0.4f gives 102, and 1.2f gives
        // 306, which is clamped to 255.
        val coercedAlpha = ComposeUtils.coerceInInt(BundleUtils.roundToInt(alpha * 255), 0, 255)
        drawable.setAlpha(coercedAlpha)
        return true
    }

    override fun applyColorFilter(tint: TintFilter?): Boolean {
        // A null tint clears the drawable's color filter.
        drawable.colorFilter = tint?.nativeFilter
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirectionHolder) {
        val convertedLayoutDirection =
            when (layoutDirection.ordinal) {
                0 -> {
                    0
                }

                1 -> {
                    1
                }

                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
        drawable.setLayoutDirection(convertedLayoutDirection)
    }

    override fun onRemembered() {
        (callback.value as Drawable.Callback).let {
            drawable.callback = it
            drawable.setVisible(true, true)
            if (drawable is Animatable) {
                (drawable as Animatable).start()
            }
        }
    }

    override fun getIntrinsicSize(): Long = intrinsicSize.value.packedValue

    override fun onDraw(scope: MeasureScope) {
        val canvasScope = scope.canvasScope
        val canvas = canvasScope.drawContext.canvas
        // Reading the tick ties this draw to drawable invalidations
        invalidateTick.value

        // Map the size of the canvas and convert it to pixel bounds for
        // re-rendering the Android Drawable
        val width = BundleUtils.roundToInt(PackedVector2.width(canvasScope.size))
        val height = BundleUtils.roundToInt(PackedVector2.height(canvasScope.size))
        // Bounds follow the canvas size on every draw and replace the intrinsic bounds set in
        // init.
        drawable.setBounds(0, 0, width, height)

        // restore in finally matches save even when draw throws, so the canvas save stack stays
        // balanced.
        try {
            canvas.save()
            drawable.draw(CanvasConverter.toNativeCanvas(canvas))
        } finally {
            canvas.restore()
        }
    }

    override fun onForgotten() {
        stopAndDetach()
    }

    override fun stopAndDetach() {
        if (drawable is Animatable) {
            (drawable as Animatable).stop()
        }
        drawable.setVisible(false, false)
        // Clearing the callback stops the drawable from invalidating or scheduling through this
        // painter once it is forgotten.
        drawable.setCallback(null)
    }
}
