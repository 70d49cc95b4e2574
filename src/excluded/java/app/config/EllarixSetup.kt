package app.config

import android.content.Context
import io.ellarix.sdk.EllarixSdkBase
import startup.startKoin

/**
 * Subclasses supply the SDK base; setup starts Koin with this instance and the given context.
 */
abstract class EllarixSetup(): EllarixSdkBase() {
    fun setup(context: Context) {
        startKoin(this@EllarixSetup, context, true, null)
    }
}
