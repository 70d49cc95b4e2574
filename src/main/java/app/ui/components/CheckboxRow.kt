/*
 * A full-width row that pairs a checkbox with its label. The row itself carries the toggle, so the
 * whole row is one tap target that accessibility services announce as a checkbox.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorPalettes
import app.ui.theme.TextStyles

/** A checkbox with its label; a tap anywhere on the row toggles it. */
@Composable
fun CheckboxRow(text: String, isChecked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    val colors = ColorPalettes.localColorScheme.current
    // Padding comes after toggleable in the chain, so the 16 dp side padding lies inside the touch
    // area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(value = isChecked, role = Role.Checkbox, onValueChange = onCheckedChange)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // onCheckedChange is null, so the box takes no clicks of its own. The row's toggleable
        // handles every tap, so a tap is not handled twice, and the row describes the control as
        // one element.
        Checkbox(
            checked = isChecked,
            onCheckedChange = null,
            colors = CheckboxDefaults.colors(checkedColor = colors.accent, uncheckedColor = colors.outline),
        )
        Text(text, color = colors.textColor, style = TextStyles.body1)
    }
}
