/*
 * Starts the previous-session upload at attempt 0, allowing three rate-limit retries.
 */
package jobs

suspend fun CrashHandler.CrashSendRoutine() {
    sendPreviousSession(0)
}
