/*
 * The 7:5 frame ratio, shared through RATIO_7_5; getAspectRatio maps it to 1.4.
 */
package app.aspect;

import app.R;

public final class Ratio7x5 extends AspectRatio {

    public static final Ratio7x5 RATIO_7_5 = new Ratio7x5("7:5", R.drawable.ic_frame_ratio);

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Instances are equal by class only, with label and resId ignored, so the constant
        // hashCode agrees with equals.
        if (!(other instanceof Ratio7x5)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1937021873;
    }

    @Override
    public final String toString() {
        return "Frame_7_5";
    }

    public Ratio7x5(String label, int resId) {
        super(label, resId);
    }
}
