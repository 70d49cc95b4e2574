/*
 * Writes and reads HueData as a structure of two floats, value1 at index 0 and value2 at index 1.
 * The descriptor, the childSerializers list and both directions of the conversion share that index
 * order. Decoding accepts the elements in any order, records each in a bit mask, and throws on an
 * unknown index or when either float is missing.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.filter

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object HueDataSerializer : GeneratedSerializer<HueData> {
    /**
     * The serial name is the fixed string below, not this package's path, and formats that record
     * serial names store it as written.
     */
    override val descriptor: SerialDescriptor = run {
        val elementsCount = 2
        PluginGeneratedSerialDescriptor("com.screenshot.editor.domain.filter.adjustment.HueData", HueDataSerializer, elementsCount).apply {
            addElement("value1", false)
            addElement("value2", false)
        }
    }

    /**
     * Float serializers for the two elements, in index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Float.serializer(), Float.serializer())

    override fun deserialize(decoder: Decoder): HueData {
        val composite = decoder.beginStructure(descriptor)
        // Bit 0 marks value1 and bit 1 marks value2; for example, decoding only value2 leaves
        // 0b10.
        var seenBits = 0
        // These 0.0F starting values never reach HueData, because the mask check throws unless
        // both floats were decoded.
        var value1: Float = 0.0F;
        var value2: Float = 0.0F;
        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    // all fields were read
                    break
                }

                0 -> {
                    // If an index repeats, the later float overwrites the earlier one.
                    value1 = composite.decodeFloatElement(descriptor, 0);
                    seenBits = seenBits or 0b1
                }

                1 -> {
                    value2 = composite.decodeFloatElement(descriptor, 1);
                    seenBits = seenBits or 0b10
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)

        // both elements are required
        if (0b11 != (seenBits and 0b11)) {
            throwMissingFieldException(seenBits, 0b11, descriptor)
        }
        return HueData(value1, value2)
    }

    /**
     * Both floats are always written, value1 first.
     */
    override fun serialize(encoder: Encoder, value: HueData) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeFloatElement(descriptor, 0, value.value1)
        composite.encodeFloatElement(descriptor, 1, value.value2)

        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
