package app.onboarding

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.prefs.PreferenceStore
import app.steps.OnboardingStep
import app.steps.StepA
import app.steps.StepB
import app.steps.StepC

/**
 * The first-run wizard's state: its steps in order and the one shown.
 */
class OnboardingViewModel(val preferences: PreferenceStore) : ViewModel() {
    val steps: List<OnboardingStep> = listOf(StepA, StepB, StepC)
    /**
     * Always starts at the first step; it is not saved, so a new view model starts over.
     */
    val currentStep = mutableStateOf(steps.first())

    /** Moves to the following step; the last step stays. */
    fun nextStep() {
        // A step missing from steps gives -1, which moves to the first step.
        val index = steps.indexOf(currentStep.value)
        if (index < steps.lastIndex) currentStep.value = steps[index + 1]
    }
}
