/*
 * The square frame choice, labelled "1:1" and printed as "Square", using its own
 * ic_frame_ratio_one icon; getAspectRatio maps it to 1.0.
 */
package app.aspect;

import app.R;

public final class RatioSquare extends AspectRatio {

    public static final RatioSquare RATIO_SQUARE = new RatioSquare("1:1", R.drawable.ic_frame_ratio_one);

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Equality is by class alone, ignoring label and resId, so the constant hashCode keeps
        // equals and hashCode consistent.
        if (!(other instanceof RatioSquare)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 305024425;
    }

    @Override
    public final String toString() {
        return "Square";
    }

    public RatioSquare(String label, int resId) {
        super(label, resId);
    }
}
