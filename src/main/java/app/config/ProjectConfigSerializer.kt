/*
 * This serializer handles ProjectConfig, whose single required element is keys. The list
 * serializer for keys comes from ProjectConfig.serializers[0], so the descriptor,
 * childSerializers, deserialize and serialize all share one instance. Decoding loops over element
 * indices and records keys in a one-bit mask. It fails with a missing-field error if keys never
 * appears.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.config

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ProjectConfigSerializer: GeneratedSerializer<ProjectConfig> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("io.ellarix.sdk.ProjectConfig") {
        // Reading value here builds the lazy list serializer when this object is first
        // initialized.
        element("keys", ProjectConfig.Companion.serializers[0].value.descriptor)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(ProjectConfig.Companion.serializers[0].value)
    override fun deserialize(decoder: Decoder): ProjectConfig {
        var keys: List<ApplicationConfig>? = null
        var seen = 0
        val seq = decoder.beginStructure(descriptor)
        val serializers = ProjectConfig.Companion.serializers
        var idx: Int
        while (true) {
            idx = seq.decodeElementIndex(descriptor)
            when (idx) {
                // The earlier list is passed as previousValue, so a repeated keys field is merged
                // by the list serializer instead of replacing the first list.
                0 -> { keys = seq.decodeSerializableElement(descriptor, 0, serializers[0].value, keys); seen = seen or 0b000001 }
                CompositeDecoder.Companion.DECODE_DONE -> break
                else -> throw UnknownFieldException(idx)
            }
        }
        seq.endStructure(descriptor)
        // For example, an empty JSON object leaves seen at 0 and throws naming keys, while an
        // empty array sets the bit and yields an empty list.
        if ((seen and 0b000001) != 0b000001) {
            throwMissingFieldException(seen, 0b000001, descriptor)
        }
        return ProjectConfig(keys!!)
    }
    override fun serialize(encoder: Encoder, value: ProjectConfig) {
        val seq = encoder.beginStructure(descriptor)
        // keys is always written, even when the list is empty.
        seq.encodeSerializableElement(descriptor, 0, ProjectConfig.Companion.serializers[0].value, value.keys)
        seq.endStructure(descriptor)
    }
}
