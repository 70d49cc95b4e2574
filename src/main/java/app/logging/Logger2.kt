package app.logging

/** The SDK's log. */
interface Logger2 {
    fun info(message: String)

    fun warn(message: String)

    fun error(message: String, throwable: Throwable? = null)
}
