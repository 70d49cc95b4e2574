package app.config

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import jobs.CoreScheduler

class SdkLifecycleObserver(val sdk: EllarixSetup): DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        // Each callback resolves the scheduler lazily and casts it, so storageLazy must hold a
        // CoreScheduler.
        val scheduler = sdk.storageLazy.value as CoreScheduler

        if (scheduler.isPaused) {
            scheduler.isPaused = false
            // After a pause the sync flag is cleared so the next loop syncs again; the loop is
            // rescheduled only for a positive interval.
            scheduler.isSynced = false

            if (scheduler.syncRateLimitInterval > 0L) {
                scheduler.scheduleLoop(scheduler.syncRateLimitInterval)
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        val scheduler = sdk.storageLazy.value as CoreScheduler

        scheduler.stopAndFlush()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        val scheduler = sdk.storageLazy.value as CoreScheduler
        scheduler.shutdown()

        // The observer removes itself when the process lifecycle is destroyed, so it is never
        // called again.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }
}
