/*
 * TruthyBooleanSerializer decodes loose JSON values into a nullable Boolean. JSON null becomes
 * null and true or false keep their value. Strings in falsyValues become false, and any other
 * primitive, object or array becomes true.
 */
package app.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull

object TruthyBooleanSerializer : KSerializer<Boolean?> {

    val falsyValues = setOf("false", "0", "", "no", "off")

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("TruthyBoolean", PrimitiveKind.BOOLEAN)

    override fun deserialize(decoder: Decoder): Boolean? {
        // Formats other than JSON fall back to a plain boolean read.
        val jsonDecoder = decoder as? JsonDecoder ?: return decoder.decodeBoolean()
        return when (val element = jsonDecoder.decodeJsonElement()) {
            is JsonNull -> null
            is JsonPrimitive -> {
                when {
                    element.booleanOrNull == false -> false
                    element.booleanOrNull == true -> true
                    // Content is lowercased and trimmed first, so " OFF ", "No" and the number 0
                    // give false, while "1", "yes" or 2 give true.
                    element.contentOrNull?.lowercase()?.trim() in falsyValues -> false
                    else -> true
                }
            }
            else -> true
        }
    }

    override fun serialize(encoder: Encoder, value: Boolean?) {
        // A null value writes nothing here; nullable wrappers write null themselves before
        // reaching this method.
        if (value != null) encoder.encodeBoolean(value)
    }
}
