/*
 * The 10:8 frame ratio, shared through the RATIO_10_8 constant; getAspectRatio maps it to 1.25.
 */
package app.aspect;

import app.R;

public final class Ratio10x8 extends AspectRatio {

    public static final Ratio10x8 RATIO_10_8 = new Ratio10x8("10:8", R.drawable.ic_frame_ratio);

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Every Ratio10x8 equals every other, ignoring label and resId, so the constant hashCode
        // stays consistent with equals.
        if (!(other instanceof Ratio10x8)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 81641526;
    }

    @Override
    public final String toString() {
        return "Frame_10_8";
    }

    public Ratio10x8(String label, int resId) {
        super(label, resId);
    }
}
