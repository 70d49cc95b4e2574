/*
 * One place for the app's icons; toggle returns Material's filled drop-down arrow.
 */
package app.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.ui.graphics.vector.ImageVector

/** The app's vector icons. */
object AppIcons {
    fun toggle(): ImageVector = Icons.Filled.ArrowDropDown
}
