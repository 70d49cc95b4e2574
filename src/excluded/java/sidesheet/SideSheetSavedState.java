/*
 * Parcelable snapshot of one int taken from a SideSheetBehavior's h field. It is written after the
 * base state and read back in the same order.
 */
package sidesheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

import parcel.StateCreator;

import savedstate.SavedStateBase;

public final class SideSheetSavedState extends SavedStateBase {
    public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new StateCreator(7);

    public final int state;

    public SideSheetSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // Read only after the superclass has consumed its part of the parcel, matching the order
        // in writeToParcel.
        this.state = source.readInt();
    }

    public SideSheetSavedState(SideSheetBehavior behavior) {
        // Starts from an empty base state, so the int is the only data carried.
        super(AbsSavedState.EMPTY_STATE);
        this.state = behavior.h;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.state);
    }
}
