package app.editor.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.editor.MenuActions
import app.filter.ColorAdjustment
import app.gallery.graphics.Slider
import app.ui.theme.ColorPalettes
import app.ui.theme.TextStyles
import java.util.Locale
import kotlin.math.roundToInt

/**
 * An adjustment's screen: cancel, its title and apply, then the slider over the adjustment's range
 * and reset (beside the slider when not in portrait). The slider starts at 0, which changes
 * nothing, and each value it takes goes to onValueChange; reset puts it back to 0. Cancel hands 0
 * to onLeft when nothing changed and else discards with onReset; apply discards with onReset when
 * nothing changed and else hands the value to onRight.
 */
@Composable
fun FilterScreen(
    isPortrait: Boolean,
    title: String,
    adjustment: ColorAdjustment,
    onValueChange: (Float) -> Unit,
    onLeft: (Float) -> Unit,
    onRight: (Float) -> Unit,
    onReset: () -> Unit,
) {
    val colors = ColorPalettes.localColorScheme.current
    // Starts at 0, which leaves the photo as it is, and survives recomposition; cancel and apply
    // both test it against exactly 0f.
    val value = remember { mutableFloatStateOf(0f) }
    // Keyed on the value, so onValueChange runs once with 0 on first composition and again only
    // when the value actually changes, not on every recomposition.
    LaunchedEffect(value.floatValue) { onValueChange(value.floatValue) }
    // startFraction puts the active track's start at zero: for -1..1 it is 1 / 2 = 0.5, the
    // middle; for 0..100 it is 0, the left end.
    val slider = @Composable { modifier: Modifier ->
        Slider(
            value.floatValue, adjustment.min..adjustment.max, { value.floatValue = it },
            // Shown as the filters show their values: a -1..1 range in hundredths, others as they are.
            { String.format(Locale.getDefault(), "%d", (if (adjustment.max > 1f) it else it * 100).roundToInt()) },
            colors.divider, colors.accent, colors.accent, modifier,
            startFraction = -adjustment.min / (adjustment.max - adjustment.min),
        )
    }
    val reset = @Composable { IconButton({ value.floatValue = 0f }) { Icon(Icons.Filled.Refresh, "Reset", tint = colors.iconColor) } }
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        // The test is exact, so any nonzero value, even 0.004, counts as a change and cancel
        // discards it through onReset.
        MenuActions({ if (value.floatValue == 0f) onLeft(0f) else onReset() }, { Text(title, color = colors.textColor, style = TextStyles.body1) }) {
            if (value.floatValue == 0f) onReset() else onRight(value.floatValue)
        }
        if (isPortrait) {
            slider(Modifier)
            Row(Modifier.fillMaxWidth(), Arrangement.Center) { reset() }
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                slider(Modifier.weight(1f))
                reset()
            }
        }
    }
}
