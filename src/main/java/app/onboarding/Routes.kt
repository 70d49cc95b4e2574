package app.onboarding

import kotlinx.serialization.Serializable

/** The first-run wizard. */
@Serializable
object OnboardingRoute

/** The app's main screen. */
@Serializable
object MainRoute
