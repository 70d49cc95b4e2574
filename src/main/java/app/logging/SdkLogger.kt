/*
 * Declares the SDK log's three levels; error takes an optional throwable.
 */
package app.logging

/** The SDK's log. */
interface SdkLogger {
    fun info(message: String)

    fun warn(message: String)

    fun error(message: String, throwable: Throwable? = null)
}
