/*
 * This serializer reads and writes ApplicationConfig by hand, with the fields in any order. Each
 * field that arrives sets a bit in a mask, and decoding fails if any of the first four is missing.
 * The descriptor's element order fixes indices 0 to 5, and deserialize, serialize and
 * childSerializers all rely on those indices. isDefault goes through TruthyBooleanSerializer, so
 * loose JSON values such as "no" or "0" decode as false.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.config

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Suppress("UNCHECKED_CAST")
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ApplicationConfigSerializer : GeneratedSerializer<ApplicationConfig> {
    /**
     * Element order here defines the indices used by the when branches and the seen bits, so
     * reordering elements shifts every index below.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("io.ellarix.sdk.ApplicationConfig") {
            element<String>("appId")
            element<String>("applicationPackageName")
            element<String>("keyId")
            element<String>("apiKey")
            // Marking these two optional lets input omit them without a missing-field error; they
            // then stay null.
            element<String?>("flavor", isOptional = true)
            element<Boolean?>("isDefault", isOptional = true)
        }

    /**
     * This must list one serializer per descriptor element in the same order.
     * TruthyBooleanSerializer is declared for Boolean?, so it is cast to KSerializer<Boolean>
     * before being wrapped with nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            (TruthyBooleanSerializer as KSerializer<Boolean>).nullable,
        )

    override fun deserialize(decoder: Decoder): ApplicationConfig {
        // Bit n is set when element n is read. For example, input with only appId and apiKey
        // leaves seen at 0b001001.
        var seen = 0
        var appId: String? = null
        var applicationPackageName: String? = null
        var keyId: String? = null
        var apiKey: String? = null
        var flavor: String? = null
        var isDefault: Boolean? = null
        val seq = decoder.beginStructure(descriptor)
        var idx: Int
        while (true) {
            // decodeElementIndex returns the index of the next field present, or DECODE_DONE at
            // the end of the object; any other index is rejected below.
            idx = seq.decodeElementIndex(descriptor)
            when (idx) {
                0 -> {
                    appId = seq.decodeStringElement(descriptor, 0)
                    seen = seen or 0b000001
                }

                1 -> {
                    applicationPackageName = seq.decodeStringElement(descriptor, 1)
                    seen = seen or 0b000010
                }

                2 -> {
                    keyId = seq.decodeStringElement(descriptor, 2)
                    seen = seen or 0b000100
                }

                3 -> {
                    apiKey = seq.decodeStringElement(descriptor, 3)
                    seen = seen or 0b001000
                }

                4 -> {
                    // The current flavor is passed as previousValue, so a repeated key simply
                    // replaces the earlier string.
                    flavor = seq.decodeNullableSerializableElement(descriptor, 4, String.serializer().nullable, flavor)
                    seen = seen or 0b010000
                }

                5 -> {
                    isDefault =
                        seq.decodeNullableSerializableElement(
                            descriptor,
                            5,
                            (TruthyBooleanSerializer as KSerializer<Boolean>).nullable,
                            isDefault,
                        )
                    seen = seen or 0b100000
                }

                CompositeDecoder.Companion.DECODE_DONE -> break
                else -> throw UnknownFieldException(idx)
            }
        }
        // endStructure runs before validation so the decoder finishes consuming the object even
        // when a required field turns out to be missing.
        seq.endStructure(descriptor)
        // The first four fields are required
        if ((seen and 0b001111) != 0b001111) {
            // For example, seen 0b010111 lacks bit 3, so the exception reports apiKey as missing.
            throwMissingFieldException(seen, 0b001111, descriptor)
        }
        // These non-null assertions cannot fail after the mask check, because each required bit is
        // set only in the branch that assigns a non-null string.
        return ApplicationConfig(appId!!, applicationPackageName!!, keyId!!, apiKey!!, flavor, isDefault)
    }

    override fun serialize(
        encoder: Encoder,
        value: ApplicationConfig,
    ) {
        val seq = encoder.beginStructure(descriptor)
        seq.encodeStringElement(descriptor, 0, value.appId)
        seq.encodeStringElement(descriptor, 1, value.applicationPackageName)
        seq.encodeStringElement(descriptor, 2, value.keyId)
        seq.encodeStringElement(descriptor, 3, value.apiKey)
        // Optional fields are written only when non-null or when the format asks for defaults; an
        // omitted flavor decodes back as null.
        if (seq.shouldEncodeElementDefault(descriptor, 4) || value.flavor != null) {
            seq.encodeNullableSerializableElement(descriptor, 4, String.serializer().nullable, value.flavor)
        }
        if (seq.shouldEncodeElementDefault(descriptor, 5) || value.isDefault != null) {
            seq.encodeNullableSerializableElement(
                descriptor,
                5,
                (TruthyBooleanSerializer as KSerializer<Boolean>).nullable,
                value.isDefault,
            )
        }
        seq.endStructure(descriptor)
    }
}
