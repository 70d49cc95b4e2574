package app.prefs

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The app's preferences, kept in the shared preferences file "settings".
 */
class PreferenceStore(context: Context) {
    private val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    // The shared preferences hold their listeners weakly; these stay for the store's life.
    private val listeners = mutableListOf<SharedPreferences.OnSharedPreferenceChangeListener>()

    suspend fun getBoolean(key: String, default: Boolean): Boolean =
        withContext(Dispatchers.IO) { prefs.getBoolean(key, default) }

    suspend fun putBoolean(key: String, value: Boolean) {
        withContext(Dispatchers.IO) { prefs.edit().putBoolean(key, value).commit() }
    }

    /** Hands each value later stored under key to onChange, on the main thread. */
    fun observeBoolean(key: String, onChange: (Boolean) -> Unit) {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changed ->
            if (changed == key) onChange(prefs.getBoolean(key, false))
        }
        listeners += listener
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }
}
