/*
 * The 16:9 frame ratio, shared through RATIO_16_9; getAspectRatio maps it to 1.7777778.
 */
package app.aspect;

import app.R;

public final class Ratio16x9 extends AspectRatio {

    public static final Ratio16x9 RATIO_16_9 = new Ratio16x9("16:9", R.drawable.ic_frame_ratio);

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Equality is by class alone, so label and resId never affect it, and the fixed hashCode
        // agrees with that rule.
        if (!(other instanceof Ratio16x9)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 81647293;
    }

    @Override
    public final String toString() {
        return "Frame_16_9";
    }

    public Ratio16x9(String label, int resId) {
        super(label, resId);
    }
}
