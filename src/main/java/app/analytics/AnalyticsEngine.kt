package app.analytics

import logging.AdLog

/** The app's analytics events: each one, with its parameters, goes on to the analytics the app ships. */
object AnalyticsEngine {
    fun logEvent(name: String, params: Map<String, Any>) {
        send("$name $params")
    }

    /** The one hand-off to the analytics SDK; until the SDK is joined, the events go to the log. */
    private fun send(event: String) {
        AdLog.logger.info(event)
    }
}
