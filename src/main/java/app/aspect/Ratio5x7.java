/*
 * The 5:7 frame ratio, shared through RATIO_5_7; getAspectRatio maps it to 0.71428573.
 */
package app.aspect;

import app.R;

public final class Ratio5x7 extends AspectRatio {

    public static final Ratio5x7 RATIO_5_7 = new Ratio5x7("5:7", R.drawable.ic_frame_ratio);

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Equality is decided by class alone, ignoring label and resId, so the single hashCode
        // value stays consistent.
        if (!(other instanceof Ratio5x7)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1937023793;
    }

    @Override
    public final String toString() {
        return "Frame_5_7";
    }

    public Ratio5x7(String label, int resId) {
        super(label, resId);
    }
}
