package app.logging

import android.util.Log

/** Writes the SDK's log to Android's log, tagged with its owner. */
class LegacyLogger(private val owner: Any) : SdkLogger {
    override fun info(message: String) {
        // The tag is owner's toString, the same for all three levels.
        Log.i(owner.toString(), message)
    }

    override fun warn(message: String) {
        Log.w(owner.toString(), message)
    }

    override fun error(message: String, throwable: Throwable?) {
        // throwable may be null, which logs the message alone.
        Log.e(owner.toString(), message, throwable)
    }
}
