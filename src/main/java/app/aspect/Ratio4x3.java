/*
 * The 4:3 frame ratio, shared through RATIO_4_3; getAspectRatio maps it to 1.3333334.
 */
package app.aspect;

import app.R;

public final class Ratio4x3 extends AspectRatio {

    public static final Ratio4x3 RATIO_4_3 = new Ratio4x3("4:3", R.drawable.ic_frame_ratio);

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Equality checks only the class, so label and resId are ignored and the fixed hashCode
        // agrees.
        if (!(other instanceof Ratio4x3)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1937024758;
    }

    @Override
    public final String toString() {
        return "Frame_4_3";
    }

    public Ratio4x3(String label, int resId) {
        super(label, resId);
    }
}
