/*
 * Top bar pieces chosen by mode. invoke draws the uppercased settings title in body1 with the
 * theme's text color for mode 0. Any other mode gets an icon with no content description.
 * TITLE_CONTENT and ICON_CONTENT are shared instances for the two cases.
 */
package ui.settings

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.ui.theme.ColorPalettes
import app.ui.theme.TextStyles
import common.ComposeModifierHelpers

class SettingsTopBar(private val mode: Int) {

    companion object {
        val TITLE_CONTENT = SettingsTopBar(0)
        val ICON_CONTENT  = SettingsTopBar(1)
    }

    @Composable
    operator fun invoke() {
        // Any mode other than 0, for example 5, falls through to the icon.
        when (mode) {
            0 -> TitleContent()
            else -> IconContent()
        }
    }

    @Composable
    private fun TitleContent() {
        Text(
            text = stringResource(id = R.string.settings).uppercase(),
            modifier = Modifier,
            style = TextStyles.body1,
            color = ColorPalettes.localColorScheme.current.textColor
        )
    }

    @Composable
    private fun IconContent() {
        Icon(
            imageVector = ComposeModifierHelpers.iconVector(),
            contentDescription = null,
            modifier = Modifier
        )
    }
}
