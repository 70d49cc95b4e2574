package effects

import kotlinx.serialization.Serializable

/** The paywall's route. */
@Serializable
object PaywallScreen
