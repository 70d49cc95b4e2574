/*
 * Starts Koin when the application object is created, registering the Android context, logger,
 * monitoring and appModule, then passes the finished container to startServices.
 */
package com.lorratec.kmp

import android.app.Application
import io.ellarix.generated.monitoring
import app.startup.startServices
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

class AndroidApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // Application.onCreate runs before any activity is created, so the activities' inject
        // delegates find a started container.
        startKoin {
            androidContext(this@AndroidApp)
            androidLogger()
            monitoring()
            modules(appModule)
        }
        // After Koin: RevenueCat, the subscription state and the log tree.
        startServices(GlobalContext.get())
    }
}
