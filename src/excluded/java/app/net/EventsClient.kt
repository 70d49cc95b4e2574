package app.net

import app.common.DetailedOutcome
import app.common.LazyRef
import app.common.Outcome
import app.consent.ConsentHelper
import app.data.json.CrashReport
import app.data.json.LogEvent
import app.data.json.RawEventJsonArray
import app.data.json.SessionInfo
import app.data.json.SessionResponse
import app.http.HttpGateway
import app.logging.LoggerDelegate
import app.sdk.SdkConfig
import app.serial.SerialContext
import app.serializers.SerializerWrappers
import app.support.Capacity
import app.sync.LockFactory
import app.text.Numbers
import java.io.Serializable

/**
 * Sends session updates, crash reports and raw events to the backend.
 */
class EventsClient(
    logger: LoggerDelegate,
    val session: SdkConfig,
    val serviceLocator: ResultHolder,
    val serializer: SerialContext,
) {
    /**
     * sendRawEvents checks and updates its "events" rate limit through this helper.
     */
    val backend = ConsentHelper().apply {
        primary = logger
        secondary = Capacity(6)
        tertiary = LockFactory.create()
        quaternary = mutableMapOf()
    }

    private fun gateway(): GatewayClient {
        return (serviceLocator.payload as LazyRef<*>).value as GatewayClient
    }

    suspend fun fetchSession(): Serializable {
        // Throws NullPointerException when no session info has been set.
        val res = session.sessionInfo!!
        val path = "/api/v1/private/sessions/${res.id}"
        val response = (gateway() as HttpGateway).sendRequest(HttpMethod.PUT, path, res) as RequestResult

        // Retry-After is read only for retryable statuses; a missing or non-numeric value gives
        // null.
        val retryAfter = if (response.status.isRetryable()) Numbers.parseIntOrNull(response.getRetryAfter()) else null
        val status = response.status
        if (status.isSuccessful()) {
            val body = response.body
            // A successful response without a body yields a null decoded value.
            val decoded = if (body != null) {
                serializer.decode(body, SerializerWrappers.wrap(SessionResponse.serializer()))
            } else {
                null
            }
            // A successful result never carries retryAfter.
            return DetailedOutcome(status, decoded, null)
        }
        return DetailedOutcome(status, null, retryAfter)
    }

    suspend fun sendCrashReport(
        events: List<LogEvent>,
        session: SessionInfo,
        sessionId: String,
    ): Serializable {
        val path = "/api/v1/private/sessions/$sessionId/crash-report/"

        val response = (gateway() as HttpGateway).sendRequest(
            HttpMethod.POST,
            path,
            CrashReport(session, events.toTypedArray())
        ) as RequestResult

        val retryAfter = if (response.status.isRetryable()) Numbers.parseIntOrNull(response.getRetryAfter()) else null
        return Outcome(response.status, retryAfter)
    }

    suspend fun sendRawEvents(events: List<LogEvent>): Serializable {
        // Throws NullPointerException when no session id has been set.
        val sessionId = session.sessionId!!
        val path = "/api/v1/private/sessions/$sessionId/raw-events/"

        // The limit is checked before sending and updated from the response headers afterwards, so
        // the next call sees the limits returned by this one.
        backend.checkRateLimit("events")

        val payload = RawEventJsonArray(events.toTypedArray())
        val response = (gateway() as HttpGateway).sendRequest(HttpMethod.POST, path, payload) as RequestResult

        backend.updateRateLimit("events", response.headers)

        val retryAfter = if (response.status.isRetryable()) Numbers.parseIntOrNull(response.getRetryAfter()) else null
        return Outcome(response.status, retryAfter)
    }
}
