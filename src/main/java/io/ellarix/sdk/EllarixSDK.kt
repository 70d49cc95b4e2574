package io.ellarix.sdk

import app.config.EllarixSetup

/** The SDK instance that the app's Koin start sets up. */
public object EllarixSDK : EllarixSetup() {
    /**
     * Volatile, so a write on one thread is seen by reads on others.
     */
    @Volatile
    public var httpEngineSetup: Boolean = false
}
