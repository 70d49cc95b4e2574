/*
 * Emits the milliseconds left until expiryTimeEpochMs about once a second, never below 0, and
 * completes after emitting 0; an expiry 2,500 ms ahead gives roughly 2500, 1500, 500, 0.
 */
package app.ui.options

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.Clock

internal fun countdownTicker(
    expiryTimeEpochMs: Long
): Flow<Long> = flow {
    while (true) {
        val remaining = expiryTimeEpochMs - Clock.System.now().toEpochMilliseconds()
        val safeRemaining = if (remaining > 0L) remaining else 0L
        emit(safeRemaining)

        if (remaining <= 0L) break

        delay(1_000)
    }
}
