/*
 * The 2:3 frame ratio, shared through RATIO_2_3; getAspectRatio maps it to 0.6666667, the same
 * value as Ratio4x6.
 */
package app.aspect;

import app.R;

public final class Ratio2x3 extends AspectRatio {

    public static final Ratio2x3 RATIO_2_3 = new Ratio2x3("2:3", R.drawable.ic_frame_ratio);

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Any two Ratio2x3 instances are equal whatever their label or resId, which the constant
        // hashCode matches.
        if (!(other instanceof Ratio2x3)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1937026680;
    }

    @Override
    public final String toString() {
        return "Frame_2_3";
    }

    public Ratio2x3(String label, int resId) {
        super(label, resId);
    }
}
