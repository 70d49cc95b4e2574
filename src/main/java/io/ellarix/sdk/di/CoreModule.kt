/*
 * Declares the SDK's singletons for Koin; each is created on first request and shared after that.
 * Some dependencies, RequestClient among them, are passed as inject() lazies that resolve on first
 * use. This lets EventsClient, CoreScheduler, CrashHandler and EllarixService be built before the
 * HTTP engine is declared, as long as the engine exists when they first use it.
 */
package io.ellarix.sdk.di

import app.config.SdkConfig
import app.logging.LoggerDelegate
import app.net.EventsClient
import app.net.RequestClient
import app.net.ResultHolder
import app.observability.service.LogService
import jobs.Clock
import jobs.CoreScheduler
import jobs.CrashHandler
import jobs.EllarixService
import jobs.EventFactory
import jobs.RetryPolicy
import kotlinx.serialization.json.Json
import org.koin.dsl.module

/** The SDK's own definitions; the HTTP engine (RequestClient) and the Android ones are declared by SdkInitializer. */
public fun coreModule() = module {
    single { SdkConfig() }
    single { LoggerDelegate("Ellarix", get()) }
    single { Json { ignoreUnknownKeys = true } }
    single { EventFactory(Clock()) }
    single { RetryPolicy(get()) }
    single { EventsClient(get(), get(), ResultHolder(inject<RequestClient>()), get()) }
    single { CoreScheduler(inject(), get(), get(), get()) }
    single { CrashHandler(get(), inject(), get(), get(), get()) }
    single { EllarixService(get(), get(), get(), inject(), get(), get(), get(), get()) }
    single { LogService(get(), get()) }
}
