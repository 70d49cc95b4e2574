/*
 * Writes the chosen dark theme flag to the settings preferences under SettingDarkTheme.
 */
package ui.settings

import app.settings.SettingsViewModel

class DarkThemeLoader(private val settings: SettingsViewModel, private val darkTheme: Boolean) {
    suspend fun load() {
        settings.preferences.putBoolean("SettingDarkTheme",darkTheme)
    }
}
