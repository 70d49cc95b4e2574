/*
 * Converts an ApCo, holding an Int refreshRate and a Boolean forceRefresh, to and from any
 * kotlinx.serialization format. The descriptor fixes refreshRate at index 0 and forceRefresh at
 * index 1. Deserialize reads the elements in whatever order the decoder reports them and marks
 * each one in a bit mask. Serialize always writes both elements in index order.
 */
package app.data.json

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object ApCoSerializer : GeneratedSerializer<ApCo> {
  /**
   * Both elements are added as non-optional, so the input must hold both, and the indices used
   * below must keep this order.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("io.ellarix.data.json.ApCo", ApCoSerializer, 2).apply {
    addElement("refreshRate", false)
    addElement("forceRefresh", false)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer, BooleanSerializer)

  override fun deserialize(decoder: Decoder): ApCo {
    val desc = descriptor
    val compositeDecoder = decoder.beginStructure(desc)
    var refreshRate = 0
    var forceRefresh = false
    var i = 0
    loop@ while (true) {
      val index = compositeDecoder.decodeElementIndex(desc)
      when (index) {
        -1 -> break@loop
        0 -> {
          refreshRate = compositeDecoder.decodeIntElement(desc, 0)
          i = i or 0x1
        }
        1 -> {
          forceRefresh = compositeDecoder.decodeBooleanElement(desc, 1)
          i = i or 0x2
        }
        else -> throw UnknownFieldException(index)
      }
    }
    compositeDecoder.endStructure(desc)
    // Every element is required
    if ((i and 0x3) != 0x3) {
      // For example, input with only refreshRate leaves i at 0x1; 0x1 and 0x3 is 0x1, so the
      // exception names forceRefresh as missing.
      throwMissingFieldException(i, 0x3, desc)
    }
    return ApCo(refreshRate, forceRefresh)
  }

  override fun serialize(encoder: Encoder, value: ApCo) {
    val desc = descriptor
    val compositeEncoder = encoder.beginStructure(desc)
    compositeEncoder.encodeIntElement(desc, 0, value.refreshRate)
    compositeEncoder.encodeBooleanElement(desc, 1, value.forceRefresh)
    compositeEncoder.endStructure(desc)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
