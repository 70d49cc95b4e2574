/*
 * Runs a SliderFractionLambda with variant 1 through SingleTransition, but only when visible is
 * true.
 */
package app.gallery.graphics

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope
import animation.Easing
import gestures.SingleTransition

suspend fun PointerInputScope.ConditionalRunner(
    visible: Boolean,
    easing: Easing,
    draw: (Float) -> Unit,
    progress: MutableFloatState
) {
    // When visible is false, nothing is built and the function returns at once.
    if (visible) {
        val sliderFraction = SliderFractionLambda(
            this,
            easing,
            draw,
            progress,
            1,
        )
        SingleTransition.run(this, sliderFraction)
    }
}
