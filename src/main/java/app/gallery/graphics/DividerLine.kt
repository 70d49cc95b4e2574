/*
 * Draws a brush-filled track across the vertical center of the canvas and a dot whose x position
 * is progress times the width.
 */
package app.gallery.graphics

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

class DividerLine(
    private val brush: Brush,
    private val strokeWidth: Dp,
    private val color: Color,
    private val dotSize: Dp,
    private val progress: MutableFloatState
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val centerY = size.height / 2f

            val start = Offset(0f, centerY)
            val end = Offset(size.width, centerY)
            drawLine(
                brush = brush,
                start = start,
                end = end,
                strokeWidth = strokeWidth.toPx()
            )

            // The radius is half of dotSize, so dotSize is the dot's diameter.
            val dotRadius = (dotSize / 2f).toPx()
            // There is no clamping here. Progress 0.5 on a 300 px width gives x 150, while a value
            // above 1 puts the dot past the right end of the track.
            val dotX = size.width * progress.floatValue
            val dotOffset = Offset(dotX, centerY)
            drawCircle(
                color = color,
                radius = dotRadius,
                center = dotOffset
            )
        }
    }
}
