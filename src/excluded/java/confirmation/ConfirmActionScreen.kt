/*
 * Shows ConfirmActionContent in a column and sends both of its callbacks back through the
 * EventBus. A confirmed action goes to onApplyThenConfirmAction first, then the screen navigates
 * back; the back button only navigates back.
 */
package confirmation

import actions.ActionCallback
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import navigation.EventBus
import ui.ConfirmActionContent

/**
 * Post-action confirmation screen.
 */
@Composable
fun ConfirmActionScreen(
    modifier: Modifier = Modifier,
    navController: EventBus,
    scrollState: PaddingValues = PaddingValues(0.dp),
    onApplyThenConfirmAction: ActionCallback,
) {
    // The scrollState values become the column's padding, and the default of 0.dp on every side
    // leaves it unpadded.
    Column(
        modifier = modifier.padding(scrollState)
    ) {
        ConfirmActionContent(
            Modifier.fillMaxWidth(),
            0L,
            onConfirmAction = { action ->
                onApplyThenConfirmAction(action)
                navController.navigateBack()
            },
            onBackClicked = {
                navController.navigateBack()
            },
        )
    }
}
