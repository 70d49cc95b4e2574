/*
 * The "no fixed ratio" choice, using the ic_frame_none icon. getAspectRatio returns null for it
 * and isPreset returns false.
 */
package app.aspect;

import app.R;

public final class RatioNone extends AspectRatio {

    public static final RatioNone RATIO_NONE = new RatioNone("None", R.drawable.ic_frame_none);

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // All RatioNone instances are equal whatever their label or resId, so the hashCode is a
        // constant.
        if (!(other instanceof RatioNone)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 612456132;
    }

    @Override
    public final String toString() {
        return "None";
    }

    public RatioNone(String label, int resId) {
        super(label, resId);
    }
}
