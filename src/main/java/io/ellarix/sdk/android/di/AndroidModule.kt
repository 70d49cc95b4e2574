package io.ellarix.sdk.android.di

import jobs.SessionStoreHolder
import org.koin.dsl.module

/** The definitions that need the app's Context, which SdkInitializer declares first. */
public fun androidModule() = module {
    // One holder for the app. delayMillis keeps its one-hour default.
    single { SessionStoreHolder(get(), get()) }
}
