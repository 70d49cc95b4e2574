/*
 * Encodes and decodes a LogEvent as a six-element structure in constructor order: date, type,
 * level, thread, content and order. Type and level use the lazily built serializers at indices 1
 * and 2 of LogEvent.serializers, while the strings and the Long use the built-in serializers.
 * thread and order are declared optional. Decoding fills them with an empty string and 0 when they
 * are absent. Encoding leaves them out when they hold those values, unless the encoder asks for
 * defaults to be written.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.data.json

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import app.data.events.EventLevel
import app.data.events.EventType

internal object LogEventSerializer : GeneratedSerializer<LogEvent> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("io.ellarix.data.json.RaEv", LogEventSerializer, 6).apply {
    addElement("date", false)
    addElement("type", false)
    addElement("level", false)
    // Marked optional to match the LogEvent default; deserialize substitutes that default and
    // serialize skips it.
    addElement("thread", true)
    addElement("content", false)
    addElement("order", true)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    val serializers = LogEvent.serializers
    return arrayOf(
        StringSerializer,
        serializers[1]!!.value,
        serializers[2]!!.value,
        StringSerializer,
        StringSerializer,
        LongSerializer
    )
  }

  override fun deserialize(decoder: Decoder): LogEvent {
    val desc = descriptor
    val compositeDecoder = decoder.beginStructure(desc)
    val serializers = LogEvent.serializers
    var date: String? = null
    var type: EventType? = null
    var level: EventLevel? = null
    var thread: String? = null
    var content: String? = null
    // order starts at 0L, so a missing element leaves the same value as the LogEvent default.
    var order = 0L
    var seen = 0
    loop@ while (true) {
      val index = compositeDecoder.decodeElementIndex(desc)
      when (index) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          date = compositeDecoder.decodeStringElement(desc, 0)
          seen = seen or 0x1
        }
        1 -> {
          type = compositeDecoder.decodeSerializableElement(desc, 1, serializers[1]!!.value as KSerializer<EventType>, type)
          seen = seen or 0x2
        }
        2 -> {
          level = compositeDecoder.decodeSerializableElement(desc, 2, serializers[2]!!.value as KSerializer<EventLevel>, level)
          seen = seen or 0x4
        }
        3 -> {
          thread = compositeDecoder.decodeStringElement(desc, 3)
          seen = seen or 0x8
        }
        4 -> {
          content = compositeDecoder.decodeStringElement(desc, 4)
          seen = seen or 0x10
        }
        5 -> {
          order = compositeDecoder.decodeLongElement(desc, 5)
          seen = seen or 0x20
        }
        else -> throw UnknownFieldException(index)
      }
    }
    compositeDecoder.endStructure(desc)
    // date, type, level and content are required; thread and order are optional
    if ((seen and 0x17) != 0x17) {
      // 0x17 combines the bits for date (0x1), type (0x2), level (0x4) and content (0x10). For
      // example, input with every element except content gives seen 0x2F; 0x2F and 0x17 is 0x07,
      // so the exception reports content as missing.
      throwMissingFieldException(seen, 0x17, desc)
    }
    // thread is the only optional reference, so an absent thread becomes the empty string; the
    // other !! follow from the mask check.
    return LogEvent(date!!, type!!, level!!, thread ?: "", content!!, order)
  }

  override fun serialize(encoder: Encoder, value: LogEvent) {
    val desc = descriptor
    val compositeEncoder = encoder.beginStructure(desc)
    compositeEncoder.encodeStringElement(desc, 0, value.date)
    val serializers = LogEvent.serializers
    compositeEncoder.encodeSerializableElement(desc, 1, serializers[1]!!.value as KSerializer<EventType>, value.type)
    compositeEncoder.encodeSerializableElement(desc, 2, serializers[2]!!.value as KSerializer<EventLevel>, value.level)
    // An empty thread is written only when the encoder reports that defaults should be encoded;
    // any other value is always written.
    if (compositeEncoder.shouldEncodeElementDefault(desc, 3) || value.thread != "") {
      compositeEncoder.encodeStringElement(desc, 3, value.thread)
    }
    compositeEncoder.encodeStringElement(desc, 4, value.content)
    if (compositeEncoder.shouldEncodeElementDefault(desc, 5) || value.order != 0L) {
      compositeEncoder.encodeLongElement(desc, 5, value.order)
    }
    compositeEncoder.endStructure(desc)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
