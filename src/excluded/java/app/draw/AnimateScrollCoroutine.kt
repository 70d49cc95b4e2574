package app.draw

import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalGraphicsContext
import kotlin.jvm.internal.Ref

/**
 * Runs [ShaderState.recordLayer] for [animationSpec], then releases the layer
 * through the graphics context of the state's node.
 */
suspend fun AnimateScrollCoroutine(
    shaderState: ShaderState,
    animationSpec: GraphicsLayer,
    offsetX: Ref.FloatRef,
) {
    shaderState.recordLayer(animationSpec, offsetX.element)
    // The layer is released only after recording finishes; releasing earlier would free it
    // mid-use.
    shaderState.shaderArea.currentValueOf(LocalGraphicsContext).releaseGraphicsLayer(animationSpec)
}
