/*
 * A hand-written kotlinx.serialization serializer for RawEventJsonArray in the plugin-generated
 * style. The descriptor declares two elements, with "array" required and "sessionId" optional.
 * deserialize records which elements it read in a bit mask and hands the mask to the
 * RawEventJsonArray constructor that checks it. serialize always writes the array and writes
 * sessionId only when it is non-empty or the format asks for defaults. Visibility checks are
 * suppressed for the whole file so it can reach internal serialization classes.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.data.json

import kotlinx.serialization.ExperimentalSerializationApi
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
import app.data.json.RawEventJsonArray.Companion.CHILD_SERIALIZERS

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object RawEventJsonArraySerializer : GeneratedSerializer<RawEventJsonArray> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("io.ellarix.data.json.RaEvAr", this, 2).apply {
            // Element order fixes the indexes 0 and 1 that deserialize and serialize use.
            addElement("array", false)
            addElement("sessionId", true)
        }

    /**
     * The order must match the descriptor's element indexes.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(CHILD_SERIALIZERS[0]!!.value, String.serializer())

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): RawEventJsonArray {
        var items: Array<LogEvent>? = null
        var sessionId: String? = null
        // bit 0: "array" was read, bit 1: "sessionId" was read
        var flags = 0
        val composite = decoder.beginStructure(descriptor)
        val serializers = CHILD_SERIALIZERS
        var shouldContinue = true
        while (shouldContinue) {
            // Elements may arrive in any order. A repeated "array" is decoded with the earlier
            // value passed in, and a repeated sessionId overwrites the earlier one.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> shouldContinue = false
                0 -> {
                    items = composite.decodeSerializableElement(
                        descriptor,
                        0,
                        serializers[0]!!.value as KSerializer<Array<LogEvent>>,
                        items
                    )
                    flags = flags or 1
                }

                1 -> {
                    sessionId = composite.decodeStringElement(descriptor, 1)
                    flags = flags or 2
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Example: input with only "array" gives flags 1 and an empty sessionId. Input without
        // "array" gives flags 0, so the constructor throws.
        return RawEventJsonArray(flags, items, sessionId)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: RawEventJsonArray) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(
            descriptor,
            0,
            CHILD_SERIALIZERS[0]!!.value as KSerializer<Array<LogEvent>>,
            value.items
        )
        // Example: sessionId "abc" is always written. An empty sessionId is written only when the
        // format encodes defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.sessionId != "") {
            composite.encodeStringElement(descriptor, 1, value.sessionId)
        }
        composite.endStructure(descriptor)
    }

    /**
     * Falls back to the interface default, since RawEventJsonArray has no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()

}
