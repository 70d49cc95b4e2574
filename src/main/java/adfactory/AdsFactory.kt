package adfactory

import logging.AdLog

/** Where the ads' errors are told: the app's log. */
object AdsFactory {
    /**
     * JvmStatic lets Java call AdsFactory.reportError directly, without going through INSTANCE.
     */
    @JvmStatic
    fun reportError(message: String) = AdLog.logger.error(message)
}
