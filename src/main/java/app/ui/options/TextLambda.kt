package app.ui.options

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import app.ui.theme.TextStyles

/**
 * Upper-cased button label: index 0 for a filled button, any other index for an underlined text button.
 */
internal class TextLambda(private val text: String, private val index: Int) {
  @Composable
  operator fun invoke() {
    // Index 0 uses the default Text style, so it takes the content color of the surrounding
    // button. Every other index sets white, underlined, bold text itself.
    when (index) {
      0 -> Text(text = text.uppercase())
      else -> Text(
        text = text.uppercase(),
        color = Color.White,
        textDecoration = TextDecoration.Underline,
        style = TextStyles.p16On24.copy(fontWeight = FontWeight.Bold)
      )
    }
  }
}
