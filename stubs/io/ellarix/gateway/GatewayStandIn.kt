// Stand-in for the analytics SDK's server (https://gateway.ellarix.io), which can't be had here. It serves on loopback
// the three endpoints that the SDK calls (session PUT, raw-events POST, crash-report POST), keeps what it receives,
// and answers as the SDK expects: the session's refresh rate, a rate limit on raw events (X-RateLimit-* headers, 429
// with Retry-After once spent), 401 for another key than assets/ellarix.key's placeholder. start() points the SDK at
// it through the system property GATEWAY_BASE_URL.
package io.ellarix.gateway

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

class GatewayStandIn(private val refreshRate: Long = 1000L, private val batchesPerMinute: Int = 600) {
    data class Received(val method: String, val path: String, val body: String, val at: Long = System.currentTimeMillis())

    /** What the server received, in order. */
    val received: MutableList<Received> = CopyOnWriteArrayList()
    private class Answer(val pathPart: String, val bodyPart: String, val status: Int, val retryAfter: Int?)
    private val answers = CopyOnWriteArrayList<Answer>()
    private val budgets = HashMap<String, Pair<Long, Int>>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /**
     * Answers the next request whose path holds [pathPart] (and whose body holds [bodyPart]) with [status], and a
     * Retry-After of [retryAfter] s.
     */
    fun answerNext(pathPart: String, status: Int, retryAfter: Int? = null, bodyPart: String = "") {
        answers += Answer(pathPart, bodyPart, status, retryAfter)
    }

    fun received(pathPart: String) = received.filter { pathPart in it.path }

    fun start(): GatewayStandIn {
        server.createContext(PREFIX, ::handle)
        // Each exchange on a thread of its own, so one slow client never holds up another.
        server.executor = Executors.newCachedThreadPool()
        server.start()
        System.setProperty("GATEWAY_BASE_URL", "http://127.0.0.1:${server.address.port}")
        return this
    }

    fun stop() {
        System.clearProperty("GATEWAY_BASE_URL")
        server.stop(0)
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val request = Received(exchange.requestMethod, path, exchange.requestBody.readBytes().decodeToString())
        received += request
        val parts = path.removePrefix(PREFIX).split('/').filter { it.isNotEmpty() }
        val answer = answers.firstOrNull { it.pathPart in path && it.bodyPart in request.body }?.also { answers.remove(it) }
        var retryAfter = answer?.retryAfter
        var body = ""
        val status = when {
            exchange.requestHeaders.getFirst("Authorization") != "Bearer $API_KEY" -> 401
            answer != null -> answer.status
            exchange.requestMethod == "PUT" && parts.size == 1 -> {
                body = """{"refreshRate":$refreshRate,"connected":true}"""
                200
            }
            exchange.requestMethod == "POST" && parts.size == 2 && parts[1] == "crash-report" -> 200
            exchange.requestMethod == "POST" && parts.size == 2 && parts[1] == "raw-events" -> {
                val now = System.currentTimeMillis() / 1000
                val (reset, left) = synchronized(budgets) {
                    val (reset, left) = budgets[parts[0]]?.takeIf { it.first > now } ?: ((now + 60) to batchesPerMinute)
                    (reset to left - 1).also { budgets[parts[0]] = it }
                }
                exchange.responseHeaders.add("X-RateLimit-Remaining", maxOf(left, 0).toString())
                exchange.responseHeaders.add("X-RateLimit-Reset", reset.toString())
                if (left >= 0) 200 else 429.also { retryAfter = (reset - now).toInt() }
            }
            else -> 404
        }
        retryAfter?.let { exchange.responseHeaders.add("Retry-After", it.toString()) }
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    companion object {
        const val PREFIX = "/api/v1/private/sessions/"
        /** The placeholder key of assets/ellarix.key ("1:placeholder-api-key", Base64). */
        const val API_KEY = "placeholder-api-key"
    }
}
