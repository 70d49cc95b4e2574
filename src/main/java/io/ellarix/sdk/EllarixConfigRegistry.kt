package io.ellarix.sdk

/**
 * First-write-wins registry for Ellarix SDK configuration.
 *
 * The first registration wins; subsequent attempts are ignored.
 */
public object EllarixConfigRegistry {

    @Volatile
    private var _config: GeneratedConfig? = null

    @Volatile
    private var _debugModeOverride: Boolean? = null

    /** Returns the registered config, or `null` if nothing has been registered yet. */
    public fun getConfig(): GeneratedConfig? = _config

    /** Returns `true` if a config has been registered. */
    public val isConfigured: Boolean get() = _config != null

    /** Returns the registered version string, or `null`. */
    public val effectiveVersion: String?
        get() = _config?.version

    /** Debug mode override. `null` means no override. */
    public val debugModeOverride: Boolean? get() = _debugModeOverride

    /**
     * Returns `true` if the current build is a debug build.
     * Uses the override if set, otherwise checks whether the detected build type is `debug`.
     */
    public fun isDebugBuild(): Boolean? {
        // An explicit override, true or false, takes precedence over the detected build type.
        _debugModeOverride?.let { return it }
        // A failing lookup counts as "not debug", so this method never returns null despite its
        // nullable type.
        val buildType = try {
            null as String? // no build type is generated in this build
        } catch (e: Exception) {
            null
        }
        return buildType == "debug"
    }

    /**
     * Sets the debug mode override.
     * Always overwritten — last write wins.
     */
    public fun setDebugMode(debug: Boolean?) {
        _debugModeOverride = debug
    }

    /**
     * Registers the generated configuration. Only the first registration is accepted.
     *
     * @return `true` if this call registered the config, `false` if one was already set.
     */
    public fun register(
        apiKey: String,
        version: String,
        appId: String? = null,
        applicationPackageName: String? = null,
        configuredSite: String? = null
    ): Boolean {
        // The check and the write are separate steps, so two threads racing here can both see null
        // and both register, the later write winning.
        if (_config != null) return false // Already registered
        _config = GeneratedConfig(apiKey, version, appId, applicationPackageName, configuredSite)
        return true
    }

    /** Resets the registry. */
    public fun reset() {
        // Clears both fields, so a later register call is accepted again.
        _config = null
        _debugModeOverride = null
    }


    /**
     * Only apiKey and version are read by monitoring; the remaining fields default to null.
     */
    public data class GeneratedConfig(
        val apiKey: String,
        val version: String,
        val appId: String? = null,
        val applicationPackageName: String? = null,
        val configuredSite: String? = null
    )
}
