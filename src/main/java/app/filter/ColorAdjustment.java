/*
 * Common base holding an adjustment's type and the lower and upper bounds of its value range.
 */
package app.filter;

import adjust.AdjustmentType;

public abstract class
ColorAdjustment {

    public final AdjustmentType type;
    public final float min;
    public final float max;

    public ColorAdjustment(AdjustmentType type, float min, float max) {
        this.type = type;
        this.min = min;
        this.max = max;
    }
}
