/*
 * Draws one pill-shaped segment for each step, in a row inset 32 dp at the sides with 8 dp between
 * segments.
 */
package app.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * One segment a step; the segments up to the current step take the active colour.
 */
@Composable
fun StepProgressIndicator(modifier: Modifier, height: Dp, activeColor: Color, inactiveColor: Color, current: Int, total: Int) {
    Row(modifier.fillMaxWidth().padding(horizontal = 32.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Equal weights make the segments share the width evenly. index <= current fills the
        // current step as well, so current 1 of total 3 colours segments 0 and 1. A corner radius
        // of half the height rounds each segment into a pill. A total of 0 draws nothing.
        repeat(total) { index ->
            Box(
                Modifier.weight(1f).height(height)
                    .background(if (index <= current) activeColor else inactiveColor, RoundedCornerShape(height / 2))
            )
        }
    }
}
