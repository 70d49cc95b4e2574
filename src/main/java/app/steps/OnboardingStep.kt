package app.steps

import app.R

/**
 * A step of the first-run wizard: its position, title and the label of its button.
 */
sealed class OnboardingStep(val index: Int, val labelRes: Int, val actionLabelRes: Int)

object StepA : OnboardingStep(0, R.string.onboarding_step_a, R.string.onboarding_next)

object StepB : OnboardingStep(1, R.string.onboarding_step_b, R.string.onboarding_next)

/**
 * Only the last step's button reads finish. Indexes run from 0 in the order the steps are
 * declared.
 */
object StepC : OnboardingStep(2, R.string.onboarding_step_c, R.string.onboarding_finish)
