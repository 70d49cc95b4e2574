/*
 * Coroutine body that emits a HistoryUpdate effect when the view model's undo stack is not empty.
 * The effect carries field c of the value f0.q_2.h returns for that stack. invoke builds a fresh
 * instance through create and runs its body once, returning unit.
 */
package app.editor;

import effect.HistoryUpdate;
import ui.ResultUtils;

public final class FlushPendingCoroutine extends K8.i_2 implements S8.d_2 {
    public final EditorViewModel $viewModel;

    public FlushPendingCoroutine(EditorViewModel editorViewModel, I8.c_2 continuation) {
        super(2, continuation);
        this.$viewModel = editorViewModel;
    }

    @Override
    public final I8.c_2 create(Object obj, I8.c_2 continuation) {
        return new FlushPendingCoroutine(this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        FlushPendingCoroutine coroutine = (FlushPendingCoroutine) create(obj, (I8.c_2) continuation);
        E8.A_2 unit = E8.A_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J8.a_2 coroutineSingletons = J8.a_2.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        Z.c_2 undoSnapshot = f0.q_2.h(this.$viewModel.history.undoStack).c;
        // When that snapshot is empty, no effect is emitted at all.
        if (!undoSnapshot.isEmpty()) {
            this.$viewModel.emitEffect(new HistoryUpdate(undoSnapshot));
        }
        return E8.A_2.a;
    }
}
