/*
 * Holds the app bars' shared minimum height of 56 dp.
 */
package app.ui.bars

import androidx.compose.ui.unit.dp

object BarDefaults {
    val minHeight = 56.dp
}
