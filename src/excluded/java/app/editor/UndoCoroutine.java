/*
 * Coroutine body that performs one undo step on the view model's History. It removes the last
 * entry of undoStack, inserts it at index 0 of redoStack, calls trim and emits a HistoryUpdate
 * with the undo stack. An empty undo stack leaves both stacks unchanged and emits nothing.
 */
package app.editor;

import effect.HistoryUpdate;
import entry.HistoryEntry;
import history.History;
import ui.ResultUtils;

public final class UndoCoroutine extends K8.i_2 implements S8.d_2 {
    public final EditorViewModel $viewModel;

    public UndoCoroutine(EditorViewModel editorViewModel, I8.c_2 continuation) {
        super(2, continuation);
        this.$viewModel = editorViewModel;
    }

    @Override
    public final I8.c_2 create(Object obj, I8.c_2 continuation) {
        return new UndoCoroutine(this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        UndoCoroutine coroutine = (UndoCoroutine) create(obj, (I8.c_2) continuation);
        E8.A_2 unit = E8.A_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J8.a_2 coroutineSingletons = J8.a_2.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        History history = this.$viewModel.history;
        f0.p_2 stack = null;
        // Moves the last undo entry to the front of the redo stack.
        if (!history.undoStack.isEmpty()) {
            // Example: undo [a, b, c] and redo [d] become undo [a, b] and redo [c, d].
            // RedoCoroutine, which takes index 0, then brings back c first.
            HistoryEntry entryRemove = (HistoryEntry) history.undoStack.remove(history.undoStack.size() - 1);
            stack = history.undoStack;
            history.redoStack.add(0, entryRemove);
            history.trim();
        }
        if (stack != null) {
            this.$viewModel.emitEffect(new HistoryUpdate(stack));
        }
        return E8.A_2.a;
    }
}
