/*
 * Holds three strings and writes them to a Parcel as numbered fields 1, 2 and 3.
 */
package model.parcel;

import P2.x_2;

import android.os.Parcel;
import android.os.Parcelable;

import c4.g;

public final class StringTripleParcelable extends B4.a_2 {
    public static final Parcelable.Creator<StringTripleParcelable> CREATOR = new g(5);
    public final String first;
    public final String second;
    public final String third;

    public StringTripleParcelable(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned by x_2.g0 is handed back to x_2.i0 after the last field, so every
        // field write has to stay between those two calls.
        int start = x_2.g0(parcel, 20293);
        x_2.X(parcel, 1, this.first);
        x_2.X(parcel, 2, this.second);
        x_2.X(parcel, 3, this.third);
        x_2.i0(parcel, start);
    }
}
