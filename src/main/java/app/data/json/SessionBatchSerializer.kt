/*
 * Encodes and decodes a SessionBatch as a two-element structure, session then lastEvents, in the
 * same way as CrashReportSerializer but with a List instead of an array. session goes through
 * SessionInfoSerializer, and lastEvents goes through the lazy serializer at
 * SessionBatch.serializers[1], which is cast at each use. Both elements are required: decoding
 * accepts them in any order, tracks them in a bit mask and throws if either one is absent.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object SessionBatchSerializer : GeneratedSerializer<SessionBatch> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("io.ellarix.data.json.Ba", SessionBatchSerializer, 2).apply {
    addElement("session", false)
    addElement("lastEvents", false)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    // The entries follow descriptor order, and reading value builds the list serializer on its
    // first use.
    return arrayOf(SessionInfoSerializer, SessionBatch.serializers[1]!!.value)
  }

  override fun deserialize(decoder: Decoder): SessionBatch {
    val desc = descriptor
    val compositeDecoder = decoder.beginStructure(desc)
    val serializers = SessionBatch.serializers
    var session: SessionInfo? = null
    var lastEvents: List<LogEvent>? = null
    var seen = 0
    loop@ while (true) {
      val index = compositeDecoder.decodeElementIndex(desc)
      when (index) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          session = compositeDecoder.decodeSerializableElement(desc, 0, SessionInfoSerializer, session)
          seen = seen or 0x1
        }
        1 -> {
          lastEvents = compositeDecoder.decodeSerializableElement(desc, 1, serializers[1]!!.value as KSerializer<List<LogEvent>>, lastEvents)
          seen = seen or 0x2
        }
        else -> throw UnknownFieldException(index)
      }
    }
    compositeDecoder.endStructure(desc)
    // Every element is required
    if ((seen and 0x3) != 0x3) {
      // For example, a batch with session but no lastEvents leaves seen at 0x1, which fails the
      // 0x3 test, and the exception is raised before any !! below runs.
      throwMissingFieldException(seen, 0x3, desc)
    }
    return SessionBatch(session!!, lastEvents!!)
  }

  override fun serialize(encoder: Encoder, value: SessionBatch) {
    val desc = descriptor
    val compositeEncoder = encoder.beginStructure(desc)
    // Both elements are written every time in index order; nothing is skipped as a default.
    compositeEncoder.encodeSerializableElement(desc, 0, SessionInfoSerializer, value.session)
    compositeEncoder.encodeSerializableElement(desc, 1, SessionBatch.serializers[1]!!.value as KSerializer<List<LogEvent>>, value.lastEvents)
    compositeEncoder.endStructure(desc)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
