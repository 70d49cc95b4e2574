/*
 * SdkLifecycleObserver ties the SDK scheduler to the app process lifecycle. It resumes a paused
 * scheduler on start, stops and flushes it on stop, and shuts it down on destroy before
 * unregistering itself.
 */
package app.config

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

class SdkLifecycleObserver(val sdk: EllarixSetup): DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        // Each callback resolves the scheduler lazily.
        val scheduler = sdk.storageLazy.value

        // Resuming clears isSynced, and the loop is rescheduled only when the interval is
        // positive.
        if (scheduler.isPaused) {
            scheduler.isPaused = false
            scheduler.isSynced = false

            if (scheduler.syncRateLimitInterval > 0L) {
                scheduler.scheduleLoop(scheduler.syncRateLimitInterval)
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        val scheduler = sdk.storageLazy.value

        scheduler.stopAndFlush()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        val scheduler = sdk.storageLazy.value
        scheduler.shutdown()

        // Unregistering stops further callbacks to this observer.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }
}
