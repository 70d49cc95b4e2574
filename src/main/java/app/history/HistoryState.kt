package app.history

/**
 * Snapshot of undo/redo availability together with the applied and undone actions.
 */
data class HistoryState(
    val canUndo: Boolean,
    val canRedo: Boolean,
    val historyAvailable: Boolean,
    val appliedActions: List<Any>,
    val undoneActions: List<Any>,
)
