/*
 * Sends session details, crash reports and raw event batches through a gateway client taken from
 * the service locator's lazy payload. Each call returns the HTTP status and, only when that status
 * is retryable, the Retry-After header parsed as an integer. Raw-event sends also pass through a
 * rate limiter keyed "events", which is checked before the request and updated from the response
 * headers afterwards.
 */
package app.net

import app.config.SdkConfig
import app.consent.ConsentHelper
import app.data.json.ConnectInfo
import app.data.json.CrashReport
import app.data.json.LogEvent
import app.data.json.RawEventJsonArray
import app.data.json.SessionInfo
import app.logging.LoggerDelegate
import app.network.GatewayClient
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.Json

/**
 * Sends session updates, crash reports and raw events to the backend.
 */
class EventsClient(
    logger: LoggerDelegate,
    val config: SdkConfig,
    val serviceLocator: ResultHolder,
    val serializer: Json,
) {
    val rateLimiter = ConsentHelper().apply {
        this.logger = logger
        // The clock reports whole seconds, so 12_345 ms becomes 12.
        clock = { System.currentTimeMillis() / 1000 }
        mutex = Mutex()
        rateLimits = mutableMapOf()
    }

    private fun gateway(): GatewayClient {
        // The first call initialises the lazy value. A payload that is not a Lazy holding a
        // GatewayClient fails with a ClassCastException.
        return (serviceLocator.payload as Lazy<*>).value as GatewayClient
    }

    suspend fun fetchSession(): Triple<HttpStatus, ConnectInfo?, Int?> {
        // Throws a NullPointerException when no session is configured.
        val sessionInfo = config.session!!
        val path = "/api/v1/private/sessions/${sessionInfo.id}"
        val response = gateway().sendRequest(HttpMethod.PUT, path, sessionInfo)

        // A non-numeric Retry-After value, or a missing one, gives null here.
        val retryAfter = if (response.status.isRetryable()) response.getRetryAfter()?.toIntOrNull() else null
        val status = response.status
        // On success the retry value is dropped. An empty body gives a null ConnectInfo rather
        // than a decode error.
        if (status.isSuccessful()) {
            val body = response.body
            val decoded = if (body != null) {
                serializer.decodeFromString(ConnectInfo.serializer(), body)
            } else {
                null
            }
            return Triple(status, decoded, null)
        }
        return Triple(status, null, retryAfter)
    }

    suspend fun sendCrashReport(
        events: List<LogEvent>,
        session: SessionInfo,
        sessionId: String,
    ): Pair<HttpStatus, Int?> {
        val path = "/api/v1/private/sessions/$sessionId/crash-report/"

        val response = gateway().sendRequest(
            HttpMethod.POST,
            path,
            CrashReport(session, events.toTypedArray())
        )

        val retryAfter = if (response.status.isRetryable()) response.getRetryAfter()?.toIntOrNull() else null
        return Pair(response.status, retryAfter)
    }

    suspend fun sendRawEvents(events: List<LogEvent>): Pair<HttpStatus, Int?> {
        // Throws a NullPointerException when no session id is set.
        val sessionId = config.sessionId!!
        val path = "/api/v1/private/sessions/$sessionId/raw-events/"

        rateLimiter.checkRateLimit("events")

        val payload = RawEventJsonArray(events.toTypedArray())
        val response = gateway().sendRequest(HttpMethod.POST, path, payload)

        rateLimiter.updateRateLimit("events", response.headers)

        val retryAfter = if (response.status.isRetryable()) response.getRetryAfter()?.toIntOrNull() else null
        return Pair(response.status, retryAfter)
    }
}
