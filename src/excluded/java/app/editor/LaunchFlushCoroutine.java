/*
 * Coroutine body that starts a FlushPendingCoroutine for the same view model through d9.w_2.u. It
 * uses the scope S_2.g returns for that view model, then returns unit with no suspension point of
 * its own.
 */
package app.editor;

import androidx.lifecycle.S_2;

import ui.ResultUtils;

public final class LaunchFlushCoroutine extends K8.i_2 implements S8.d_2 {
    public final EditorViewModel $viewModel;

    public LaunchFlushCoroutine(EditorViewModel editorViewModel, I8.c_2 continuation) {
        super(2, continuation);
        this.$viewModel = editorViewModel;
    }

    @Override
    public final I8.c_2 create(Object obj, I8.c_2 continuation) {
        return new LaunchFlushCoroutine(this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        LaunchFlushCoroutine coroutine = (LaunchFlushCoroutine) create(obj, (I8.c_2) continuation);
        E8.A_2 unit = E8.A_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J8.a_2 coroutineSingletons = J8.a_2.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        EditorViewModel editorViewModel = this.$viewModel;
        // Only the coroutine object is created here. The undo-stack check and any HistoryUpdate
        // happen inside FlushPendingCoroutine's own body.
        d9.w_2.u(S_2.g(editorViewModel), null, null, new FlushPendingCoroutine(editorViewModel, null), 3);
        return E8.A_2.a;
    }
}
