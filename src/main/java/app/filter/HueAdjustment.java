/*
 * Singleton describing the hue adjustment, tied to AdjustmentType.HUE with a range of 0 to 360.
 * Any two instances are equal, matching the constant hash code.
 */
package app.filter;

import adjust.AdjustmentType;

public final class
HueAdjustment extends ColorAdjustment {
    public static final HueAdjustment INSTANCE = new HueAdjustment(AdjustmentType.HUE, 0.0F, 360.0F);

    public final boolean equals(Object other) {
        return this == other || other instanceof HueAdjustment;
    }

    public final int hashCode() {
        return 736800351;
    }

    public final String toString() {
        return "Hue";
    }

    public HueAdjustment(AdjustmentType type, float min, float max) {
        super(type, min, max);
    }
}
