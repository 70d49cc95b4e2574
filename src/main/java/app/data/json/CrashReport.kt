/*
 * Pairs a SessionInfo with an array of LogEvent entries, and CrashReportSerializer takes its array
 * serializer from the companion table here.
 */
package app.data.json

import app.lambdas.SerializerLambda
import kotlin.LazyThreadSafetyMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = CrashReportSerializer::class)
internal data class CrashReport(val sessionInfo: SessionInfo, val events: Array<LogEvent>) {
  // Events are compared by content, not by array identity
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as CrashReport
    if (sessionInfo != other.sessionInfo) return false
    if (!events.contentEquals(other.events)) return false
    return true
  }

  override fun hashCode(): Int {
    var result = sessionInfo.hashCode()
    result = 31 * result + events.contentHashCode()
    return result
  }

  internal companion object {
    /**
     * Entries are indexed by element position. sessionInfo has no entry because its serializer is
     * used directly. The events serializer is built on first use; PUBLICATION mode may run the
     * builder more than once under contention, but every reader gets the one published value.
     */
    val serializers: Array<Lazy<KSerializer<*>>?> =
        arrayOf(null, lazy(LazyThreadSafetyMode.PUBLICATION, SerializerLambda(14)))
  }
}
