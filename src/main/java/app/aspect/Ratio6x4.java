/*
 * The 6:4 frame ratio, shared through RATIO_6_4; getAspectRatio maps it to 1.5 as its final case.
 */
package app.aspect;

import app.R;

public final class Ratio6x4 extends AspectRatio {

    public static final Ratio6x4 RATIO_6_4 = new Ratio6x4("6:4", R.drawable.ic_frame_ratio);

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Every Ratio6x4 is equal to every other whatever its fields hold, matching the constant
        // hashCode.
        if (!(other instanceof Ratio6x4)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1937022835;
    }

    @Override
    public final String toString() {
        return "Frame_6_4";
    }

    public Ratio6x4(String label, int resId) {
        super(label, resId);
    }
}
