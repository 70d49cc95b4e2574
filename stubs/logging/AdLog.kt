// Stand-in for Timber (an AAR that no registry here serves), under the names the code gives it:
// logging.AdLog is its forest, which hands each message to the planted channels (trees), and
// logging.LogChannel a tree. LogChannel(1), the debug tree, writes to android.util.Log.
package logging

import android.util.Log

open class LogChannel(private val kind: Int) {
    open fun log(priority: Int, message: String, t: Throwable?) {
        // The tag is always dev.log; Timber's DebugTree tags with the calling class.
        if (kind == 1) Log.println(priority, "dev.log", if (t == null) message else message + "\n" + Log.getStackTraceString(t))
    }

    fun debug(message: String) = log(Log.DEBUG, message, null)

    fun info(message: String) = log(Log.INFO, message, null)

    fun error(t: Throwable?, message: String) = log(Log.ERROR, message, t)

    fun error(message: String) = log(Log.ERROR, message, null)
}

object AdLog {
    val channels = ArrayList<LogChannel>()

    @Volatile
    var channelArray: Array<LogChannel> = emptyArray()

    /** The forest: every message goes to each planted channel. */
    val rootChannel: LogChannel = object : LogChannel(0) {
        override fun log(priority: Int, message: String, t: Throwable?) = channelArray.forEach { it.log(priority, message, t) }
    }

    @JvmField
    val logger: LogChannel = rootChannel
}
