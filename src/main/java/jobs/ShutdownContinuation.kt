package jobs

/**
 * Sends events and stops the timer job.
 */

internal suspend fun CoreScheduler.shutdownAfterSend() {
    sendEvents()

    // stop the timer
    isPaused = true
    // Cancel and drop the timer after sending so it cannot fire again.
    timerJob?.cancel(null)
    timerJob = null
}
