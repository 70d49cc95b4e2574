package app.prefs

import kotlinx.coroutines.CoroutineScope

/**
 * Reads one stored flag; run with runBlocking where the value is needed at once.
 */
class ReadBooleanTask(
    private val preferences: PreferenceStore,
    private val key: String,
    private val default: Boolean,
) : suspend (CoroutineScope) -> Boolean {
    /**
     * The scope argument plays no part; the store gets the key with default to fall back on.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean = preferences.getBoolean(key, default)
}
