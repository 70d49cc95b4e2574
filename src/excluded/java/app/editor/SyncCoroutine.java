/*
 * Coroutine body that starts a LoadImageJob for the same view model through d9.w_2.u. It uses the
 * scope S_2.g returns for that view model and passes k9.d_2.B as the second argument, then returns
 * unit.
 */
package app.editor;

import androidx.lifecycle.S_2;

import d9.E_2;

import ui.ResultUtils;

public final class SyncCoroutine extends K8.i_2 implements S8.d_2 {
    public final EditorViewModel $viewModel;

    public SyncCoroutine(EditorViewModel editorViewModel, I8.c_2 continuation) {
        super(2, continuation);
        this.$viewModel = editorViewModel;
    }

    @Override
    public final I8.c_2 create(Object obj, I8.c_2 continuation) {
        return new SyncCoroutine(this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SyncCoroutine coroutine = (SyncCoroutine) create(obj, (I8.c_2) continuation);
        E8.A_2 unit = E8.A_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J8.a_2 coroutineSingletons = J8.a_2.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        j2.a_2 scope = S_2.g(this.$viewModel);
        k9.e_2 dispatcher = E_2.a;
        // LoadImageJob is built with a null continuation and passed with a trailing 2.
        // LaunchFlushCoroutine instead passes a trailing 3 and null as its second argument.
        d9.w_2.u(scope, k9.d_2.B, null, new LoadImageJob(this.$viewModel, null), 2);
        return E8.A_2.a;
    }
}
