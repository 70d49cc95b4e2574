package app.history

import app.editor.EditAction
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The editor's steps: those applied, in order, and those undone, the next to redo first. refresh()
 * publishes them after each change.
 */
class EditHistory {
    val applied = mutableListOf<EditAction>()
    val undone = mutableListOf<EditAction>()
    /**
     * Before the first refresh everything is false and empty.
     */
    val effects = MutableStateFlow(HistoryState(false, false, false, emptyList(), emptyList()))

    /**
     * Call after every change to applied or undone; the lists are copied, so a published state
     * never changes with later edits.
     */
    fun refresh() {
        effects.value = HistoryState(
            canUndo = applied.isNotEmpty(),
            canRedo = undone.isNotEmpty(),
            historyAvailable = applied.isNotEmpty() || undone.isNotEmpty(),
            appliedActions = applied.toList(),
            undoneActions = undone.toList(),
        )
    }
}
