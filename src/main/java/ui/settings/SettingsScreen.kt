/*
 * Lays out the settings screen. The flat top bar and the background take their colours from the
 * composition's colour scheme, and the preference list fills the scaffold's body with its padding.
 */
package ui.settings

import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.settings.SettingsViewModel
import app.ui.theme.ColorPalettes
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import presentation.ThemePresenter

/** The settings screen: its bar (title, back arrow) over the preference groups. */
@Composable
fun SettingsScreen(onBack: () -> Unit) {
    val viewModel: SettingsViewModel = koinViewModel()
    // The state object itself is passed on, not its value. The flag is therefore read inside
    // SettingsContent, and remember keeps one SettingsContent unless the view model or this state
    // instance changes.
    val darkTheme = koinInject<ThemePresenter>().darkTheme
    // This is the palette provided through ColorPalettes.localColorScheme, as AppTheme provides
    // it.
    val colors = ColorPalettes.localColorScheme.current
    Scaffold(
        topBar = {
            TopAppBar(
                title = { SettingsTopBar.TITLE_CONTENT() },
                navigationIcon = { IconButton(onBack) { SettingsTopBar.ICON_CONTENT() } },
                backgroundColor = colors.background,
                contentColor = colors.textColor,
                elevation = 0.dp,
            )
        },
        backgroundColor = colors.background,
    ) { padding ->
        remember(viewModel, darkTheme) { SettingsContent(1, viewModel, darkTheme) }.PreferenceList(padding)
    }
}
