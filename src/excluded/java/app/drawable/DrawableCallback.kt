/*
 * Routes a Drawable's invalidate and schedule requests according to kind. Kind 0 serves a
 * DrawablePainter: invalidation bumps its tick and refreshes its intrinsic size state, and
 * runnables are posted to or removed from a Handler taken from a shared lazy value. Any other kind
 * forwards each request to the matching self-method of a DrawableDelegate.
 */
package app.drawable

import android.graphics.drawable.Drawable
import android.os.Handler
import drawables.DrawableDelegate
import geometry.PackedVector2
import utils.BundleUtils

class DrawableCallback(
    private val kind: Int,
    private val target: Any,
) : Drawable.Callback {
    override fun invalidateDrawable(d: Drawable) {
        when (kind) {
            0 -> {
                val painter = target as DrawablePainter
                // Bumping the tick makes the painter redraw
                painter.invalidateTick.value = painter.invalidateTick.value + 1
                val drawable = painter.drawable
                // The size is packed only when both intrinsic dimensions are non-negative;
                // otherwise the fixed fallback constant is stored, the same rule the painter
                // applies at construction.
                val packedSize =
                    if (
                        drawable.intrinsicWidth >= 0 &&
                        drawable.intrinsicHeight >= 0
                    ) {
                        BundleUtils.packSize(drawable.intrinsicWidth, drawable.intrinsicHeight)
                    } else {
                        9205357640488583168
                    }
                painter.intrinsicSize.value = PackedVector2(packedSize)
            }

            else -> (target as DrawableDelegate).invalidateSelf()
        }
    }

    override fun scheduleDrawable(
        d: Drawable,
        what: Runnable,
        time: Long,
    ) {
        when (kind) {
            // time goes to postAtTime unchanged, so it has to be on the uptime clock that Handler
            // uses.
            0 -> ((MainHandlerHolder.lazyHandler as Lazy<*>).value as Handler).postAtTime(what, time)
            else -> (target as DrawableDelegate).scheduleSelf(what, time)
        }
    }

    override fun unscheduleDrawable(
        d: Drawable,
        what: Runnable,
    ) {
        when (kind) {
            0 -> ((MainHandlerHolder.lazyHandler as Lazy<*>).value as Handler).removeCallbacks(what)
            else -> (target as DrawableDelegate).unscheduleSelf(what)
        }
    }
}
