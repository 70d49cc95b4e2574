package app.editor;

import androidx.lifecycle.S_2;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback whose behaviour is picked by the action code passed to the constructor.
 */
public final class ActionCallback implements Function0 {
    public final int action;
    public final EditorViewModel viewModel;

    public ActionCallback(EditorViewModel editorViewModel, int i) {
        this.action = i;
        this.viewModel = editorViewModel;
    }

    @Override
    public final Object invoke() {
        // Codes 0 and 1 do the same thing, as do codes 2 and 5; any code outside 0 to 5 runs
        // undo-all.
        switch (this.action) {
            case 0:
                this.viewModel.handleEvent(ProcessEventContinuation.INSTANCE);
                return E8.A_2.a;
            case 1:
                this.viewModel.handleEvent(ProcessEventContinuation.INSTANCE);
                return E8.A_2.a;
            case 2:
                this.viewModel.handleEvent(DecodedImage.INSTANCE);
                return E8.A_2.a;
            case 3:
                EditorViewModel editorViewModel = this.viewModel;
                AtomicBoolean filterBusy = editorViewModel.filterBusy;
                // Undo and redo launch only while filterBusy is false and set it before launching,
                // so a second tap is ignored until something clears the flag.
                if (!filterBusy.get()) {
                    filterBusy.set(true);
                    d9.w_2.u(S_2.g(editorViewModel), null, null, new UndoCoroutine(editorViewModel, null), 3);
                }
                return E8.A_2.a;
            case 4:
                EditorViewModel editorViewModel2 = this.viewModel;
                AtomicBoolean filterBusy2 = editorViewModel2.filterBusy;
                if (!filterBusy2.get()) {
                    filterBusy2.set(true);
                    d9.w_2.u(S_2.g(editorViewModel2), null, null, new RedoCoroutine(editorViewModel2, null), 3);
                }
                return E8.A_2.a;
            case 5:
                this.viewModel.handleEvent(DecodedImage.INSTANCE);
                return E8.A_2.a;
            default:
                EditorViewModel editorViewModel3 = this.viewModel;
                // Undo-all does not check or set filterBusy, so it can overlap a running undo or
                // redo.
                d9.w_2.u(S_2.g(editorViewModel3), null, null, new UndoAllCoroutine(editorViewModel3, null), 3);
                return E8.A_2.a;
        }
    }
}
