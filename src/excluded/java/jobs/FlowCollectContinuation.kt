/*
 * Suspends, enqueueing each eventChannel event until the channel closes.
 */
package jobs

import kotlinx.coroutines.flow.receiveAsFlow

internal suspend fun CoreScheduler.flowCollect() = eventChannel.receiveAsFlow().collect { event ->
    enqueue(event)
}
