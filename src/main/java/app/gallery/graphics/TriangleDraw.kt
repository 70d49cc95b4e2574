/*
 * Fills a triangle whose top edge spans the top of the canvas and whose apex sits at the bottom
 * center, forming a downward pointer. For example, a 16×16 px canvas gives corners (0,0), (8,16)
 * and (16,0).
 */
package app.gallery.graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill

class TriangleDraw(private val fillColor: Color) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val path = Path().apply {
                moveTo(0f, 0f)
                lineTo(size.width / 2f, size.height)
                lineTo(size.width, 0f)
                close()
            }
            drawPath(
                path = path,
                color = fillColor,
                style = Fill
            )
        }
    }
}
