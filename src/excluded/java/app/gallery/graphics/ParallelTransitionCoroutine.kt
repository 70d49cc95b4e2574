/*
 * Runs a drag lambda, a LambdaWrapper and a value lambda together through ParallelTransitions,
 * with variant 0 wherever a variant is taken. Unlike DualTransition, the middle slot holds a
 * LambdaWrapper over progress and startOffset instead of a SliderCallbackLambda, so drawAction
 * reaches only the value lambda.
 */
package app.gallery.graphics

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import animation.Easing
import app.dispatch2.LambdaWrapper
import gestures.ParallelTransitions

suspend fun PointerInputScope.ParallelTransitionCoroutine(
    width: Float,
    height: Float,
    startOffset: MutableState<Offset>,
    progress: MutableFloatState,
    endOffset: MutableState<Offset>,
    easing: Easing,
    drawAction: (Float) -> Unit,
) {
    val thumbDrag = ThumbDragLambda(
        scope = this,
        width = width,
        height = height,
        startOffset = startOffset,
        progress = progress,
        endOffset = endOffset,
        variant = 0,
    )
    // LambdaWrapper receives no draw callback, only the two shared states.
    val wrapper = LambdaWrapper(progress, startOffset)
    val sliderValue = SliderValueLambda(
        scope = this,
        easing = easing,
        drawLine = drawAction,
        width = width,
        height = height,
        progress = progress,
        startOffset = startOffset,
        endOffset = endOffset,
        variant = 0,
    )
    ParallelTransitions.run(this, thumbDrag, wrapper, sliderValue)
}
