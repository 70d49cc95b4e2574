/*
 * Writes and reads CurveData as a structure of four elements, rgb, red, green and blue, each a
 * point list handled by PointListSerializer. The descriptor fixes these names at indices 0 to 3,
 * and serialize, deserialize and childSerializers all rely on that order, so all of them must
 * change together. Decoding takes elements in whatever order the format reports them and records
 * each one in a bit mask. It fails on an unknown index or when any of the four elements is
 * missing. The file-level suppression lets the code reach kotlinx.serialization internals such as
 * throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.filter

import android.graphics.PointF
import app.serializers.PointListSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object CurveDataSerializer : GeneratedSerializer<CurveData> {
    /**
     * The serial name is the fixed string below rather than this class's own package path, so any
     * format that records serial names stores that string, and changing it changes the stored
     * data.
     */
    override val descriptor: SerialDescriptor = run {
        val elementsCount = 4
        PluginGeneratedSerialDescriptor("com.screenshot.editor.domain.filter.adjustment.CurveData", CurveDataSerializer, elementsCount).apply {
            // Passing false marks every element as required rather than optional.
            addElement("rgb", false)
            addElement("red", false)
            addElement("green", false)
            addElement("blue", false)
        }
    }

    /**
     * One serializer per element, listed in descriptor index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(PointListSerializer, PointListSerializer, PointListSerializer, PointListSerializer)

    override fun deserialize(decoder: Decoder): CurveData {
        // Every beginStructure is matched by the endStructure call after the loop.
        val composite = decoder.beginStructure(descriptor)
        // Bit i is set once element i has been decoded; for example, reading only rgb and blue
        // gives 0b1001.
        var seenBits = 0
        var rgb: List<PointF>? = null;
        var red: List<PointF>? = null;
        var green: List<PointF>? = null;
        var blue: List<PointF>? = null;
        // The loop runs until the format reports DECODE_DONE, so elements may arrive in any order.
        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    // all fields were read
                    break
                }

                0 -> {
                    // The current value is passed in as previousValue, and if an index repeats,
                    // the later decoded list replaces the earlier one.
                    rgb = composite.decodeSerializableElement(descriptor, 0, PointListSerializer, rgb);
                    seenBits = seenBits or 0b1
                }

                1 -> {
                    red = composite.decodeSerializableElement(descriptor, 1, PointListSerializer, red);
                    seenBits = seenBits or 0b10
                }

                2 -> {
                    green = composite.decodeSerializableElement(descriptor, 2, PointListSerializer, green);
                    seenBits = seenBits or 0b100
                }

                3 -> {
                    blue = composite.decodeSerializableElement(descriptor, 3, PointListSerializer, blue);
                    seenBits = seenBits or 0b1000
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)

        // every element is required
        if (0b1111 != (seenBits and 0b1111)) {
            throwMissingFieldException(seenBits, 0b1111, descriptor)
        }
        // The mask check has already ensured that all four variables were assigned, so the !!
        // assertions hold.
        return CurveData(rgb!!, red!!, green!!, blue!!)
    }

    /**
     * All four lists are always written, in index order, with none skipped.
     */
    override fun serialize(encoder: Encoder, value: CurveData) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, PointListSerializer, value.rgb)
        composite.encodeSerializableElement(descriptor, 1, PointListSerializer, value.red)
        composite.encodeSerializableElement(descriptor, 2, PointListSerializer, value.green)
        composite.encodeSerializableElement(descriptor, 3, PointListSerializer, value.blue)

        composite.endStructure(descriptor)
    }

    /**
     * CurveData has no type parameters, so there is nothing to list.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
