/*
 * Ad type for rewarded interstitials. Every instance equals every other, and all share a constant
 * hash code.
 */
package app.ads;

public final class RewardedInterstitialAdType extends AdType {

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality depends only on the class, so any two instances match and hash alike.
        if (obj instanceof RewardedInterstitialAdType) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return 1989272567;
    }

    public final String toString() {
        return "RewardedInterstitial(adUnitId=YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID)";
    }
}
