/*
 * The 4:6 frame ratio, shared through RATIO_4_6; getAspectRatio maps it to 0.6666667, the same
 * value as Ratio2x3.
 */
package app.aspect;

import app.R;

public final class Ratio4x6 extends AspectRatio {

    public static final Ratio4x6 RATIO_4_6 = new Ratio4x6("4:6", R.drawable.ic_frame_ratio);

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Any Ratio4x6 equals any other no matter its label or resId, which keeps the constant
        // hashCode consistent.
        if (!(other instanceof Ratio4x6)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1937024755;
    }

    @Override
    public final String toString() {
        return "Frame_4_6";
    }

    public Ratio4x6(String label, int resId) {
        super(label, resId);
    }
}
