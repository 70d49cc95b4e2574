/*
 * Sends JSON requests to the SDK gateway. sendRequest checks the session and key, builds the URL
 * and headers, serializes the body, runs one HttpRequestJob and wraps its status, body and headers
 * in a RequestResult, logging the path and elapsed time. The three lateinit fields must be
 * assigned before the first call, or reading them throws.
 */
package app.network

import app.config.SdkConfig
import app.data.json.CrashReport
import app.data.json.RawEventJsonArray
import app.data.json.SessionInfo
import app.logging.LoggerDelegate
import app.net.HttpMethod
import app.net.HttpStatus
import app.net.RequestClient
import app.net.RequestResult
import io.ellarix.sdk.client.native_.PlatformHttpClient
import kotlin.time.TimeSource
import kotlinx.serialization.json.Json

class GatewayClient : RequestClient {
    private val tag = "Gateway"

    private val httpClient: PlatformHttpClient by lazy {
        PlatformHttpClient()
    }

    lateinit var internalConfig: SdkConfig

    lateinit var json: Json

    lateinit var logger: LoggerDelegate

    override suspend fun sendRequest(
        method: HttpMethod,
        path: String,
        body: Any?
    ): RequestResult {
        // Both checks run before any network work: a missing session throws IllegalStateException
        // and a null appKey throws NullPointerException.
        val sessionData = internalConfig.session ?: error("no session setup")
        // An API key has to be configured as well
        val apiKey = internalConfig.appKey!!

        // path is appended as it is, so it must bring its own leading slash.
        // The system property GATEWAY_BASE_URL, where set, points the SDK at another server.
        val url = (System.getProperty("GATEWAY_BASE_URL") ?: GATEWAY_BASE_URL) + path

        logger.debug("$tag -> $path")

        val finalHeaders = buildMap<String, String> {
            put("Authorization", "Bearer $apiKey")
            put("Content-Type", "application/json")
            put("X-CloudInject-SDK-Version", SDK_VERSION)
            put("X-Ellarix-SDK-Version", SDK_VERSION)
            putAll(emptyMap())
        }

        // Unsupported body types throw here, before the timer starts or a connection opens; a null
        // body sends no payload.
        val bodyText = when (body) {
            null -> null
            is String -> body
            is SessionInfo -> json.encodeToString(SessionInfo.serializer(), body)
            is RawEventJsonArray -> json.encodeToString(RawEventJsonArray.serializer(), body)
            is CrashReport -> json.encodeToString(CrashReport.serializer(), body)
            else -> error("Unsupported body type: ${body::class.simpleName}. Body must be String, SessionInfo, RawEventArray, or CrashReport")
        }

        val start = TimeSource.Monotonic.markNow()

        val response = HttpRequestJob(
            client = httpClient,
            method = when (method) {
                HttpMethod.POST -> "POST"
                HttpMethod.PUT -> "PUT"
            },
            url = url,
            headers = finalHeaders,
            body = bodyText,
            timeoutMillis = DefaultTimeoutMs
        ).execute()

        // Elapsed time covers the whole execute call, including reading the response body; 1234.7
        // ms is logged as 1234.
        val elapsed = start.elapsedNow()

        logger.debug("$tag <- $path - [${response.statusCode}] in ${elapsed.inWholeMilliseconds} ms")

        // Any status code is returned as is; only failures inside execute surface as exceptions.
        return RequestResult(
            HttpStatus(response.statusCode),
            response.body,
            response.headers
        )
    }

    private companion object {
        const val GATEWAY_BASE_URL = "https://gateway.ellarix.io"
        const val SDK_VERSION = "2.0.4"
        /**
         * Used as both the connect and the read timeout, so each phase may take up to 30 seconds.
         */
        const val DefaultTimeoutMs = 30000
    }
}
