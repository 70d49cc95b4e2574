/*
 * Singleton describing the brightness adjustment, tied to AdjustmentType.BRIGHTNESS with a range
 * of -1 to 1. Equality is by class, so a fixed hash code stays consistent with equals.
 */
package app.filter;

import adjust.AdjustmentType;

public final class
BrightnessAdjustment extends ColorAdjustment {
    public static final BrightnessAdjustment INSTANCE = new BrightnessAdjustment(AdjustmentType.BRIGHTNESS, -1.0F, 1.0F);

    public final boolean equals(Object other) {
        return this == other || other instanceof BrightnessAdjustment;
    }

    public final int hashCode() {
        return 999555338;
    }

    public final String toString() {
        return "Brightness";
    }

    public BrightnessAdjustment(AdjustmentType type, float min, float max) {
        super(type, min, max);
    }
}
