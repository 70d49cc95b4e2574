package app.config

import app.data.json.SessionInfo
import appinfo.AppInfo
import settings.Environment

/** The SDK's settings (key, version) and the state of its session, one instance in its Koin. */
class SdkConfig {
    var apiToken: String? = null
    var appKey: String? = null
    var appInfo: AppInfo? = null
    var environment: Environment? = null
    var sessionTimeout: Long? = null
    var sessionId: String? = null
    var session: SessionInfo? = null
    var refreshRate: Long? = null
    /**
     * Volatile makes a write on one thread visible at once to reads on other threads; the plain
     * fields get no such guarantee.
     */
    @Volatile
    var connected: Boolean = false
    var userId: String? = null
    @Volatile
    var isShutdown: Boolean = false
}
