/*
 * Bundles a SessionInfo with a list of recent LogEvent entries. SessionBatchSerializer takes the
 * list serializer from the companion table, whose index 0 stays null because the session
 * serializer is used directly.
 */
package app.data.json

import app.lambdas.SerializerLambda
import kotlin.LazyThreadSafetyMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = SessionBatchSerializer::class)
internal data class SessionBatch(val session: SessionInfo, val lastEvents: List<LogEvent>) {
  // Text form keeps the serial class name
  override fun toString(): String = "Ba(session=$session, lastEvents=$lastEvents)"

  internal companion object {
    val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(null, lazy(LazyThreadSafetyMode.PUBLICATION, SerializerLambda(13)))
  }
}
