/*
 * Renders one of a few fixed button contents, chosen by an integer slot. It draws either a white
 * progress spinner filling its space, or an upper-cased string resource in 60% white at 14sp
 * semibold. The companion holds four ready instances for slots 0 to 3, and invoke() branches on
 * the slot each time it composes.
 */
package app.ui.options

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.R
import app.ui.theme.TextStyles

internal class ButtonLabelLambda(private val slotIndex: Int) {
  companion object {
    val animatedVisibilityLambda: ButtonLabelLambda = ButtonLabelLambda(0)

    val textButtonLambda: ButtonLabelLambda = ButtonLabelLambda(1)

    val textButtonSmallLambda: ButtonLabelLambda = ButtonLabelLambda(2)

    /**
     * Slot 3 falls through to the else branch, so it draws the same spinner as slot 0.
     */
    val animatedVisibilityDefaultLambda: ButtonLabelLambda = ButtonLabelLambda(3)
  }

  @Composable
  operator fun invoke() {
    when (slotIndex) {
      0 -> CircularProgressIndicator(modifier = Modifier.fillMaxSize(), color = Color.White)
      1 -> {
        val text = stringResource(id = R.string.feature_options_single_flipped_full_activate).uppercase()
        Text(
          text = text,
          modifier = Modifier,
          color = Color.White.copy(alpha = 0.6f),
          style = TextStyles.heading1.copy(fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        )
      }
      2 -> {
        // This looks the same as slot 1 except that the text is centered; Kotlin's uppercase()
        // ignores the device locale.
        val text = stringResource(id = R.string.feature_options_single_flipped_compact_activate).uppercase()
        Text(
          text = text,
          modifier = Modifier,
          color = Color.White.copy(alpha = 0.6f),
          textAlign = TextAlign.Center,
          style = TextStyles.heading1.copy(fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        )
      }
      else -> CircularProgressIndicator(modifier = Modifier.fillMaxSize(), color = Color.White)
    }
  }
}
