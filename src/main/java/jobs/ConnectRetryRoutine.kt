/*
 * Attempts a session connection for EllarixService, unless a retry-after time stored after an
 * earlier forbidden response still blocks it, in which case the scheduler is shut down. The fetch
 * goes through retryPolicy with up to three attempts. Success resets retryCount and passes
 * ConnectInfo to onConnected. A too-many-requests status waits and relaunches this routine on the
 * scheduler, up to three times, counted in the service's shared retryCount. Other statuses go to
 * onConnectFailed, and an exception shuts the scheduler down.
 */
package jobs

import kotlinx.coroutines.delay

suspend fun EllarixService.ConnectRetryRoutine() {
    val now = System.currentTimeMillis()
    // The stored value is compared with System.currentTimeMillis(); for example, with retryAfter 1
    // 000, delayMillis 500 and now 1 200, 1 200 − 1 000 − 500 = −300, so the attempt is blocked
    // until now reaches 1 500.
    val retryAfter = sessionStore.get().retryAfter()
    // A previous 403 blocks new connection attempts until the stored time has passed
    if (retryAfter != null && now - retryAfter - sessionStore.delayMillis < 0) {
        logger.warn("[403]: Client needs to wait until ${sessionStore.get().retryAfter()}")
        scheduler.shutdown()
    } else {
        try {
            val client = clientHolder.value
            logger.debug("[Init] EllarixHttpClient resolved: ${client::class.simpleName}")
            // The result is destructured into status, connect info and the server's retry-after
            // seconds; retries inside retryPolicy are separate from the outer retryCount rounds
            // below.
            val (status, connectInfo, retryAfterSec) = retryPolicy.retry(maxAttempts = 3, 30_000L, label = "client connection", retryCondition = onTooManyRequests()) { client.fetchSession() }
            // The connected flag follows the status alone, so it can be true even when connectInfo
            // is null and onConnected is skipped.
            sessionState.connected = status.isSuccessful
            if (status.isSuccessful && connectInfo != null) {
                retryCount = 0
                onConnected(connectInfo)
            } else if (status.isTooManyRequests && retryCount < 3) {
                retryCount++
                val retryMs = retryAfterSec?.toLong()?.times(1000) ?: 60_000L
                logger.warn("[EllarixService] Connect rate limited (attempt ${retryCount}/3), retrying in ${retryMs}ms")
                delay(retryMs)
                // Start a fresh connection attempt after the back-off
                scheduler.launchLoop {
                    ConnectRetryRoutine()
                }
            } else if (status.isTooManyRequests) {
                retryCount = 0
                logger.error("[EllarixService] Connect rate limited - max retries exceeded", null)
                onConnectFailed(status)
            } else {
                // Any non-rate-limit failure resets the counter, so a later connect starts with a
                // full set of rate-limit rounds.
                retryCount = 0
                onConnectFailed(status)
            }
        } catch (e: Exception) {
            logger.error("Connection failed after retries: ${e.message}", e)
            scheduler.shutdown()
        }
    }
}
