/*
 * Deferred action that applies a stored state to a target. Kind 0 settles a SideSheetBehavior's
 * view, and any other kind calls applyState on a StateTarget. It is built ahead of time so it can
 * be posted to a view and run later.
 */
package sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import widget.StateTarget;

public final class SettleRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int state;

    public SettleRunnable(Object object, int targetState, int kind) {
        this.kind = kind;
        this.target = object;
        this.state = targetState;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SideSheetBehavior behavior = (SideSheetBehavior) target;
                View sheetView = (View) behavior.p.get();
                // If the view is gone by the time this runs, the state is not applied.
                if (sheetView != null) {
                    behavior.t(sheetView, state, false);
                }
                break;
            default:
                ((StateTarget) target).applyState(state);
        }
    }
}
