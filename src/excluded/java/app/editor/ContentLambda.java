/*
 * Renders the editor's result screen by passing a fill layout element, three UiStatus flags, one
 * more boolean flag, the enabled value and five no-argument callbacks to ResultUtils.render. Every
 * callback wraps the shared EditorViewModel. Two ActionCallback instances run undo and redo, and a
 * DispatchLambda also captures the coroutine scope. A third ActionCallback sends a DecodedImage
 * event, and a TaskLambda captures the select action and the status state. invoke either skips all
 * of this or builds the callbacks in a fixed order before the single render call.
 */
package app.editor;

import androidx.compose.foundation.layout.FillElement;

import kotlin.jvm.functions.Function0;

import app.editor.actions.DispatchLambda;
import app.editor.actions.TaskLambda;
import state.UiStatus;
import ui.ResultUtils;

public final class ContentLambda implements S8.d_2 {
    public final boolean enabled;
    public final EditorViewModel viewModel;
    public final d9.u_2 scope;
    public final V.c0_2 uiStatusState;
    public final S8.f_2 selectAction;
    public final V.c0_2 flagState;

    public ContentLambda(boolean enabled, EditorViewModel editorViewModel, d9.u_2 scope, V.c0_2 stateValue, S8.f_2 selectAction, V.c0_2 stateValue2) {
        this.enabled = enabled;
        this.viewModel = editorViewModel;
        this.scope = scope;
        this.uiStatusState = stateValue;
        this.selectAction = selectAction;
        this.flagState = stateValue2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        V.t_2 composer = (V.t_2) obj;
        // Render is skipped only when the low two bits of the int argument are exactly 2 and
        // composer.z() is true. For example, 6 & 3 = 2 can skip, but 7 & 3 = 3 always runs the
        // full body.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.z()) {
            composer.Q();
        } else {
            FillElement fillElement = androidx.compose.foundation.layout.d_2.a;
            V.c0_2 stateValue = this.uiStatusState;
            // getValue is called once per field, so first, second and third are each read from the
            // UiStatus the state holds at that read.
            boolean first = ((UiStatus) stateValue.getValue()).first;
            boolean second = ((UiStatus) stateValue.getValue()).second;
            boolean zBooleanValue = ((Boolean) this.flagState.getValue()).booleanValue();
            boolean third = ((UiStatus) stateValue.getValue()).third;
            // Each callback is remembered and only recreated when its captured values change.
            composer.W(1436234333);
            boolean zChanged = composer.h(this.viewModel);
            Object objRememberedValue = composer.K();
            V.Y_2 empty = V.n_2.a;
            // A new ActionCallback replaces the value read from K only when h reports true for the
            // view model or that value is the shared empty marker. The replacement is then handed
            // to h0.
            if (zChanged || objRememberedValue == empty) {
                objRememberedValue = new ActionCallback(this.viewModel, 3);
                composer.h0(objRememberedValue);
            }
            Function0 undoAction = (Function0) objRememberedValue;
            composer.p(false);
            composer.W(1436237149);
            boolean zChanged2 = composer.h(this.viewModel);
            Object objRememberedValue2 = composer.K();
            if (zChanged2 || objRememberedValue2 == empty) {
                objRememberedValue2 = new ActionCallback(this.viewModel, 4);
                composer.h0(objRememberedValue2);
            }
            Function0 redoAction = (Function0) objRememberedValue2;
            composer.p(false);
            composer.W(1436240138);
            boolean zChanged3 = composer.h(this.scope) | composer.h(this.viewModel);
            Object objRememberedValue3 = composer.K();
            if (zChanged3 || objRememberedValue3 == empty) {
                objRememberedValue3 = new DispatchLambda(this.scope, 16, this.viewModel);
                composer.h0(objRememberedValue3);
            }
            Function0 dispatchAction = (Function0) objRememberedValue3;
            composer.p(false);
            composer.W(1436245379);
            boolean zChanged4 = composer.h(this.viewModel);
            Object objRememberedValue4 = composer.K();
            if (zChanged4 || objRememberedValue4 == empty) {
                objRememberedValue4 = new ActionCallback(this.viewModel, 5);
                composer.h0(objRememberedValue4);
            }
            Function0 eventAction = (Function0) objRememberedValue4;
            composer.p(false);
            composer.W(1436249690);
            // The non-short-circuit | calls every check, so h and both f calls run on each pass
            // even after one returns true.
            boolean zChanged5 = composer.h(this.viewModel) | composer.f(stateValue);
            S8.f_2 selectAction = this.selectAction;
            boolean zChangedInstance = zChanged5 | composer.f(selectAction);
            Object objRememberedValue5 = composer.K();
            if (zChangedInstance || objRememberedValue5 == empty) {
                objRememberedValue5 = new TaskLambda(this.viewModel, selectAction, stateValue);
                composer.h0(objRememberedValue5);
            }
            Function0 taskAction = (Function0) objRememberedValue5;
            composer.p(false);
            // Argument order matters here. The flag from flagState comes before first, second and
            // third, enabled follows them, and the callbacks come in the order undo, redo,
            // dispatch, event, task.
            ResultUtils.render(fillElement, 0L, zBooleanValue, first, second, third, this.enabled, undoAction, redoAction, dispatchAction, eventAction, taskAction, composer, 6);
            return E8.A_2.a;
        }
        return E8.A_2.a;
    }
}
