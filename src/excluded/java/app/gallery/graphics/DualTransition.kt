/*
 * Builds the same three-lambda group as ConditionalTransition, without the visible check and with
 * variants 2, 1 and 2, and runs them together through ParallelTransitions. The thumb, callback and
 * value lambdas all receive the same progress and startOffset states. The drag and value lambdas
 * also share endOffset, width and height.
 */
package app.gallery.graphics

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import animation.Easing
import gestures.ParallelTransitions

suspend fun PointerInputScope.DualTransition(
    width: Float,
    height: Float,
    startOffset: MutableState<Offset>,
    progress: MutableFloatState,
    endOffset: MutableState<Offset>,
    draw: (Float) -> Unit,
    easing: Easing,
    drawLine2: (Float) -> Unit,
) {
    val thumbDrag = ThumbDragLambda(
        scope = this,
        width = width,
        height = height,
        startOffset = startOffset,
        progress = progress,
        endOffset = endOffset,
        variant = 2,
    )
    val sliderCallback = SliderCallbackLambda(
        draw = draw,
        progress = progress,
        startOffset = startOffset,
        variant = 1,
    )
    // drawLine2 goes only to this lambda, and draw goes only to the callback above.
    val sliderValue = SliderValueLambda(
        scope = this,
        easing = easing,
        drawLine = drawLine2,
        width = width,
        height = height,
        progress = progress,
        startOffset = startOffset,
        endOffset = endOffset,
        variant = 2,
    )
    ParallelTransitions.run(this, thumbDrag, sliderCallback, sliderValue)
}
