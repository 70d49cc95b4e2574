/*
 * Serializes a list of PointF by delegating to the library's list serializer around
 * PointFSerializer, so every element uses the two-float x/y layout and the descriptor matches the
 * encoded form.
 */
package app.serializers

import android.graphics.PointF
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PointListSerializer : KSerializer<List<PointF>> {
    override val descriptor = ListSerializer(PointFSerializer).descriptor

    override fun deserialize(decoder: Decoder): List<PointF> =
        decoder.decodeSerializableValue(ListSerializer(PointFSerializer))

    override fun serialize(encoder: Encoder, value: List<PointF>) =
        encoder.encodeSerializableValue(ListSerializer(PointFSerializer), value)
}
