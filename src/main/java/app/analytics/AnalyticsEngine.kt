package app.analytics

import io.ellarix.sdk.EllarixSDK

/** The app's analytics events: each one, with its parameters, goes on to the analytics the app ships. */
object AnalyticsEngine {
    fun logEvent(name: String, params: Map<String, Any>) {
        // The name and parameters go as one string, with the map in its toString form.
        EllarixSDK.log("$name $params")
    }
}
