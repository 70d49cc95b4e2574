package io.ellarix.sdk.analytics.koin

import app.config.EllarixSetup
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import android.app.Application
import io.ellarix.sdk.EllarixSDK
import io.ellarix.sdk.EllarixSdkBase

/**
 * Ellarix SDK KoinApplication Extension
 * @param options: Ellarix SDK startup options
 * Manage Analytics setup
 */
public fun KoinApplication.analytics(
    options: Level? = null,
    callback: ((EllarixSdkBase) -> Unit)? = null
) {
    val koin = koin

    // Fails fast when no Application is bound, since setup needs it.
    val app = koin.getOrNull<Application>()
        ?: error("Can't find 'Application' in Koin. Call androidContext() before analytics().")

    // The shared EllarixSDK object becomes the default instance before setup, so setup and the
    // check below see it.
    EllarixSdkBase.defaultInstance = EllarixSDK
    EllarixSetup.setup(EllarixSDK, app, false, callback)
    // Setup may clear the default instance; in that case the check throws instead of initializing
    // Koin with null.
    checkNotNull(EllarixSdkBase.defaultInstance) { "No Default Instance found. Please Setup EllarixSDK" }
        .also { EllarixSetup.initKoin(koin, options, it) }
}
