/*
 * Coroutine body that passes null and Boolean.TRUE to the l method of the view model's loading
 * field, then returns unit.
 */
package app.editor;

import ui.ResultUtils;

public final class SetFlagCoroutine extends K8.i_2 implements S8.d_2 {
    public final EditorViewModel $viewModel;

    public SetFlagCoroutine(EditorViewModel editorViewModel, I8.c_2 continuation) {
        super(2, continuation);
        this.$viewModel = editorViewModel;
    }

    @Override
    public final I8.c_2 create(Object obj, I8.c_2 continuation) {
        return new SetFlagCoroutine(this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetFlagCoroutine coroutine = (SetFlagCoroutine) create(obj, (I8.c_2) continuation);
        E8.A_2 unit = E8.A_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J8.a_2 coroutineSingletons = J8.a_2.COROUTINE_SUSPENDED;
        // The incoming result goes to ResultUtils.throwOnFailure first, so the loading field is
        // touched only after that call returns.
        ResultUtils.throwOnFailure(obj);
        g9.e0_2 loadingState = this.$viewModel.loading;
        loadingState.l(null, Boolean.TRUE);
        return E8.A_2.a;
    }
}
