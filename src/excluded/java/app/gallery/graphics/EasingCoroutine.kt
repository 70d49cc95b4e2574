/*
 * Works like AnimatorCoroutine but with variant 0: one SliderFractionLambda over easing, draw and
 * progress, run on this scope through SingleTransition.
 */
package app.gallery.graphics

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope
import animation.Easing
import gestures.SingleTransition

suspend fun PointerInputScope.EasingCoroutine(
    easing: Easing,
    draw: (Float) -> Unit,
    progress: MutableFloatState
) {
    val sliderFraction = SliderFractionLambda(
        this,
        easing,
        draw,
        progress,
        0,
    )
    SingleTransition.run(this, sliderFraction)
}
