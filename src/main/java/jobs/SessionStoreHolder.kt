/*
 * Keeps one private SharedPreferences file behind SessionStore, which reads and clears the
 * previous session JSON and the crash log, and reads and writes the back-off time.
 */
package jobs

import android.content.Context
import android.content.SharedPreferences
import kotlinx.serialization.json.Json

/**
 * What the SDK keeps between runs: the 403 back-off time, and the previous session (a SessionBatch as JSON) with
 * the crash log that ended it.
 */
class SessionStoreHolder(
    private val context: Context,
    val json: Json,
    val delayMillis: Long = 3_600_000L,
) {
    /**
     * Lazy, so the preferences file is opened on the first get(), not when the holder is
     * constructed.
     */
    private val store by lazy { SessionStore(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)) }

    fun get(): SessionStore = store

    class SessionStore(private val prefs: SharedPreferences) {
        /**
         * contains() is checked first so that an unset time reads as null rather than as 0.
         */
        fun retryAfter(): Long? = if (prefs.contains(RETRY_AFTER)) prefs.getLong(RETRY_AFTER, 0L) else null

        /**
         * apply() writes to disk asynchronously, but reads in this process see the new value at
         * once.
         */
        fun setRetryAfter(millis: Long) = prefs.edit().putLong(RETRY_AFTER, millis).apply()

        fun previousSessionJson(): String? = prefs.getString(PREVIOUS_SESSION, null)

        fun previousCrashLog(): String? = prefs.getString(CRASH_LOG, null)

        fun clearPreviousSession() = prefs.edit().remove(PREVIOUS_SESSION).apply()

        fun clearCrashLog() = prefs.edit().remove(CRASH_LOG).apply()
    }

    companion object {
        const val PREFS = "ellarix_session"
        const val RETRY_AFTER = "retry_after"
        const val PREVIOUS_SESSION = "previous_session"
        const val CRASH_LOG = "crash_log"
    }
}
