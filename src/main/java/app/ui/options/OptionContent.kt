/*
 * Draws a full-width card with a title, a subtitle and one button pinned to the trailing edge, all
 * taken from constructor values. Tapping the button passes onClick to action.handle instead of
 * calling it here. The button text is drawn by TextLambda with index 0, which upper-cases the
 * label and, having no color of its own, takes the button's content color.
 */
package app.ui.options

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class OptionContent(val containerColor: Color, val shape: RoundedCornerShape, val title: String, val titleColor: Color, val subtitle: String, val subtitleColor: Color, val action: OptionAction, val onClick: () -> Unit, val buttonContainerColor: Color, val buttonContentColor: Color, val label: String) {
  @Composable
  operator fun invoke() {
    // This one value sets both the card's inner padding and the button's horizontal padding, so
    // changing it moves both.
    val padding = 24.dp
    // The background is drawn with the shape before clipping, and the padding is applied last, so
    // the content sits 24dp inside the rounded area.
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .background(containerColor, shape)
        .clip(shape)
        .padding(padding),
      verticalArrangement = Arrangement.spacedBy(16.dp),
      horizontalAlignment = Alignment.Start
    ) {
      Text(text = title, color = titleColor, style = MaterialTheme.typography.headlineSmall)

      Text(text = subtitle, color = subtitleColor, style = MaterialTheme.typography.bodyLarge)

      // spacedBy with Alignment.End packs the button against the trailing edge of the full-width
      // row.
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)
      ) {
        Button(
          onClick = { action.handle(onClick) },
          colors = ButtonDefaults.buttonColors(containerColor = buttonContainerColor, contentColor = buttonContentColor),
          contentPadding = PaddingValues(horizontal = padding, vertical = 12.dp)
        ) { TextLambda(label, 0)() }
      }
    }
  }
}
