/*
 * Two thin wrappers over Material 3 buttons that set their colours. One is filled with the accent
 * and primary colours read from the current colour scheme. The other draws an outline and content
 * colour that the caller passes in. Each shows its text as a single Text and passes the click
 * straight through.
 */
package app.ui.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.ui.theme.ColorPalettes

/** A filled button in the theme's accent colour. */
@Composable
fun PrimaryButton(modifier: Modifier, text: String, onClick: () -> Unit) {
    // Read from the composition local, so the button takes whichever scheme is provided above it.
    val colors = ColorPalettes.localColorScheme.current
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(containerColor = colors.accent, contentColor = colors.primary),
    ) {
        Text(text)
    }
}

/** A button drawn by its outline alone. */
@Composable
fun OutlinedActionButton(modifier: Modifier, text: String, borderWidth: Dp, borderColor: Color, contentColor: Color, onClick: () -> Unit) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        border = BorderStroke(borderWidth, borderColor),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = contentColor),
    ) {
        Text(text)
    }
}
