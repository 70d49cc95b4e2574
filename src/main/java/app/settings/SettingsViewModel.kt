package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.PreferenceStore
import kotlinx.coroutines.launch
import ui.settings.DarkThemeLoader

/**
 * The settings screen's state: its choices are stored in the app's preferences.
 */
class SettingsViewModel(val preferences: PreferenceStore) : ViewModel() {
    /** Stores the dark-theme flag; the theme follows the stored value. */
    fun setDarkTheme(darkTheme: Boolean) {
        // The write runs in viewModelScope, so it is cancelled if the view model is cleared before
        // it finishes.
        viewModelScope.launch { DarkThemeLoader(this@SettingsViewModel, darkTheme).load() }
    }
}
