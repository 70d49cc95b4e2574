package jobs

import app.logging.LoggerDelegate
import app.net.HttpStatus
import java.io.Serializable
import kotlinx.coroutines.delay

/** Runs a call up to [maxAttempts] times, [delayMillis] apart, while its result matches [retryCondition] or it throws. */
class RetryPolicy(private val logger: LoggerDelegate) {
    suspend fun <T : Any> retry(
        maxAttempts: Int,
        delayMillis: Long,
        label: String,
        retryCondition: (T) -> Boolean,
        block: suspend () -> T,
    ): T {
        var attempt = 1
        while (true) {
            val result = try {
                block()
            } catch (e: Exception) {
                // On the last attempt the exception reaches the caller.
                if (attempt >= maxAttempts) throw e
                logger.warn("$label failed ($attempt/$maxAttempts): ${e.message}")
                null
            }
            // The last attempt's result is returned even when it still matches the condition.
            if (result != null && (attempt >= maxAttempts || !retryCondition(result))) return result
            if (result != null) logger.warn("$label rate limited ($attempt/$maxAttempts)")
            // Example: maxAttempts 3 and delayMillis 1000 means at most three calls and two waits,
            // 2000 ms in all.
            attempt++
            delay(delayMillis)
        }
    }
}

/** Retry condition: the call's status (the first part of its result) is 429. */
fun onTooManyRequests(): (Serializable) -> Boolean = { result ->
    val status = when (result) {
        is Pair<*, *> -> result.first
        is Triple<*, *, *> -> result.first
        else -> null
    }
    (status as? HttpStatus)?.isTooManyRequests == true
}
