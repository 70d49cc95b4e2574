/*
 * When visible is true, starts three lambdas together on this pointer scope through
 * ParallelTransitions. ThumbDragLambda and SliderValueLambda both get the width, the height and
 * the start and end offset states. SliderCallbackLambda gets drawAction. All three share progress
 * and startOffset, so a write to either state by one lambda is seen by the others.
 */
package app.gallery.graphics

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import animation.Easing
import gestures.ParallelTransitions

suspend fun PointerInputScope.ConditionalTransition(
    visible: Boolean,
    width: Float,
    height: Float,
    startOffset: MutableState<Offset>,
    progress: MutableFloatState,
    endOffset: MutableState<Offset>,
    drawAction: (Float) -> Unit,
    easing: Easing,
    drawLine: (Float) -> Unit,
) {
    // If visible is false, no lambda is built and the call returns immediately.
    if (visible) {
        val thumbDrag = ThumbDragLambda(
            scope = this,
            width = width,
            height = height,
            startOffset = startOffset,
            progress = progress,
            endOffset = endOffset,
            variant = 1,
        )
        // Uses variant 0, while the other two lambdas use variant 1.
        val sliderCallback = SliderCallbackLambda(
            draw = drawAction,
            progress = progress,
            startOffset = startOffset,
            variant = 0,
        )
        val sliderValue = SliderValueLambda(
            scope = this,
            easing = easing,
            drawLine = drawLine,
            width = width,
            height = height,
            progress = progress,
            startOffset = startOffset,
            endOffset = endOffset,
            variant = 1,
        )
        ParallelTransitions.run(this, thumbDrag, sliderCallback, sliderValue)
    }
}
