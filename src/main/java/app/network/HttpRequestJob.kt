/*
 * Runs one HTTP exchange with HttpURLConnection on behalf of a PlatformHttpClient, which supplies
 * the proxy, SSL setup, header extraction and optional logger. execute opens the connection, sets
 * the method, timeouts and headers, writes the body, reads the status, body and headers into a
 * RawHttpResponse, and disconnects in every outcome.
 */
package app.network

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import io.ellarix.sdk.client.native_.PlatformHttpClient
import io.ellarix.sdk.client.native_.RawHttpResponse
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * Performs a single HTTP request for a [PlatformHttpClient] using [HttpURLConnection].
 *
 * @property client Parent [PlatformHttpClient] for logging and utilities.
 * @property method HTTP method (GET, POST, etc.).
 * @property url The complete URL to request.
 * @property timeoutMillis Timeout in milliseconds for connect and read operations.
 * @property headers HTTP headers to include in the request.
 * @property body Optional request body (for POST, PUT, etc.).
 */
internal class HttpRequestJob(
    private val client: PlatformHttpClient,
    private val method: String,
    private val url: String,
    private val timeoutMillis: Int,
    private val headers: Map<String, String>,
    private val body: String?
) {

    /**
     * Every exception, including the one raised for status -1, is logged and rethrown unchanged;
     * HTTP error statuses are not exceptions and come back in the response.
     */
    suspend fun execute(): RawHttpResponse {
        client.logger?.invoke("HTTP Request: $method $url")
        client.logger?.invoke("Timeout: ${timeoutMillis}ms")

        // Declared outside try and nullable so that finally disconnects only when a connection was
        // actually opened.
        var connection: HttpURLConnection? = null

        try {
            val proxy = client.detectProxy()
            if (proxy != null) {
                client.logger?.invoke("Using proxy: $proxy")
            }

            // With a detected proxy the connection goes through it; otherwise the system default
            // routing is used.
            val connectionRaw = proxy?.let { URL(url).openConnection(it) } ?: URL(url).openConnection()
            connection = FirebasePerfUrlConnection.instrument(connectionRaw) as HttpURLConnection

            connection.requestMethod = method
            connection.connectTimeout = timeoutMillis
            connection.readTimeout = timeoutMillis

            connection.doInput = true
            // Output is enabled only when there is a body, so a request without a body opens no
            // output stream.
            connection.doOutput = (body != null)

            if (headers.isNotEmpty()) {
                client.logger?.invoke("Request Headers:")
                headers.forEach { (key, value) ->
                    // Credentials are kept out of the log
                    val loggedValue = if (key.equals("Authorization", ignoreCase = true)) "***" else value
                    client.logger?.invoke("  $key: $loggedValue")
                    connection.setRequestProperty(key, value)
                }
            }


            // configureSSL runs only for https URLs whose connection object is an
            // HttpsURLConnection; otherwise it is skipped without error.
            if (url.startsWith("https", ignoreCase = true)) {
                val httpsConnection = connection as? HttpsURLConnection

                if (httpsConnection != null) {
                    client.configureSSL(httpsConnection, headers)
                }
            }

            if (body != null) {
                client.logger?.let { client.logBody(it, body, "Request") }

                connection.outputStream.use { os ->
                    os.write(body.toByteArray(Charsets.UTF_8))
                }
            }

            // Reading the response code sends the request if it has not been sent yet and waits
            // for the reply, bounded by the read timeout.
            val statusCode = connection.responseCode
            client.logger?.invoke("Response Status Code: $statusCode")

            if (statusCode == -1) {
                // -1 means no valid response code could be read
                val errorMsg = "Invalid HTTP status code: -1 (connection failed)"
                client.logger?.invoke("ERROR: $errorMsg")
                throw IOException(errorMsg)
            }

            // getInputStream throws for error statuses such as 404, so the error stream is read
            // instead; if that is null, the body is null. Both are read fully as UTF-8.
            val responseBody: String? = try {
                connection.inputStream?.let { stream -> String(stream.readBytes(), Charsets.UTF_8) }
            } catch (_: Exception) {
                connection.errorStream?.let { stream -> String(stream.readBytes(), Charsets.UTF_8) }
            }

            client.logger?.let { client.logBody(it, responseBody, "Response") }

            val responseHeaders = client.extractHeaders(connection)
            if (responseHeaders.isNotEmpty()) {
                client.logger?.invoke("Response Headers:")
                responseHeaders.forEach { (key, values) ->
                    client.logger?.invoke("  $key: ${values.joinToString(", ")}")
                }
            }

            client.logger?.invoke("Request completed successfully")

            return RawHttpResponse(
                statusCode = statusCode,
                body = responseBody,
                headers = responseHeaders
            )
        } catch (e: Exception) {
            client.logger?.invoke("ERROR: Request failed - ${e.message}")
            throw e
        } finally {
            // Runs after both the return and the rethrow, releasing the connection each time.
            connection?.disconnect()
        }
    }
}
