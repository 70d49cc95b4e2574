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
    lateinit var primary: LoggerDelegate
    /** Clock, in epoch seconds. */
    lateinit var secondary: () -> Long
    lateinit var tertiary: Mutex
    lateinit var quaternary: MutableMap<String, RateLimitState>

    suspend fun checkRateLimit(key: String) {
        val state = tertiary.withLock { quaternary[key] } ?: return
        val wait = state.resetSeconds - secondary()
        if (state.remaining <= 0 && wait > 0) {
            primary.warn("[RateLimit] '$key' spent, waiting ${wait}s")
            delay(wait * 1000)
        }
    }

    suspend fun updateRateLimit(key: String, headers: Map<String, List<String>>) {
        fun header(name: String) = headers.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value?.firstOrNull()
        val remaining = header("X-RateLimit-Remaining")?.toIntOrNull() ?: return
        val reset = header("X-RateLimit-Reset")?.toLongOrNull() ?: return
        tertiary.withLock { quaternary[key] = RateLimitState(remaining, reset) }
    }
}
