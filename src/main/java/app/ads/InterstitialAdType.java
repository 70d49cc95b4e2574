/*
 * Ad type for interstitials. Every instance equals every other, and all share a constant hash
 * code.
 */
package app.ads;

public final class InterstitialAdType extends AdType {

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any object of this class counts as equal, because the type carries no per-instance
        // state.
        if (obj instanceof InterstitialAdType) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return -740045470;
    }

    public final String toString() {
        return "Interstitial(adUnitId=YOUR_INTERSTITIAL_AD_UNIT_ID)";
    }
}
