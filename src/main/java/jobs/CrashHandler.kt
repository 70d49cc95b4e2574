/*
 * Sends the previous session's stored events to the events client, adding any stored crash log as
 * an extra error event, and clears both only after a successful response. CrashHandler is its own
 * CoroutineScope, built on a new Job and the IO dispatcher by default, with a handler that logs
 * uncaught failures. sendPreviousSession decodes the stored SessionBatch JSON and posts it through
 * retryPolicy. On too-many-requests it waits for the retry-after delay and calls itself with
 * attempt + 1. Other failures leave the stored data in place for a later session.
 */
package jobs

import app.data.json.SessionBatch
import app.logging.LoggerDelegate
import app.net.EventsClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

class CrashHandler(
    private val logger: LoggerDelegate,
    private val clientHolder: Lazy<EventsClient>,
    private val sessionStore: SessionStoreHolder,
    private val retryPolicy: RetryPolicy,
    private val eventFactory: EventFactory,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : CoroutineScope {
    /**
     * Uncaught exceptions from coroutines launched in this scope are logged by the handler instead
     * of being left unreported.
     */
    override val coroutineContext: CoroutineContext =
        Job() + dispatcher + CoroutineExceptionHandler { _, throwable ->
            logger.error("[Crash] Unhandled exception: ${throwable.message}", throwable)
        }

    /**
     * attempt counts rate-limit rounds and starts at 0; retries happen while it is 0, 1 or 2.
     */
    suspend fun sendPreviousSession(attempt: Int) {
        // With no stored previous-session JSON, the method returns before sending anything.
        val events =
            sessionStore.get().previousSessionJson()?.let {
                sessionStore.json.decodeFromString(SessionBatch.serializer(), it)
            } ?: return
        val crashLog = sessionStore.get().previousCrashLog()
        // Only the first line of the crash log is written to the debug log; an empty log still
        // yields one empty line, so first() does not throw.
        crashLog?.let { log ->
            log.lineSequence()
                .first()
                .let { firstLine ->
                    logger.debug(firstLine)
                }
        }

        // The stored crash log travels as an extra error event of the previous session
        val eventsToSend =
            crashLog?.let { log ->
                events.lastEvents +
                        eventFactory.createErrorEvent(
                            stackTrace = "kotlin",
                            message = log,
                        )
            } ?: events.lastEvents

        logger.warn("[Crash] Send previous session id:${events.session.id} - events:${eventsToSend.size}")

        try {
            // Here retryPolicy yields just the status and retry-after seconds; it retries the
            // upload up to three times when onTooManyRequests matches.
            val (status, retryAfterSec) =
                retryPolicy.retry(
                    maxAttempts = 3,
                    30_000L,
                    label = "[Crash] Send previous session",
                    retryCondition = onTooManyRequests()
                ) {
                    clientHolder.value.sendCrashReport(eventsToSend, events.session, events.session.id)
                }
            // Session and crash log are cleared only here, so any failure path keeps them for the
            // next startup.
            if (status.isSuccessful) {
                sessionStore.get().clearPreviousSession()
                sessionStore.get().clearCrashLog()
                logger.info("[Crash] Successfully sent previous session data")
            } else if (status.isTooManyRequests && attempt < 3) {
                val retryMs = retryAfterSec?.toLong()?.times(1000) ?: 60_000L
                logger.warn("[Crash] Rate limited (attempt ${attempt + 1}/3), retrying in ${retryMs}ms")
                kotlinx.coroutines.delay(retryMs)
                // The recursive call runs inside this try, so its own failures are caught and
                // logged by the nested frame.
                sendPreviousSession(attempt + 1)
            } else if (status.isTooManyRequests) {
                logger.error("[Crash] Rate limited - max retries exceeded, keeping events for next session", null)
            } else {
                val code = status.code
                // A 401 is recognised by its numeric code, while a 403 is recognised through
                // isForbidden; every other status is logged with its code.
                when {
                    code == 401 -> {
                        logger.error("[Crash] Unauthorized (401) - invalid API key, keeping events for next session", null)
                    }
                    status.isForbidden -> {
                        logger.error("[Crash] Forbidden (403) - access denied, keeping events for next session", null)
                    }
                    else -> {
                        logger.error("[Crash] Failed to send crash report: HTTP $code", null)
                    }
                }
            }
        } catch (e: Exception) {
            logger.error("[Crash] Failed to send previous session data after retries: ${e.message}", e)
        }
    }

}
