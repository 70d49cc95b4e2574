/*
 * Fixed composable slots for the paywall dialog: a close icon, two link labels and a 48 dp centred
 * box for the busy overlay. Each slot is a lambda stored in this object, so every recomposition
 * passes the same instance.
 */
package app.ui.options

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The paywall's fixed parts: the close icon, the two link labels and the busy overlay's spinner. */
internal object SelectionDialogSlots {
    val backIcon: @Composable () -> Unit = { Icon(Icons.Filled.Close, "Close") }

    val primaryLinkLabel: @Composable RowScope.() -> Unit = { ButtonLabelLambda.textButtonLambda() }

    val secondaryLinkLabel: @Composable RowScope.() -> Unit = { ButtonLabelLambda.textButtonSmallLambda() }

    /**
     * The outer box fills the overlay and centres the inner box, so the indicator stays 48 dp
     * whatever size the overlay is.
     */
    val overlayContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(Modifier.fillMaxSize(), Alignment.Center) {
            Box(Modifier.size(48.dp)) { ButtonLabelLambda.animatedVisibilityLambda() }
        }
    }
}
