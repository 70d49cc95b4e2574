package app.prefs

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 * The app's preferences, kept in the shared preferences file "settings".
 */
class PreferenceStore(context: Context) {
    /**
     * MODE_PRIVATE: the file is readable only by this app.
     */
    private val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    // The shared preferences hold their listeners weakly; these stay for the store's life.
    private val listeners = mutableListOf<SharedPreferences.OnSharedPreferenceChangeListener>()

    suspend fun getBoolean(key: String, default: Boolean): Boolean =
        withContext(Dispatchers.IO) { prefs.getBoolean(key, default) }

    suspend fun putBoolean(key: String, value: Boolean) {
        // commit writes to disk before returning, so it runs on the IO dispatcher and putBoolean
        // returns only once stored.
        withContext(Dispatchers.IO) { prefs.edit().putBoolean(key, value).commit() }
    }

    /** Hands each value later stored under key to onChange, on the main thread. */
    fun observeBoolean(key: String, onChange: (Boolean) -> Unit) {
        // The listener hears every key; only key is passed on, and a removed key reads as false.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changed ->
            if (changed == key) onChange(prefs.getBoolean(key, false))
        }
        listeners += listener
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    suspend fun getLong(key: String, default: Long): Long =
        withContext(Dispatchers.IO) { prefs.getLong(key, default) }

    /**
     * Read once, synchronously, when the store is built.
     */
    private val expiry = MutableStateFlow(prefs.getLong("ExpiryTimeFallbackPaywall", 0L))

    /** When the paywall's discount deal ends, in epoch ms; 0 when none was set. */
    val fallbackExpiryTime: StateFlow<Long> = expiry

    suspend fun saveFallbackExpiryTime(time: Long) {
        withContext(Dispatchers.IO) { prefs.edit().putLong("ExpiryTimeFallbackPaywall", time).commit() }
        // The flow changes only after the commit, so observers only see stored values.
        expiry.value = time
    }
}
