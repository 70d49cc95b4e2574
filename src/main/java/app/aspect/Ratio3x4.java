/*
 * The 3:4 frame ratio, shared through RATIO_3_4; getAspectRatio maps it to 0.75.
 */
package app.aspect;

import app.R;

public final class Ratio3x4 extends AspectRatio {

    public static final Ratio3x4 RATIO_3_4 = new Ratio3x4("3:4", R.drawable.ic_frame_ratio);

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Every Ratio3x4 equals every other regardless of label or resId, so the constant hashCode
        // keeps equals and hashCode consistent.
        if (!(other instanceof Ratio3x4)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1937025718;
    }

    @Override
    public final String toString() {
        return "Frame_3_4";
    }

    public Ratio3x4(String label, int resId) {
        super(label, resId);
    }
}
