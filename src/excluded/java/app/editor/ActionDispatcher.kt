package app.editor

import androidx.lifecycle.viewModelScope
import app.editor.actions.ActionRunner
import app.editor.actions.SuspendDispatcher2
import kotlinx.coroutines.launch

/**
 * Обработчик действий: [handler] выбирает, применить действие
 * или отправить последнее действие и завершить через [executor].
 */
internal fun ActionDispatcher(
    viewModel: EditorViewModel,
    executor : EventBus,
    handler  : Int
): (EditAction) -> Unit = when (handler) {
    // The action goes into history synchronously, before the collector starts watching applying.
    0 -> { action: EditAction ->
        viewModel.applyAction(action) // применяем сразу, до запуска корутины
        val callback = ActionRunner(executor, 12)
        viewModel.viewModelScope.launch {
            // следим за состоянием применения
            viewModel.applying.collect(
                SuspendDispatcher2(callback, 13, this)
            )
        }
    }

    else -> { action: EditAction ->
        viewModel.emitEffect(ActionSent(action))
        // Completes immediately after queuing the effect; delivery through actionChannel can still
        // be pending.
        executor.complete()
    }
}
