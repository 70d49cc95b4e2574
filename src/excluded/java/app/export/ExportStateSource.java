/*
 * Supplier over an ExportViewModel's state holder. Kind 0 turns the holder's stateFlow into a
 * state flow scoped to the view model, using the default sharing mode and null as the initial
 * value. Any other kind returns the holder's latestValue directly.
 */
package app.export;

import androidx.lifecycle.ViewModelKt;

import flows.SharingModes;
import flows.StateFlowFactory;

import kotlin.jvm.functions.Function0;

public final class ExportStateSource implements Function0 {

    public final int kind;
    public final ExportViewModel owner;

    public ExportStateSource(ExportViewModel state, int kind) {
        this.kind = kind;
        this.owner = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                ExportViewModel state = owner;
                return StateFlowFactory.stateIn(state.state.stateFlow, ViewModelKt.getViewModelScope(state), SharingModes.DEFAULT, null);
            }
            default:
                return owner.state.latestValue;
        }
    }
}
