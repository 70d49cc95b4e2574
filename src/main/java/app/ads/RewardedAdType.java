/*
 * Ad type for rewarded ads. Every instance equals every other, and all share a constant hash code.
 */
package app.ads;

public final class RewardedAdType extends AdType {

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Type alone decides equality, which keeps equals consistent with the fixed hashCode.
        if (obj instanceof RewardedAdType) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return -132780670;
    }

    public final String toString() {
        return "Rewarded(adUnitId=YOUR_REWARDED_AD_UNIT_ID)";
    }
}
