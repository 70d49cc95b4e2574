/*
 * Maps an integer action code to one call on an EditorViewModel and always returns Unit. Codes 0
 * and 1 send ProcessEventContinuation.INSTANCE, and codes 2 and 5 send DecodedImage.INSTANCE.
 * Codes 3 and 4 run undo and redo, guarded by the view model's filter-busy flag. Any other code
 * calls undoAll.
 */
package app.editor;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

public final class ActionCallback implements Function0<kotlin.Unit> {
    public final int action;
    public final EditorViewModel viewModel;

    public ActionCallback(EditorViewModel editorViewModel, int action) {
        this.action = action;
        this.viewModel = editorViewModel;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (this.action) {
            case 0:
                this.viewModel.sendEvent(ProcessEventContinuation.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.viewModel.sendEvent(ProcessEventContinuation.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.viewModel.sendEvent(DecodedImage.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 3:
                EditorViewModel editorViewModel = this.viewModel;
                AtomicBoolean filterBusy = editorViewModel.getFilterBusy();
                // If the busy flag is already true, the call does nothing. Otherwise the flag is
                // set to true before undo is called, so a repeated invoke while it stays set
                // returns without acting.
                if (!filterBusy.get()) {
                    filterBusy.set(true);
                    editorViewModel.undo();
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                EditorViewModel editorViewModel2 = this.viewModel;
                AtomicBoolean filterBusy2 = editorViewModel2.getFilterBusy();
                // Same guard as the undo case, with the same flag, so an undo in progress also
                // blocks redo and the other way round.
                if (!filterBusy2.get()) {
                    filterBusy2.set(true);
                    editorViewModel2.redo();
                }
                return kotlin.Unit.INSTANCE;
            case 5:
                this.viewModel.sendEvent(DecodedImage.INSTANCE);
                return kotlin.Unit.INSTANCE;
            // The default case covers every code outside 0 to 5, such as 6 or -1, and calls
            // undoAll with no busy check.
            default:
                EditorViewModel editorViewModel3 = this.viewModel;
                editorViewModel3.undoAll();
                return kotlin.Unit.INSTANCE;
        }
    }
}
