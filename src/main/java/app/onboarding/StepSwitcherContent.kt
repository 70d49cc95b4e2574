/*
 * Chooses what to draw for the current onboarding step: a dedicated widget for StepA, a full-size
 * drawable for StepB and StepC, and nothing for any other step. Because it is an
 * AnimatedContentScope extension, it can only be called from inside that scope.
 */
package app.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.R
import app.steps.OnboardingStep
import app.steps.StepA
import app.steps.StepB
import app.steps.StepC
import app.widgets.ShowStepA

/**
 * Composable che renderizza il contenuto per ogni step.
 */
@Composable
fun AnimatedContentScope.StepSwitcherContent(
    currentStep: OnboardingStep
) {
    when (currentStep) {
        StepA -> {
            ShowStepA(Modifier.fillMaxSize())
        }

        // With contentDescription set to null, accessibility services treat these step images as
        // decorative.
        StepB -> {
            Image(
                painter = painterResource(R.drawable.ic_step_b),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        }
        StepC -> {
            Image(
                painter = painterResource(R.drawable.ic_step_c),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        }
        else -> {}
    }
}
