package app.data.json

import app.data.events.EventLevel
import app.data.events.EventType
import app.lambdas.SerializerLambda
import kotlin.LazyThreadSafetyMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = LogEventSerializer::class)
data class LogEvent(
  val date: String,
  val type: EventType,
  val level: EventLevel,
  val thread: String = "",
  val content: String,
  val order: Long = 0
) {
  /** The form the SDK's jobs build it in: the id is the event's order, the logger its thread. */
  constructor(id: Long, eventType: EventType, level: EventLevel, logger: String, message: String, date: String) :
      this(date, eventType, level, logger, message, id)

  // Text form keeps the serial class name
  override fun toString(): String =
      "RaEv(date=$date, type=$type, level=$level, thread=$thread, content=$content, order=$order)"

  internal companion object {
    /**
     * Slots line up with element indexes; only type (1) and level (2) need lazily built
     * serializers, the others are null.
     */
    val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(null, lazy(LazyThreadSafetyMode.PUBLICATION, SerializerLambda(15)), lazy(LazyThreadSafetyMode.PUBLICATION, SerializerLambda(16)), null, null, null)
  }
}
