/*
 * Encodes and decodes a CrashReport as a two-element structure. sessionInfo goes through
 * SessionInfoSerializer, and events goes through the lazily built serializer in
 * CrashReport.serializers[1]. The descriptor's element order, childSerializers and the indices
 * used in deserialize and serialize must all agree. Decoding takes the elements in any order,
 * marks each one in a bit mask and rejects input that lacks either one.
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

internal object CrashReportSerializer : GeneratedSerializer<CrashReport> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("io.ellarix.data.json.CrashReport", CrashReportSerializer, 2).apply {
    addElement("sessionInfo", false)
    addElement("events", false)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    // Reading value here creates the lazy events serializer if no earlier call has done so.
    return arrayOf(SessionInfoSerializer, CrashReport.serializers[1]!!.value)
  }

  override fun deserialize(decoder: Decoder): CrashReport {
    val desc = descriptor
    val compositeDecoder = decoder.beginStructure(desc)
    val serializers = CrashReport.serializers
    var sessionInfo: SessionInfo? = null
    var events: Array<LogEvent>? = null
    var seen = 0
    loop@ while (true) {
      val index = compositeDecoder.decodeElementIndex(desc)
      when (index) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          sessionInfo = compositeDecoder.decodeSerializableElement(desc, 0, SessionInfoSerializer, sessionInfo)
          seen = seen or 0x1
        }
        1 -> {
          // The table entry is typed KSerializer<*>, so it is cast to the array type at each use,
          // and the value decoded so far is passed back as the previous value.
          events = compositeDecoder.decodeSerializableElement(desc, 1, serializers[1]!!.value as KSerializer<Array<LogEvent>>, events)
          seen = seen or 0x2
        }
        else -> throw UnknownFieldException(index)
      }
    }
    compositeDecoder.endStructure(desc)
    // Every element is required
    if ((seen and 0x3) != 0x3) {
      throwMissingFieldException(seen, 0x3, desc)
    }
    // Both !! are reached only after the mask check above, which shows that each variable was
    // assigned.
    return CrashReport(sessionInfo!!, events!!)
  }

  override fun serialize(encoder: Encoder, value: CrashReport) {
    val desc = descriptor
    val compositeEncoder = encoder.beginStructure(desc)
    compositeEncoder.encodeSerializableElement(desc, 0, SessionInfoSerializer, value.sessionInfo)
    compositeEncoder.encodeSerializableElement(desc, 1, CrashReport.serializers[1]!!.value as KSerializer<Array<LogEvent>>, value.events)
    compositeEncoder.endStructure(desc)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
