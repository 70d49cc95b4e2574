/*
 * Coroutine body that performs one redo step on the view model's History. It takes the entry at
 * index 0 of redoStack, appends it to the end of undoStack, calls trim and emits a RedoUpdate
 * carrying the undo stack. An empty redo stack changes nothing and emits no effect.
 */
package app.editor;

import effect.RedoUpdate;
import entry.HistoryEntry;
import history.History;
import ui.ResultUtils;

public final class RedoCoroutine extends K8.i_2 implements S8.d_2 {
    public final EditorViewModel $viewModel;

    public RedoCoroutine(EditorViewModel editorViewModel, I8.c_2 continuation) {
        super(2, continuation);
        this.$viewModel = editorViewModel;
    }

    @Override
    public final I8.c_2 create(Object obj, I8.c_2 continuation) {
        return new RedoCoroutine(this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        RedoCoroutine coroutine = (RedoCoroutine) create(obj, (I8.c_2) continuation);
        E8.A_2 unit = E8.A_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J8.a_2 coroutineSingletons = J8.a_2.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        History history = this.$viewModel.history;
        // stack stays null unless an entry actually moved, which is how the emit below is skipped
        // for an empty redo stack.
        f0.p_2 stack = null;
        // Moves the first redo entry back onto the undo stack.
        if (!history.redoStack.isEmpty()) {
            HistoryEntry entryRemove = (HistoryEntry) history.redoStack.remove(0);
            stack = history.undoStack;
            stack.add(entryRemove);
            // trim runs after the add, so it sees the undo stack with the moved entry already
            // included.
            history.trim();
        }
        if (stack != null) {
            this.$viewModel.emitEffect(new RedoUpdate(stack));
        }
        return E8.A_2.a;
    }
}
