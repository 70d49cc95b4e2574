/*
 * Singleton describing the contrast adjustment, tied to AdjustmentType.CONTRAST with a range of -1
 * to 1. Any two instances are equal, matching the constant hash code.
 */
package app.filter;

import adjust.AdjustmentType;

public final class
ContrastAdjustment extends ColorAdjustment {
    public static final ContrastAdjustment INSTANCE = new ContrastAdjustment(AdjustmentType.CONTRAST, -1.0F, 1.0F);

    public final boolean equals(Object other) {
        return this == other || other instanceof ContrastAdjustment;
    }

    public final int hashCode() {
        return 349618683;
    }

    public final String toString() {
        return "Contrast";
    }

    public ContrastAdjustment(AdjustmentType type, float min, float max) {
        super(type, min, max);
    }
}
