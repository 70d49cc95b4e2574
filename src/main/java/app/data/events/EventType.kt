package app.data.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Where an event comes from: the SDK's own calls, the app's screens, a crash, Koin's log. */
@Serializable
@SerialName("io.ellarix.data.event.EventType")
enum class EventType { SDK, ANDROID, ERROR, KOIN }
