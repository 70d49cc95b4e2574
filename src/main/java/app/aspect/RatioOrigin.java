/*
 * The "Origin" choice, shared through RATIO_ORIGIN. getAspectRatio returns null for it, and
 * isPreset returns false because it is not in the preset list.
 */
package app.aspect;

import app.R;

public final class RatioOrigin extends AspectRatio {

    public static final RatioOrigin RATIO_ORIGIN = new RatioOrigin("Origin", R.drawable.ic_frame_ratio);

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Every RatioOrigin equals every other regardless of label or resId, consistent with its
        // constant hashCode.
        if (!(other instanceof RatioOrigin)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 191079346;
    }

    @Override
    public final String toString() {
        return "Origin";
    }

    public RatioOrigin(String label, int resId) {
        super(label, resId);
    }
}
