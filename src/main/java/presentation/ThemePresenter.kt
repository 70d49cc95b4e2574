package presentation

import android.app.Activity
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.toArgb
import app.prefs.PreferenceStore
import app.prefs.ReadBooleanTask
import kotlinx.coroutines.runBlocking
import theme.ThemeColor

/**
 * Holds the theme: its colours and the dark flag stored under "SettingDarkTheme" (dark until the
 * user turns it off).
 */
class ThemePresenter(preferences: PreferenceStore) {
    val themeColor = ThemeColor.Default
    /**
     * Read at construction, blocking until done; true when nothing is stored.
     */
    val darkTheme = mutableStateOf(runBlocking(block = ReadBooleanTask(preferences, "SettingDarkTheme", true)))
    /**
     * Readers recompose only when the chosen scheme changes, not on every write of the flag.
     */
    val colorScheme = derivedStateOf { if (darkTheme.value) themeColor.dark.colors else themeColor.light.colors }

    init {
        // A flag stored later (the settings' switch) changes the palette at once.
        preferences.observeBoolean("SettingDarkTheme") { darkTheme.value = it }
    }

    /** The window shows the theme's background until the content is drawn. */
    fun attach(activity: Activity) {
        // Read once: a later theme switch does not recolour the window.
        activity.window.decorView.setBackgroundColor(colorScheme.value.background.toArgb())
    }
}
