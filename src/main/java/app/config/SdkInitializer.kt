/*
 * SdkInitializer performs SDK startup for EllarixSetup.setup. It registers the Android context and
 * module in Koin and runs the caller's config block. It then resolves the token from settings or
 * the package versionName, and the key from settings or the asset file. Both values are stored in
 * settings and in config.appInfo before a GatewayClient is installed as the RequestClient. Event
 * processing and a new session start last. The order matters: the config block can preset values
 * before the defaults are read, and the session is built from appInfo set earlier.
 */
package app.config

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import appinfo.AppInfo
import app.net.RequestClient
import app.network.GatewayClient
import io.ellarix.sdk.EllarixSDK
import io.ellarix.sdk.android.di.androidModule
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import app.data.json.SessionInfo
import settings.Environment
import java.util.UUID
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

class SdkInitializer(
    private val sdk: EllarixSetup,
    private val appContext: Context,
    private val configBlock: ((EllarixSetup) -> Unit)?,
    private val autoConnect: Boolean,
) {
    @OptIn(ExperimentalEncodingApi::class)
    suspend fun run() {
        // Register the context, also under the Application type when it is one
        sdk.koin.declare(
            appContext,
            secondaryTypes = if (appContext is Application) listOf(Application::class) else emptyList(),
            allowOverride = true,
        )

        // The Android module is loaded after the context is declared, with overrides allowed.
        sdk.koin.loadModules(listOf(androidModule()), true)

        // This runs after the modules load and before settings are read, so the block can preset
        // apiToken or appKey and skip the lookups below.
        configBlock?.invoke(sdk)

        // Without a preset token, the package versionName is used, trimmed, or an empty string
        // when the package has none.
        val apiToken =
            sdk.settings.apiToken ?: run {
                val packageInfo =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        appContext.packageManager.getPackageInfo(appContext.packageName, PackageManager.PackageInfoFlags.of(0))
                    } else {
                        @Suppress("DEPRECATION")
                        appContext.packageManager.getPackageInfo(appContext.packageName, 0)
                    }
                packageInfo.versionName?.trim() ?: ""
            }

        val apiKey =
            sdk.settings.appKey ?: try {
                val contents =
                    appContext.assets.open("ellarix.key").bufferedReader().use { reader ->
                        reader.readText()
                    }
                // The key file holds base64 of "version:apiKey"
                val keyValues =
                    try {
                        // Any failure here yields null, including invalid base64 or text without a
                        // colon (split[1] is then out of bounds). For example, decoded "1:abc"
                        // gives version "1" and key "abc", and "1:a:b" keeps only "a".
                        val bytes = Base64.decode(contents)
                        val split = bytes.toString(Charsets.UTF_8).split(":")

                        KeyValue(split[0], split[1])
                    } catch (e: Exception) {
                        null
                    }

                keyValues?.apiKey ?: error("Error Key file 'ellarix.key' key file is empty")
            } catch (e: Exception) {
                // The outer catch also receives the empty-key error thrown above. Every failure
                // therefore surfaces as one IllegalStateException whose message includes the
                // original exception.
                error(
                    "Error can't open 'ellarix.key' key file. Be sure to have generated the file in your assets folder - $e",
                )
            }

        // The resolved values are written back to settings.
        sdk.settings.appKey = apiKey
        sdk.settings.apiToken = apiToken

        // token receives the API key, while versionName receives the resolved apiToken value.
        val appInfo =
            AppInfo(
                token = apiKey,
                versionName = apiToken,
            )
        sdk.config.appInfo = appInfo

        if (autoConnect) {
            sdk.tracker.connect()
        }

        // The cast fails unless the given setup is also a EllarixSDK.
        val ellarixSdk = sdk as EllarixSDK

        // Set up and register the HTTP engine
        val engine = GatewayClient()
        // The flag is already true only if an engine was registered earlier; the new engine then
        // replaces it.
        if (ellarixSdk.httpEngineSetup) {
            ellarixSdk.logger.warn("[Init] setHttpEngine() called twice - overriding previous engine")
        }
        ellarixSdk.logger.debug("[Init] Configuring HttpEngine: ${GatewayClient::class.simpleName}")
        engine.logger = ellarixSdk.logger
        engine.internalConfig = ellarixSdk.config
        engine.json = Json
        // Registered with override allowed, so this instance replaces any earlier RequestClient
        // binding.
        ellarixSdk.koin.declare<RequestClient>(engine, allowOverride = true)
        ellarixSdk.logger.info("[Init] HttpEngine registered: ${GatewayClient::class.simpleName}")
        // A failing onInit is logged and rethrown, which leaves httpEngineSetup false and aborts
        // setup before initialized is set.
        try {
            engine.onInit()
        } catch (e: Exception) {
            ellarixSdk.logger.error("[Init] HttpEngine.onInit() failed: ${e::class.simpleName}: ${e.message}", e)
            throw e
        }
        ellarixSdk.httpEngineSetup = true

        // Connect
        ellarixSdk.logger.debug("[Init] doConnect() called, httpEngineSetup=${ellarixSdk.httpEngineSetup}")
        check(ellarixSdk.httpEngineSetup) {
            "http engine not setup. Please use setHttpEngine() to register your Client engine."
        }
        // An environment set earlier, for example by the config block, is kept.
        if (ellarixSdk.config.environment == null) {
            ellarixSdk.config.environment = Environment.DEFAULT
        }
        val eventScope = ellarixSdk.storageLazy.value
        // Processing is launched on the scope's own dispatcher; run does not wait for it.
        eventScope.launch(eventScope.dispatcher) {
            eventScope.process()
        }
        // Each run creates a fresh random session id.
        val sessionId = UUID.randomUUID().toString()
        ellarixSdk.config.sessionId = sessionId
        val currentAppInfo = ellarixSdk.config.appInfo
        ellarixSdk.config.session =
            if (currentAppInfo != null) {
                // sessionTimeout falls back to 30000L when unset; no session is built when appInfo
                // is null.
                SessionInfo(sessionId, ellarixSdk.config.sessionTimeout ?: 30000L, currentAppInfo.versionName)
            } else {
                null
            }
        ellarixSdk.logger.info("Ellarix SDK version 2.0.4")
        ellarixSdk.logger.debug("Environment: ${ellarixSdk.config.environment}")
        // At most the first 12 characters of the token are logged.
        ellarixSdk.logger.debug("Api Token: ${ellarixSdk.config.appInfo?.token?.take(12)}...")
        ellarixSdk.logger.debug("App Version: ${ellarixSdk.config.appInfo?.versionName}")
        // The session starts last, after sessionId and session are assigned.
        ellarixSdk.tracker.startSession()
    }
}
