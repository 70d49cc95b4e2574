/*
 * Builds a SliderFractionLambda over this pointer scope with variant 2 and runs it through
 * SingleTransition. Easing, draw and progress are passed through unchanged.
 */
package app.gallery.graphics

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope
import animation.Easing
import gestures.SingleTransition

suspend fun PointerInputScope.AnimatorCoroutine(
    easing: Easing,
    draw: (Float) -> Unit,
    progress: MutableFloatState
) {
    val sliderFraction = SliderFractionLambda(
        this,
        easing,
        draw,
        progress,
        2,
    )
    SingleTransition.run(this, sliderFraction)
}
