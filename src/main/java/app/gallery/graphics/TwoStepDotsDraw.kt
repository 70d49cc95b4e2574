/*
 * Draws a slider with a full-width track, an active segment from a fixed startFraction of the
 * width to the progress position, and a thumb dot at that position. Each piece is painted over the
 * previous one.
 */
package app.gallery.graphics

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

class TwoStepDotsDraw(
    private val trackColor: Color,
    private val strokeWidth: Dp,
    private val activeColor: Color,
    private val startFraction: Float,
    private val thumbColor: Color,
    private val dotSize: Dp,
    private val progress: MutableFloatState
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val centerY = size.height / 2f

            val start = Offset(0f, centerY)
            val end = Offset(size.width, centerY)

            drawLine(
                color = trackColor,
                start = start,
                end = end,
                strokeWidth = strokeWidth.toPx()
            )

            // With width 300, startFraction 0.2 and progress 0.6, the segment runs from x 60 to x
            // 180, and the dot is centered at 180.
            drawLine(
                color = activeColor,
                start = Offset(size.width * startFraction, centerY),
                end = Offset(size.width * progress.floatValue, centerY),
                strokeWidth = strokeWidth.toPx()
            )

            drawCircle(
                color = thumbColor,
                radius = (dotSize / 2f).toPx(),
                center = Offset(
                    size.width * progress.floatValue,
                    centerY
                )
            )
        }
    }
}
