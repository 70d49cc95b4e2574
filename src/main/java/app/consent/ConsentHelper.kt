package app.consent

import app.logging.LoggerDelegate
import app.net.RateLimitState
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Rate limits per key, from the server's X-RateLimit-Remaining and X-RateLimit-Reset (epoch seconds) headers: a
 * call waits for the reset while the budget is spent.
 */
class ConsentHelper {
    lateinit var logger: LoggerDelegate
    /** Clock, in epoch seconds. */
    lateinit var clock: () -> Long
    lateinit var mutex: Mutex
    lateinit var rateLimits: MutableMap<String, RateLimitState>

    suspend fun checkRateLimit(key: String) {
        // A key with no stored limits never waits.
        val state = mutex.withLock { rateLimits[key] } ?: return
        val wait = state.resetSeconds - clock()
        if (state.remaining <= 0 && wait > 0) {
            logger.warn("[RateLimit] '$key' spent, waiting ${wait}s")
            // wait is in seconds and delay takes milliseconds: a reset 5 s away waits 5000 ms.
            delay(wait * 1000)
        }
    }

    suspend fun updateRateLimit(key: String, headers: Map<String, List<String>>) {
        fun header(name: String) = headers.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value?.firstOrNull()
        // If either header is missing or not a number, the stored state is left as it was.
        val remaining = header("X-RateLimit-Remaining")?.toIntOrNull() ?: return
        val reset = header("X-RateLimit-Reset")?.toLongOrNull() ?: return
        mutex.withLock { rateLimits[key] = RateLimitState(remaining, reset) }
    }
}
