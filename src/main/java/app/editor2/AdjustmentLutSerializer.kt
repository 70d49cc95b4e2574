/*
 * Hand-written kotlinx.serialization serializer for EditorMenuScreen.AdjustmentLut, which has one
 * required element, adjustmentType. serialize writes that element at index 0. deserialize reads
 * elements until DECODE_DONE, then checks that the field appeared before it builds the object. The
 * file-level Suppress allows use of the internal GeneratedSerializer and
 * PluginGeneratedSerialDescriptor types.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.editor2

import adjust.AdjustmentType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.serializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object AdjustmentLutSerializer : GeneratedSerializer<EditorMenuScreen.AdjustmentLut> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.screenshot.editor.ui.editor.components.group.EditorMenuScreen.AdjustmentLut",
        this,
        1,
    ).apply {
        // false marks the element as not optional, which is why deserialize throws when it is
        // absent.
        addElement("adjustmentType", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(serializer<AdjustmentType>())
    }

    override fun deserialize(decoder: Decoder): EditorMenuScreen.AdjustmentLut {
        val composite = decoder.beginStructure(descriptor)
        var adjustmentType: AdjustmentType? = null
        // seen becomes 1 only after element 0 is decoded; if it stays 0, the input lacked
        // adjustmentType and MissingFieldException follows.
        var seen = 0
        var reading = true
        while (reading) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    // A repeated element is decoded again, with the earlier value passed in as the
                    // previous one.
                    adjustmentType = composite.decodeSerializableElement(
                        descriptor,
                        0,
                        serializer<AdjustmentType>(),
                        adjustmentType,
                    )
                    seen = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        if (seen == 0) {
            throw MissingFieldException("adjustmentType", descriptor.serialName)
        }
        // The non-null assertion relies on seen being 1, which is set only right after
        // adjustmentType is assigned.
        return EditorMenuScreen.AdjustmentLut(adjustmentType!!)
    }

    override fun serialize(encoder: Encoder, value: EditorMenuScreen.AdjustmentLut) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, serializer<AdjustmentType>(), value.adjustmentType)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
