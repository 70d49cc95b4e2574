/*
 * Builds one kotlinx.serialization child serializer on demand, chosen by the kind number given at
 * construction.
 */
package app.lambdas

import app.data.events.EventLevel
import app.data.events.EventType
import app.data.json.LogEvent
import app.data.json.LogEventSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.ListSerializer

/** The lazily built child serializers of the SDK's JSON classes, one per kind. */
class SerializerLambda(private val kind: Int) : () -> KSerializer<*> {
    /**
     * Kinds 13 to 15 each pick their own serializer, and every other kind falls through to
     * EventLevel's.
     */
    @OptIn(ExperimentalSerializationApi::class)
    override fun invoke(): KSerializer<*> = when (kind) {
        13 -> ListSerializer(LogEventSerializer)
        // The element KClass lets the serializer build a typed LogEvent array on decode.
        14 -> ArraySerializer(LogEvent::class, LogEventSerializer)
        15 -> EventType.serializer()
        else -> EventLevel.serializer()
    }
}
