package app.ads;

/**
 * A full-screen ad kind that the ad preparation is asked to load: interstitial, rewarded or
 * rewarded interstitial, each for its ad unit id.
 */
public abstract class AdType {
}
