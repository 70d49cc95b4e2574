package app.editor

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Обработчик действий: [kind] выбирает, применить действие
 * или отправить последнее действие и завершить через [executor].
 */
internal fun ActionDispatcher(
    viewModel: EditorViewModel,
    executor : EventBus,
    kind     : Int
): (EditAction) -> Unit = when (kind) {
    // The action goes into history synchronously, before the collector starts watching applying.
    0 -> { action: EditAction ->
        viewModel.applyAction(action) // применяем сразу, до запуска корутины
        val callback = executor::complete
        viewModel.viewModelScope.launch {
            // следим за состоянием применения
            viewModel.applying.collect {
                // Once applying falls, the menu screen is left and the watch ends.
                if (!it) {
                    callback()
                    cancel()
                }
            }
        }
    }

    else -> { action: EditAction ->
        viewModel.emitEffect(ActionSent(action))
        // Completes immediately after queuing the effect; delivery through actionChannel can still
        // be pending.
        executor.complete()
    }
}
