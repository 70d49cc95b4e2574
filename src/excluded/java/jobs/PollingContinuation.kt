/*
 * Waits a fixed 5000 ms, then keeps running eventsLoop with the given interval while the owning
 * scope stays active.
 */
package jobs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoreScheduler.pollEvents(
    owningCoroutineScope: CoroutineScope,
    interval: Long,
) {
    delay(5000L)
    while (owningCoroutineScope.isActive) {
        eventsLoop(interval)
    }
}
