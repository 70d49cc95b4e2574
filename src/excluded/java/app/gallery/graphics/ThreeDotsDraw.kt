/*
 * Draws a horizontal slider across the vertical middle of the canvas: a full-width track, an
 * active segment between two fractions of the width, and a dot at the progress position. Each draw
 * paints over the earlier ones, so the dot sits above both lines.
 */
package app.gallery.graphics

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import animation.Easing
import app.util.ComposeUtils

class ThreeDotsDraw(
    private val color: Color,
    private val strokeWidth: Dp,
    private val color2: Color,
    private val ratio: Easing,
    private val color3: Color,
    private val dotSize: Dp,
    private val progress: MutableFloatState
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val centerY = size.height / 2f

            val start = ComposeUtils.packFloatPair(0f, centerY)
            val end = ComposeUtils.packFloatPair(size.width, centerY)

            drawLine(
                color = color,
                start = start,
                end = end,
                strokeWidth = strokeWidth.toPx()
            )

            // The segment runs from width × ratio.fraction to width × progress. For example, width
            // 200, fraction 0.25 and progress 0.75 give x 50 to 150. If progress is below the
            // fraction, the same span is drawn with its ends swapped.
            drawLine(
                color = color2,
                start = ComposeUtils.packFloatPair(size.width * ratio.fraction, centerY),
                end = ComposeUtils.packFloatPair(size.width * progress.floatValue, centerY),
                strokeWidth = strokeWidth.toPx()
            )

            drawCircle(
                color = color3,
                radius = (dotSize / 2f).toPx(),
                center = ComposeUtils.packFloatPair(
                    size.width * progress.floatValue,
                    centerY
                )
            )
        }
    }
}
