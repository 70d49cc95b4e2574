package ui.border

import ui.drawscope.DrawScopeHolder
import ui.graphics.CanvasHolder
import ui.graphics.ImageBitmap
import ui.graphics.PathShape

/**
 * All fields start null and stay mutable, so each can be filled when first needed and replaced in
 * place.
 */
data class BorderCache(
    var imageBitmap: ImageBitmap? = null,
    var canvas: CanvasHolder? = null,
    var canvasDrawScope: DrawScopeHolder? = null,
    var borderPath: PathShape? = null,
)
