/*
 * The 3:2 frame ratio, shared through RATIO_3_2; getAspectRatio maps it to 1.5, the same value as
 * Ratio6x4.
 */
package app.aspect;

import app.R;

public final class Ratio3x2 extends AspectRatio {

    public static final Ratio3x2 RATIO_3_2 = new Ratio3x2("3:2", R.drawable.ic_frame_ratio);

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Instances compare equal by class only, ignoring label and resId, so one constant
        // hashCode is consistent.
        if (!(other instanceof Ratio3x2)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1937025720;
    }

    @Override
    public final String toString() {
        return "Frame_3_2";
    }

    public Ratio3x2(String label, int resId) {
        super(label, resId);
    }
}
