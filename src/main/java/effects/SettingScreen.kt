package effects

import kotlinx.serialization.Serializable

/** The settings screen's route. */
@Serializable
object SettingScreen
