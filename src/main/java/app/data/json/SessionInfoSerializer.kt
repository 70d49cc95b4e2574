/*
 * Encodes and decodes a SessionInfo as a nine-element structure in constructor order: six strings,
 * two Longs and a final string. Unlike LogEventSerializer, every element is declared required, so
 * the constructor defaults in SessionInfo never fill gaps on input. Serialize writes all nine
 * elements each time. Decoding accepts the elements in any order, sets one bit per element index
 * in seen, and throws after endStructure if any bit is missing.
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

internal object SessionInfoSerializer : GeneratedSerializer<SessionInfo> {
  /**
   * None of the nine elements is optional; changing that would also require changing the mask in
   * deserialize and the writes in serialize.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("io.ellarix.data.json.NeSs", SessionInfoSerializer, 9).apply {
    addElement("id", false)
    addElement("deviceOs", false)
    addElement("deviceOsVersion", false)
    addElement("deviceName", false)
    addElement("deviceMan", false)
    addElement("versionName", false)
    addElement("versionCode", false)
    addElement("refreshInterval", false)
    addElement("sdkVersion", false)
  }

  /**
   * Entries line up by index with the descriptor: indices 6 and 7 are the Longs versionCode and
   * refreshInterval, and all the others are strings.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      StringSerializer,
      StringSerializer,
      StringSerializer,
      StringSerializer,
      StringSerializer,
      StringSerializer,
      LongSerializer,
      LongSerializer,
      StringSerializer
  )

  override fun deserialize(decoder: Decoder): SessionInfo {
    val desc = descriptor
    val compositeDecoder = decoder.beginStructure(desc)
    var id: String? = null
    var deviceOs: String? = null
    var deviceOsVersion: String? = null
    var deviceName: String? = null
    var deviceMan: String? = null
    var versionName: String? = null
    // The Longs start at 0L only so that they have a value; the mask check rejects input that
    // lacks them, so these zeros never reach the result.
    var versionCode = 0L
    var refreshInterval = 0L
    var sdkVersion: String? = null
    var seen = 0
    loop@ while (true) {
      val index = compositeDecoder.decodeElementIndex(desc)
      when (index) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          id = compositeDecoder.decodeStringElement(desc, 0)
          seen = seen or 0x1
        }
        1 -> {
          deviceOs = compositeDecoder.decodeStringElement(desc, 1)
          seen = seen or 0x2
        }
        2 -> {
          deviceOsVersion = compositeDecoder.decodeStringElement(desc, 2)
          seen = seen or 0x4
        }
        3 -> {
          deviceName = compositeDecoder.decodeStringElement(desc, 3)
          seen = seen or 0x8
        }
        4 -> {
          deviceMan = compositeDecoder.decodeStringElement(desc, 4)
          seen = seen or 0x10
        }
        5 -> {
          versionName = compositeDecoder.decodeStringElement(desc, 5)
          seen = seen or 0x20
        }
        6 -> {
          versionCode = compositeDecoder.decodeLongElement(desc, 6)
          seen = seen or 0x40
        }
        7 -> {
          refreshInterval = compositeDecoder.decodeLongElement(desc, 7)
          seen = seen or 0x80
        }
        8 -> {
          sdkVersion = compositeDecoder.decodeStringElement(desc, 8)
          seen = seen or 0x100
        }
        else -> throw UnknownFieldException(index)
      }
    }
    compositeDecoder.endStructure(desc)
    // Every element is required
    if ((seen and 0x1ff) != 0x1ff) {
      // 0x1ff sets the low nine bits, one per element. For example, input lacking sdkVersion gives
      // seen 0xFF; 0xFF and 0x1ff is 0xFF, so the exception names sdkVersion.
      throwMissingFieldException(seen, 0x1ff, desc)
    }
    // Every !! comes after the full mask check, so each string variable was assigned.
    return SessionInfo(id!!, deviceOs!!, deviceOsVersion!!, deviceName!!, deviceMan!!, versionName!!, versionCode,
        refreshInterval, sdkVersion!!)
  }

  override fun serialize(encoder: Encoder, value: SessionInfo) {
    val desc = descriptor
    val compositeEncoder = encoder.beginStructure(desc)
    // Each field is written unconditionally, defaults included, so decoding this output always
    // passes the nine-bit check.
    compositeEncoder.encodeStringElement(desc, 0, value.id)
    compositeEncoder.encodeStringElement(desc, 1, value.deviceOs)
    compositeEncoder.encodeStringElement(desc, 2, value.deviceOsVersion)
    compositeEncoder.encodeStringElement(desc, 3, value.deviceName)
    compositeEncoder.encodeStringElement(desc, 4, value.deviceMan)
    compositeEncoder.encodeStringElement(desc, 5, value.versionName)
    compositeEncoder.encodeLongElement(desc, 6, value.versionCode)
    compositeEncoder.encodeLongElement(desc, 7, value.refreshInterval)
    compositeEncoder.encodeStringElement(desc, 8, value.sdkVersion)
    compositeEncoder.endStructure(desc)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
