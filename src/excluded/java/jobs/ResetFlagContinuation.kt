package jobs

/**
 * Sends events and resets the "flush scheduled" flag.
 */

internal suspend fun CoreScheduler.resetFlushFlag() {
    // The flag clears even if sending throws, so a later flush can be scheduled.
    try {
        sendEvents()
    } finally {
        flushScheduled = false
    }
}
