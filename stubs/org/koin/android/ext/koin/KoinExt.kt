// Stand-in for koin-android's start helpers (an AAR that no registry here serves).
package org.koin.android.ext.koin

import android.app.Application
import android.content.Context
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.core.logger.PrintLogger
import org.koin.dsl.module

/** Declares the Context (and the Application, when it is one) for the definitions to get. */
fun KoinApplication.androidContext(androidContext: Context): KoinApplication {
    koin.loadModules(listOf(module {
        single<Context> { androidContext }
        if (androidContext is Application) single<Application> { androidContext }
    }))
    return this
}

fun KoinApplication.androidLogger(level: Level = Level.INFO): KoinApplication {
    // Prints to stdout; koin-android's AndroidLogger writes to Logcat.
    return logger(PrintLogger(level))
}
