/*
 * Serializable wrapper around an array of LogEvent plus a session id, encoded by
 * RawEventJsonArraySerializer under the names "array" and "sessionId". Equality and hash compare
 * array contents rather than array identity. Two instances holding different arrays of equal
 * events are therefore equal. The public constructor always leaves sessionId empty.
 */
package app.data.json

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlin.LazyThreadSafetyMode

@Serializable(with = RawEventJsonArraySerializer::class)
class RawEventJsonArray {
    val items: Array<LogEvent>
    val sessionId: String

    constructor(items: Array<LogEvent>) {
        this.items = items
        sessionId = ""
    }

    // Used by the serializer: "array" is required, "sessionId" falls back to an empty string.
    @OptIn(InternalSerializationApi::class)
    constructor(seenFields: Int, items: Array<LogEvent>?, sessionId: String?) {
        // Bit 0 of seenFields must be set. Example: seenFields 2 (only sessionId read) throws a
        // missing-field exception for "array".
        if (1 != (seenFields and 1)) {
            throwMissingFieldException(seenFields, 1, RawEventJsonArraySerializer.descriptor)
        }
        this.items = items as Array<LogEvent>
        // Example: seenFields 1 gives an empty sessionId even when a value was passed in.
        this.sessionId = if ((seenFields and 2) == 0) "" else sessionId as String
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        other as RawEventJsonArray
        if (!items.contentEquals(other.items)) {
            return false
        }
        return sessionId == other.sessionId
    }

    /**
     * Built from the same content that equals compares, so equal instances hash alike.
     */
    override fun hashCode(): Int = sessionId.hashCode() + items.contentHashCode() * 31

    /**
     * Shows only the number of events, not the events themselves.
     */
    override fun toString(): String = "RawEventJsonArray(array=${items.size}, sessionId='$sessionId')"

    @OptIn(ExperimentalSerializationApi::class)
    companion object {
        /**
         * Index 0 lazily builds the array serializer. Index 1 is null because the String
         * serializer is taken directly. PUBLICATION mode lets threads race to build the
         * serializer, but all of them see one published value.
         */
        val CHILD_SERIALIZERS: Array<Lazy<KSerializer<*>>?> = arrayOf<Lazy<KSerializer<*>>?>(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ArraySerializer(LogEvent.serializer()) },
            null
        )

    }
}
