/*
 * Sends one HTTP request over HttpURLConnection on the IO dispatcher and returns its status, body
 * text and headers as a RawHttpResponse. execute takes a proxy from the JVM http.proxyHost and
 * http.proxyPort properties. For HTTPS it installs a TLS socket factory backed by
 * DefaultTrustManager, whose domain check is switched by the X-SSL-Verification request header.
 * Since that flag is process-wide, setting it affects every connection using the trust manager. It
 * then applies the method, timeouts and headers, writes the body and reads the reply, logs bodies
 * through the optional logger, and always disconnects in finally.
 */
package io.ellarix.sdk.client.native_

import io.ellarix.sdk.security.DefaultTrustManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager

/**
 * HTTP client on top of [HttpURLConnection].
 *
 * All suspend calls use [Dispatchers.IO] internally.
 */
internal class PlatformHttpClient {

    /**
     * Optional sink for request and response body logs; while null, nothing is logged.
     */
    internal var logger: ((String) -> Unit)? = null

    suspend fun execute(
        method: String,
        url: String,
        headers: Map<String, String>,
        body: String?,
        timeoutMs: Int,
    ): RawHttpResponse? =
        withContext(Dispatchers.IO) {
            val proxy = detectProxy()
            // Without both proxy properties, openConnection() falls back to the JVM's default
            // proxy selection.
            val connection = (if (proxy != null) URL(url).openConnection(proxy) else URL(url).openConnection()) as HttpURLConnection
            try {
                if (connection is HttpsURLConnection) {
                    // Reads X-SSL-Verification straight from the map; the same header is still
                    // sent as a request property below.
                    configureSSL(connection, headers)
                }
                connection.requestMethod = method
                connection.connectTimeout = timeoutMs
                connection.readTimeout = timeoutMs
                // Each entry goes through setRequestProperty, which replaces any earlier value for
                // that name.
                headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }

                logger?.let { logBody(it, body, "Request") }
                if (body != null) {
                    connection.doOutput = true
                    // doOutput must be set before outputStream is opened; toByteArray() encodes as
                    // UTF-8.
                    connection.outputStream.use { it.write(body.toByteArray()) }
                }

                // Reading responseCode sends the request and waits; timeoutMs bounds both the
                // connect and each read.
                val statusCode = connection.responseCode
                // Statuses of 400 and above come from errorStream, which can be null, so
                // responseBody becomes null instead of throwing.
                val stream = if (statusCode >= 400) connection.errorStream else connection.inputStream
                val responseBody = stream?.bufferedReader()?.use { it.readText() }
                logger?.let { logBody(it, responseBody, "Response") }

                RawHttpResponse(statusCode, responseBody, extractHeaders(connection))
            } finally {
                connection.disconnect()
            }
        }

    // The "X-SSL-Verification" header switches the subject domain checks of the shared trust manager
    internal fun configureSSL(connection: HttpsURLConnection, headers: Map<String, String>) {
        try {
            // A missing header or any value other than exactly "true" or "false" yields true, e.g.
            // "False" gives null and so true.
            val useSSLVerification = headers["X-SSL-Verification"]?.toBooleanStrictOrNull() ?: true
            val trustManager = try {
                DefaultTrustManager.useSSLVerification = useSSLVerification
                DefaultTrustManager
            } catch (e: Exception) {
                null
            }
            if (trustManager != null) {
                val sslContext = SSLContext.getInstance("TLS")
                // Null key managers and SecureRandom take provider defaults; only this trust
                // manager decides server trust.
                sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
                connection.sslSocketFactory = sslContext.socketFactory
            }
        } catch (e: Exception) {
        }
    }

    internal fun detectProxy(): Proxy? {
        val host = System.getProperty("http.proxyHost")
        val port = System.getProperty("http.proxyPort")
        var proxy: Proxy? = null
        if (host != null && port != null) {
            try {
                // A non-numeric port makes toInt throw, leaving proxy null and the connection
                // direct.
                proxy = Proxy(Proxy.Type.HTTP, InetSocketAddress(host, port.toInt()))
            } catch (e: NumberFormatException) {
            }
        }
        return proxy
    }

    /**
     * Drops the null key HttpURLConnection uses for the status line and turns null value lists
     * into empty lists.
     */
    internal fun extractHeaders(connection: HttpURLConnection): Map<String, List<String>> =
        connection.headerFields
            .filterKeys { it != null }
            .mapKeys { it.key!! }
            .mapValues { it.value ?: emptyList() }

    internal fun logBody(logger: (String) -> Unit, body: String?, label: String) {
        if (body.isNullOrEmpty()) {
            logger("$label body: (empty)")
            return
        }
        if (body.length <= 1000) {
            logger("$label body: $body")
            return
        }
        // A 2500-character body logs its first 1000 characters, then "... (2500 bytes)", where the
        // number is body.length.
        logger("$label body: ${body.take(1000)}... (${body.length} bytes)")
    }
}
