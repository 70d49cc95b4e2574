/*
 * The 8:10 frame ratio, shared through RATIO_8_10; getAspectRatio maps it to 0.8.
 */
package app.aspect;

import app.R;

public final class Ratio8x10 extends AspectRatio {

    public static final Ratio8x10 RATIO_8_10 = new Ratio8x10("8:10", R.drawable.ic_frame_ratio);

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Any Ratio8x10 equals any other regardless of label or resId, keeping the fixed hashCode
        // consistent.
        if (!(other instanceof Ratio8x10)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 81893796;
    }

    @Override
    public final String toString() {
        return "Frame_8_10";
    }

    public Ratio8x10(String label, int resId) {
        super(label, resId);
    }
}
