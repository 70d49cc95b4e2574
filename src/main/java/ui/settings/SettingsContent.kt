/*
 * Builds the settings screen. PreferenceList shows a padded LazyColumn with one item, and Item
 * wraps it in a titled preferences group. GroupPreferences shows a dark theme checkbox bound to
 * darkThemeState that forwards changes to viewModel.setDarkTheme.
 */
package ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.dispatch3.ResultUtils
import app.settings.SettingsViewModel
import app.ui.components.CheckboxRow

class SettingsContent(private val mode: Int, private val viewModel: SettingsViewModel, private val darkThemeState: State<*>) {

    @Composable
    fun GroupPreferences() {
        CheckboxRow(
            text = stringResource(id = R.string.darkTheme),
            isChecked = darkThemeState.value as Boolean,
            onCheckedChange = remember(viewModel) { { checked: Boolean -> viewModel.setDarkTheme(checked) } },
        )
    }

    @Composable
    fun Item() {
        ResultUtils.GroupPreferences(title = stringResource(id = R.string.preferences)) {
            // A new instance with mode 0 is built on each composition, sharing this view model and
            // state, so the checkbox shows the same value.
            SettingsContent(0,viewModel,darkThemeState).GroupPreferences()
        }
    }

    @Composable
    fun PreferenceList(padding: PaddingValues) {
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            item { Item() }
        }
    }
}
