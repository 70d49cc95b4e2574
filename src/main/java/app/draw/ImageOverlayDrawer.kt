/*
 * Draws the node's own content first, then overlays the image with its top-left at the rect's left
 * and top, using only an imageSize region from the image origin plus the optional color filter;
 * image.element is read on every draw.
 */
package app.draw

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Ref

class ImageOverlayDrawer(
    private val rect: Rect,
    private val image: Ref.ObjectRef<ImageBitmap>,
    private val imageSize: IntSize,
    private val colorFilter: ColorFilter?,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        scope.translate(rect.left, rect.top) {
            drawImage(image.element, srcSize = imageSize, colorFilter = colorFilter)
        }
    }
}
