/*
 * Coroutine body that undoes every step at once and always emits a HistoryUpdate carrying the undo
 * stack. It copies the whole undo stack, inserts the copy at the front of redoStack in the same
 * order, removes those entries from undoStack and calls trim.
 */
package app.editor;

import java.util.Collection;

import effect.HistoryUpdate;
import history.History;
import ui.ResultUtils;

public final class UndoAllCoroutine extends K8.i_2 implements S8.d_2 {
    public final EditorViewModel $viewModel;

    public UndoAllCoroutine(EditorViewModel editorViewModel, I8.c_2 continuation) {
        super(2, continuation);
        this.$viewModel = editorViewModel;
    }

    @Override
    public final I8.c_2 create(Object obj, I8.c_2 continuation) {
        return new UndoAllCoroutine(this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        UndoAllCoroutine coroutine = (UndoAllCoroutine) create(obj, (I8.c_2) continuation);
        E8.A_2 unit = E8.A_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J8.a_2 coroutineSingletons = J8.a_2.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        History history = this.$viewModel.history;
        f0.p_2 stack = history.undoStack;
        // Moves every undo entry to the front of the redo stack.
        if (!stack.isEmpty()) {
            // The addAll and the removeAll both use this same collection, built by F8.l_2.J0 from
            // the full sublist.
            Collection listCopyList = (Collection) F8.l_2.J0(stack.subList(0, stack.size()));
            history.redoStack.addAll(0, listCopyList);
            // Example: undo [a, b] and redo [c] become undo [] and redo [a, b, c], so a later redo
            // brings back a first.
            stack.removeAll(listCopyList);
            history.trim();
        }
        // Unlike the single-step undo, the effect is emitted even when the undo stack was already
        // empty.
        this.$viewModel.emitEffect(new HistoryUpdate(stack));
        return E8.A_2.a;
    }
}
