/*
 * Registers a generated API key and version with EllarixConfigRegistry, then installs analytics on
 * a KoinApplication. It copies the registered key and version into the SDK's metadata before
 * passing the SDK to an optional callback. Registration is first-write-wins, so repeated
 * ensureInitialized calls keep the first values.
 */
package io.ellarix.generated

import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import io.ellarix.sdk.EllarixConfigRegistry
import io.ellarix.sdk.EllarixSdkBase
import io.ellarix.sdk.analytics.koin.analytics

public fun initEllarixConfig() {
    EllarixGeneratedConfig.ensureInitialized()
}

public fun KoinApplication.monitoring(
    options: Level? = null,
    callback: ((EllarixSdkBase) -> Unit)? = null
) {
    initEllarixConfig()
    analytics(options) { sdk ->
        val registry = EllarixConfigRegistry
        val apiKey = registry.getConfig()?.apiKey
        val version = registry.effectiveVersion

        // Both values must be present; if either is null, the metadata stays unchanged.
        if (apiKey != null && version != null) {
            sdk.metadata.apiKey = apiKey
            sdk.metadata.version = version
        }

        if (callback != null) {
            callback(sdk)
        }
    }
}

/**
 * Registers once when this file's top-level declarations are first initialized.
 */
private val _ellarixConfigInit = run {
    EllarixGeneratedConfig.ensureInitialized()
}

/**
 * The config that the SDK's build step generates from the project's key: here the placeholder key that
 * assets/ellarix.key holds.
 */
public object EllarixGeneratedConfig {
    public fun ensureInitialized() {
        EllarixConfigRegistry.register(apiKey = "placeholder-api-key", version = "1")
    }
}
