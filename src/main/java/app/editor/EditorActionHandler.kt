/*
 * Routes an untyped callback value to one editor operation chosen by kind, casting it to the type
 * that operation needs. Kind 5 and the fallback rewind or replay the history under the view
 * model's filterBusy flag. Kind 1 installs a new preview bitmap and is the only branch here that
 * clears that flag.
 */
package app.editor

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class EditorActionHandler(
    val viewModel: EditorViewModel,
    val kind: Int
) : (Any?) -> Unit {

    /**
     * Each branch casts value without a check, so a value of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> viewModel.applying.value = value as Boolean
            1 -> {
                val bmp = value as Bitmap
                viewModel.filterBusy.set(false)
                viewModel.viewModelScope.launch {
                    // Предыдущий bitmap освобождается, только если он не показан
                    // в текущем состоянии отрисовки.
                    viewModel.previewBitmap.value?.let { old ->
                        if (!old.isRecycled) {
                            // The bitmap held by a PaywallLoading render state is not recycled,
                            // because that state still refers to it.
                            if (old != (viewModel.renderFlow.value as? PaywallLoading)?.data) {
                                viewModel.previewBitmap.value?.recycle()
                                viewModel.previewBitmap.value = null
                            }
                        }
                    }
                    viewModel.previewBitmap.value = bmp
                }
            }
            2 -> viewModel.emitEffect(ActionSent(value as EditAction))
            3, 4 -> {
                val action = value as EditAction
                viewModel.viewModelScope.launch {
                    viewModel.emitEffect(ActionSent(action))
                    viewModel.applyAction(action)
                }
            }
            5 -> {
                val filter = value as EditAction

                // While the flag is set, later kind 5 and fallback calls are dropped.
                if (!viewModel.filterBusy.get()) {
                    viewModel.filterBusy.set(true)
                    viewModel.viewModelScope.launch {
                        val hist = viewModel.history
                        val allApplied = hist.applied
                        val filterIndex = allApplied.indexOf(filter)
                        // Example: with applied [A,B,C,D] and filter B, the index is 1, so [C,D]
                        // move to the front of undone and applied becomes [A,B]. A last or missing
                        // filter changes nothing but still emits the effect.
                        if (filterIndex != -1 && filterIndex != allApplied.size - 1) {
                            // This is copied because the subList view would become invalid once
                            // applied is modified.
                            val toUndo = allApplied.subList(filterIndex + 1, allApplied.size).toList()
                            hist.undone.addAll(0, toUndo)
                            allApplied.removeAll(toUndo)
                            hist.refresh()
                        }
                        viewModel.emitEffect(FiltersDiscarded(allApplied))
                    }
                }
            }
            else -> { // повтор отменённых действий
                val filter = value as EditAction

                if (!viewModel.filterBusy.get()) {
                    viewModel.filterBusy.set(true)
                    viewModel.viewModelScope.launch {
                        val hist = viewModel.history
                        val allApplied = hist.applied
                        // Example: with undone [C,D,E] and filter D, [C,D] are redone onto applied
                        // and [E] is left.
                        val undoIndex = hist.undone.indexOf(filter)
                        if (undoIndex != -1) {
                            val toRedo = hist.undone.subList(0, undoIndex + 1).toList()
                            allApplied.addAll(toRedo)
                            hist.undone.removeAll(toRedo)
                            hist.refresh()
                        }
                        viewModel.emitEffect(FiltersRestored(allApplied))
                    }
                }
            }
        }
    }
}
