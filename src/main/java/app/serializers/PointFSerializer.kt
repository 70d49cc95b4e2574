/*
 * Serializes an Android PointF as a structure of two floats, x at index 0 and y at index 1.
 * serialize writes both fields in order and then closes the structure. deserialize reads the
 * indices the decoder reports, leaving a missing coordinate at 0, and builds the point once no
 * more known elements come.
 */
package app.serializers

import android.graphics.PointF
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PointFSerializer : KSerializer<PointF> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("PointF") {
            element<Float>("x")
            element<Float>("y")
        }

    // Reads elements until an index other than 0 or 1 is returned
    override fun deserialize(decoder: Decoder): PointF {
        with(decoder.beginStructure(descriptor)) {
            var x = 0f
            var y = 0f
            while (true) {
                when (decodeElementIndex(descriptor)) {
                    0 -> x = decodeFloatElement(descriptor, 0)
                    1 -> y = decodeFloatElement(descriptor, 1)
                    else -> {
                        // For input holding only y = 2.5, x stays 0 and this yields PointF(0,
                        // 2.5); the point is built before endStructure closes the input.
                        val point = PointF(x, y)
                        endStructure(descriptor)
                        return point
                    }
                }
            }
        }
    }

    override fun serialize(encoder: Encoder, value: PointF) = with(encoder.beginStructure(descriptor)) {
        encodeFloatElement(descriptor, 0, value.x)
        encodeFloatElement(descriptor, 1, value.y)
        endStructure(descriptor)
    }
}
