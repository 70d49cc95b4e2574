/*
 * Composable slot renderer that picks which entry to draw for a screen. When the slot is hidden
 * and the handle is not at the target, it draws the last back-stack entry equal to the screen, or
 * nothing if none matches. Otherwise it draws the screen itself.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.core.TimerHandle
import app.data.json.EventRecord
import app.ui.lambda.ContentScope
import app.ui.lambda.EntryContent
import app.ui.support.AppUtils
import app.ui.support.MutableStateValue
import app.ui.support.SemanticsScope
import app.ui.support.StateValue

class ContentSlotRenderer(
    val viewModel: TimerHandle,
    val target: EventRecord,
    val semantics: SemanticsScope,
    val isVisible: StateValue<Boolean>,
    val backStack: MutableStateValue<List<EventRecord>>,
) {

    @Composable
    operator fun invoke(intent: ContentScope, screen: EventRecord) {
        val isTarget = viewModel.currentState.value == target
        val entry = if (!isVisible.value && !isTarget) backStack.value.findLast { screen == it } else screen
        if (entry != null) {
            AppUtils.renderEntry(entry, semantics) { EntryContent(entry, intent) }
        }
    }
}
