/*
 * Singleton describing the vibrance adjustment, tied to AdjustmentType.VIBRANCE with a range of -1
 * to 1. Any two instances are equal, matching the constant hash code.
 */
package app.filter;

import adjust.AdjustmentType;

public final class
VibranceAdjustment extends ColorAdjustment {
    public static final VibranceAdjustment INSTANCE = new VibranceAdjustment(AdjustmentType.VIBRANCE, -1.0F, 1.0F);

    public final boolean equals(Object other) {
        return this == other || other instanceof VibranceAdjustment;
    }

    public final int hashCode() {
        return 2022297867;
    }

    public final String toString() {
        return "Vibrance";
    }

    public VibranceAdjustment(AdjustmentType type, float min, float max) {
        super(type, min, max);
    }
}
