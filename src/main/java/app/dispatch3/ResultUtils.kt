/*
 * Holds a composable that stacks a group of settings rows under a heading in the theme's accent
 * colour.
 */
package app.dispatch3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalettes
import app.ui.theme.TextStyles

object ResultUtils {
    /** A group of preference rows under its title. */
    @Composable
    fun GroupPreferences(title: String, content: @Composable () -> Unit) {
        Column(Modifier.fillMaxWidth()) {
            // The heading is padded 16 dp at the sides and 8 dp above and below. The content
            // follows beneath it in the same full-width column and gets no padding of its own.
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                color = ColorPalettes.localColorScheme.current.accent,
                style = TextStyles.label.copy(fontSize = 14.sp),
            )
            content()
        }
    }
}
