/*
 * View command that asks a SideSheetBehavior to move to a given state. It rejects states 1 and 2,
 * passes the state to r when there is no view yet, and otherwise settles through a SettleRunnable.
 * The settle is posted to the view when the parent still has a layout pending and the view is
 * attached; otherwise it runs at once.
 */
package sidesheet;

import viewsupport.ViewRegistry;

import commands.ViewCommand;

import android.view.View;
import android.view.ViewParent;

import text.StringFormat;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

public final class StateChangeListener implements ViewCommand {
    public final SideSheetBehavior sheet;
    public final int state;

    public StateChangeListener(SideSheetBehavior behavior, int newState) {
        this.sheet = behavior;
        this.state = newState;
    }

    @Override
    public final boolean perform(View child) {
        int i = state;
        SideSheetBehavior behavior = sheet;
        behavior.getClass();
        // States 1 and 2 throw IllegalArgumentException, with a message naming DRAGGING or
        // SETTLING respectively.
        if (i == 1 || i == 2) {
            throw new IllegalArgumentException(StringFormat.concat(new StringBuilder("STATE_"),
                    i == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        Reference<View> sheetBase = behavior.p;
        // With no view, the state goes straight to r and no settle is attempted.
        if (sheetBase == null || sheetBase.get() == null) {
            behavior.r(i);
            return true;
        }
        View view = (View) behavior.p.get();
        SettleRunnable settleRunnable = new SettleRunnable(behavior, i, 0);
        // Defer the settle while the parent still has a layout pending.
        ViewParent parent = view.getParent();
        if (parent != null && parent.isLayoutRequested()) {
            WeakHashMap views = ViewRegistry.viewMap;
            // A detached view falls through to running the settle immediately, because a posted
            // runnable would wait for attachment.
            if (view.isAttachedToWindow()) {
                view.post(settleRunnable);
                return true;
            }
        }
        settleRunnable.run();
        // Every path that does not throw returns true.
        return true;
    }
}
