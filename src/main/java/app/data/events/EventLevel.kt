/*
 * An event's level, from NONE to ERROR, serialized under a fixed name.
 */
package app.data.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.ellarix.data.event.EventLevel")
enum class EventLevel { NONE, DEBUG, INFO, WARN, ERROR }
