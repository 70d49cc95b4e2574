/*
 * Implements SdkLogger by passing info, warn and error calls to a LegacyLogger built for the
 * owner.
 */
package app.logging

import app.config.SdkConfig

class LoggerDelegate(
    owner: Any,
    sdkConfig: SdkConfig
) : SdkLogger {

    val owner: Any = owner

    /**
     * The LegacyLogger is created on the first logged message and reused after that.
     */
    val lazyLogger: Lazy<SdkLogger> = lazy { LegacyLogger(this.owner) }

    override fun info(message: String) {
        lazyLogger.value.info(message)
    }

    override fun error(message: String, throwable: Throwable?) {
        lazyLogger.value.error(message, throwable)
    }

    override fun warn(message: String) {
        lazyLogger.value.warn(message)
    }

    // Debug messages are not forwarded
    fun debug(message: String) {
    }
}
