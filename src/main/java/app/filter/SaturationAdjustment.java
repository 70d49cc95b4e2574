/*
 * Singleton describing the saturation adjustment, tied to AdjustmentType.SATURATION with a range
 * of -1 to 1. Any two instances are equal, matching the constant hash code.
 */
package app.filter;

import adjust.AdjustmentType;

public final class
SaturationAdjustment extends ColorAdjustment {
    public static final SaturationAdjustment INSTANCE = new SaturationAdjustment(AdjustmentType.SATURATION, -1.0F, 1.0F);

    public final boolean equals(Object other) {
        return this == other || other instanceof SaturationAdjustment;
    }

    public final int hashCode() {
        return 120901771;
    }

    public final String toString() {
        return "Saturation";
    }

    public SaturationAdjustment(AdjustmentType type, float min, float max) {
        super(type, min, max);
    }
}
