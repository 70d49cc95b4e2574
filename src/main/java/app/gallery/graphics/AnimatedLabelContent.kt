/*
 * Shows a LabeledBox inside a Popup, so the label is drawn in its own window above other content,
 * with zero extra offset from where the popup is placed.
 */
package app.gallery.graphics

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

@Composable
fun AnimatedVisibilityScope.AnimatedLabelContent(
    size: Float,
    backgroundColor: Color,
    shape: RoundedCornerShape,
    contentColor: Color,
    text: String
) {
    // focusable = false keeps the popup from taking input focus away from the screen beneath it.
    Popup(
        offset = IntOffset(0, 0),
        properties = PopupProperties(focusable = false)
    ) {
        LabeledBox(
            size = size,
            backgroundColor = backgroundColor,
            shape = shape,
            contentColor = contentColor,
            text = text
        )
    }
}
