package app.export

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import app.ui.theme.ColorPalettes
import app.ui.theme.TextStyles

/** The labels of the export top bar's two buttons: save, and share. */
enum class TextButtonLabel(private val text: Int) {
    /**
     * The labels hold string resource ids, resolved in Content so the current locale applies.
     */
    PRIMARY(R.string.export_save),
    SECONDARY(R.string.export_share);

    @Composable
    fun Content() {
        Text(stringResource(text), color = ColorPalettes.localColorScheme.current.foreground, style = TextStyles.label)
    }
}
