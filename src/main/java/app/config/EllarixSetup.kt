/*
 * EllarixSetup is the base for SDK startup. setup runs SdkInitializer to completion on the calling
 * thread, marks the SDK initialized, and then attaches a process lifecycle observer. initKoin
 * routes a Koin instance's log through a DelegatingLogger and starts a storage-scope loop that
 * runs KoinLoggerGuard.
 */
package app.config

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import app.logging2.DelegatingLogger
import io.ellarix.sdk.EllarixSdkBase
import jobs.KoinAnalytics
import jobs.KoinLoggerGuard
import kotlinx.coroutines.runBlocking
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.logger.Level

abstract class EllarixSetup(): EllarixSdkBase() {
    /**
     * Resolved lazily from the SDK's own Koin container on first access.
     */
    val config: SdkConfig by koin.inject()

    fun setup(context: Context) {
        // Uses autoConnect true and no configuration callback.
        setup(this@EllarixSetup, context, true, null)
    }

    companion object {
        /** Runs SdkInitializer, then follows the process lifecycle (SdkLifecycleObserver). */
        fun setup(sdk: EllarixSetup, context: Context, autoConnect: Boolean, callback: ((EllarixSetup) -> Unit)?) {
            // runBlocking holds the caller until initialization finishes. If it throws,
            // initialized stays unset and no observer is added.
            runBlocking { SdkInitializer(sdk, context, callback, autoConnect).run() }
            sdk.initialized = true
            ProcessLifecycleOwner.get().lifecycle.addObserver(SdkLifecycleObserver(sdk))
        }

        /** Captures the app's Koin log as KOIN events at [options] (else DEBUG), and keeps the capture installed. */
        @OptIn(KoinInternalApi::class)
        fun initKoin(koin: Koin, options: Level?, sdk: EllarixSdkBase) {
            val capture = DelegatingLogger(koin.logger, sdk.koin.get())
            // A null level keeps the wrapped logger's level.
            options?.let { capture.level = it }
            koin.setupLogger(capture)
            val analytics = KoinAnalytics(koin, capture, sdk.logger)
            sdk.storageLazy.value.launchLoop { KoinLoggerGuard(analytics).invoke(this) }
        }
    }
}
