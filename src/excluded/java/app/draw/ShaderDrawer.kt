/*
 * Paints an area in three passes over one DrawScope: a segment drawn by LoopHandler through a
 * ShaderLambda, then a repeating bitmap pattern laid onto already drawn pixels with SrcAtop, then
 * each layer of the state's area. The second and third passes both run shifted by the negated
 * offset and share one rectangle enlarged by the positive parts of that offset. The bitmap pass
 * runs only when alphaOf returns more than zero; it borrows a paint from PaintCache, and
 * afterwards resets the paint and may hand it back.
 */
package app.draw

import android.content.Context
import android.graphics.BitmapShader
import android.graphics.Matrix
import android.graphics.Shader
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isFinite
import androidx.compose.ui.geometry.times
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import app.bitmap.ShaderBitmap
import app.callback.ShaderLambda
import app.render.LoopHandler
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max

class ShaderDrawer(
    private val offset: Offset,
    private val vector: Ref.FloatRef,
    private val shaderState: ShaderState,
    private val context: Context,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // the layer content is drawn moved back by the offset
        val shift = -offset
        // The vector value scales the whole scope size; for example, 0.5 on a 200×100 scope gives
        // 100×50.
        val animScroll = vector.element * scope.size
        LoopHandler.drawSegment(
            scope,
            shift,
            animScroll,
            segmentStyleOf(shaderState.shaderArea),
            ShaderLambda(shaderState),
        )
        val scopeSize = scope.size
        // grown by the positive offset on both sides
        val rect = Size(
            scopeSize.width + max(offset.x, 0.0f) * 2,
            scopeSize.height + max(offset.y, 0.0f) * 2,
        )
        val shaderBounds = shaderState.shaderArea
        val alpha = alphaOf(shaderBounds)
        if (alpha > 0.0f) {
            val ctx = context
            scope.translateIfNeeded(shift) {
                val pool = PaintCache.pool
                val paint = PaintCache.obtain(pool)
                val freePaints = pool.free
                try {
                    paint.asFrameworkPaint().isAntiAlias = true
                    // Clamped to the 0..1 range that paint alpha accepts.
                    paint.alpha = alpha.coerceIn(0.0f, 1.0f)
                    val shader = BitmapShader(
                        ShaderBitmap.load(ctx),
                        Shader.TileMode.REPEAT,
                        Shader.TileMode.REPEAT,
                    )
                    // A value of zero or below falls back to 1, and values within 0.001 of 1 leave
                    // the shader unscaled; for example, 2.0 sets a local scale of 0.5, which
                    // halves the tile size.
                    val newScale = vector.element.takeIf { it > 0.0f } ?: 1.0f
                    if (abs(newScale - 1.0f) >= 0.001f) {
                        val matrix = Matrix()
                        val sx = 1f / newScale
                        matrix.setScale(sx, sx)
                        shader.setLocalMatrix(matrix)
                    }
                    paint.shader = shader
                    paint.blendMode = BlendMode.SrcAtop
                    // The rectangle starts at the shifted origin, so an offset of (10, 0) on a
                    // 100-wide scope gives width 120, which lands at x −10..110 on screen.
                    drawContext.canvas.drawRect(Rect(Offset.Zero, rect), paint)
                } finally {
                    // the paint goes back to the pool while it holds fewer than three
                    paint.asFrameworkPaint().reset()
                    if (freePaints.size < 3) {
                        freePaints.add(paint)
                    }
                }
            }
        }
        scope.translateIfNeeded(shift) {
            for (layer in layersOf(shaderBounds)) {
                LoopHandler.drawLayer(this, layer, shaderState.shaderArea, offset, rect)
            }
        }
    }
}

// translates only by a finite, non-zero offset
private inline fun DrawScope.translateIfNeeded(offset: Offset, block: DrawScope.() -> Unit) {
    if (offset.isFinite && offset != Offset.Zero) {
        translate(offset.x, offset.y, block)
    } else {
        block()
    }
}
