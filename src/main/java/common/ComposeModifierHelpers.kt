/*
 * Gives the settings bar its back arrow, the auto-mirrored one that flips for right-to-left
 * layouts.
 */
package common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector

object ComposeModifierHelpers {
    /** The settings bar's back arrow. */
    fun iconVector(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
}
