/*
 * The 9:16 frame ratio, shared through RATIO_9_16; getAspectRatio maps it to 0.5625.
 */
package app.aspect;

import app.R;

public final class Ratio9x16 extends AspectRatio {

    public static final Ratio9x16 RATIO_9_16 = new Ratio9x16("9:16", R.drawable.ic_frame_ratio);

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Equality checks only the class, ignoring label and resId, so one constant hashCode fits
        // every instance.
        if (!(other instanceof Ratio9x16)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 81923593;
    }

    @Override
    public final String toString() {
        return "Frame_9_16";
    }

    public Ratio9x16(String label, int resId) {
        super(label, resId);
    }
}
