package app.draw

import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.platform.LocalGraphicsContext
import kotlin.jvm.internal.Ref

/**
 * Runs [ShaderState.recordLayer] for [animationSpec], then releases the layer
 * through the graphics context of the state's node.
 * The node is redrawn afterwards when [ShaderState.invalidateAfterRelease] is set.
 */
suspend fun AnimateScrollFinishCoroutine(
    shaderState: ShaderState,
    animationSpec: GraphicsLayer,
    offsetX: Ref.FloatRef,
) {
    shaderState.recordLayer(animationSpec, offsetX.element)
    val node = shaderState.shaderArea
    // Release happens before the optional redraw, so the next draw no longer sees this layer.
    node.currentValueOf(LocalGraphicsContext).releaseGraphicsLayer(animationSpec)
    // Without this flag the node keeps its last frame until something else invalidates it.
    if (shaderState.invalidateAfterRelease) {
        node.invalidateDraw()
    }
}
