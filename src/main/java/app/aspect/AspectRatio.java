/*
 * Models frame aspect ratios as an abstract base with one final subclass per choice, each with a
 * shared constant that carries a display label and a drawable resource id. getAspectRatio picks
 * the numeric width-to-height value by the runtime subclass. isPreset checks membership among
 * thirteen fixed ratios. Both methods depend on each subclass's class-based equals.
 */
package app.aspect;

import java.util.List;
import errors.UnknownRatioException;

public abstract class AspectRatio {

    public final String label;
    public final int resId;

    public AspectRatio(String label, int resId) {
        this.label = label;
        this.resId = resId;
    }

    /** Width divided by height, or null when the frame has no fixed ratio. */
    public final Float getAspectRatio() {
        // The checks run in order and return on the first subclass that matches. RatioNone and
        // RatioOrigin give null. For example, Ratio16x9 gives 16/9 ≈ 1.7777778, and Ratio2x3 and
        // Ratio4x6 both give 0.6666667.
        boolean isNone = this instanceof RatioNone;
        if (isNone) {
            return null;
        }
        boolean isOrigin = this instanceof RatioOrigin;
        if (isOrigin) {
            return null;
        }
        if (this instanceof RatioSquare) {
            return Float.valueOf(1.0f);
        }
        if (this instanceof Ratio16x9) {
            return Float.valueOf(1.7777778f);
        }
        if (this instanceof Ratio4x3) {
            return Float.valueOf(1.3333334f);
        }
        if (this instanceof Ratio3x2) {
            return Float.valueOf(1.5f);
        }
        if (this instanceof Ratio3x4) {
            return Float.valueOf(0.75f);
        }
        if (this instanceof Ratio2x3) {
            return Float.valueOf(0.6666667f);
        }
        if (this instanceof Ratio9x16) {
            return Float.valueOf(0.5625f);
        }
        if (this instanceof Ratio8x10) {
            return Float.valueOf(0.8f);
        }
        if (this instanceof Ratio5x7) {
            return Float.valueOf(0.71428573f);
        }
        if (this instanceof Ratio4x6) {
            return Float.valueOf(0.6666667f);
        }
        if (this instanceof Ratio10x8) {
            return Float.valueOf(1.25f);
        }
        if (this instanceof Ratio7x5) {
            return Float.valueOf(1.4f);
        }
        // A subclass that has no branch above, and is not Ratio6x4, reaches the throw.
        if (!(this instanceof Ratio6x4)) {
            throw new UnknownRatioException();
        }
        return Float.valueOf(1.5f);
    }

    public final boolean isPreset() {
        // List.contains calls equals, and each subclass answers equals by class alone, so any
        // instance of these thirteen classes counts as a preset. RatioNone and RatioOrigin are not
        // listed and give false.
        return List.of(new AspectRatio[]{RatioSquare.RATIO_SQUARE, Ratio16x9.RATIO_16_9, Ratio4x3.RATIO_4_3, Ratio3x2.RATIO_3_2, Ratio3x4.RATIO_3_4, Ratio2x3.RATIO_2_3, Ratio9x16.RATIO_9_16, Ratio8x10.RATIO_8_10, Ratio5x7.RATIO_5_7, Ratio4x6.RATIO_4_6, Ratio10x8.RATIO_10_8, Ratio7x5.RATIO_7_5, Ratio6x4.RATIO_6_4}).contains(this);
    }
}
