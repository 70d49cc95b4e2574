/*
 * No-argument function run after an ad fails to load. When a fallback ad type is present, it asks
 * the AdManager to load a regular interstitial. Otherwise it only logs an error.
 */
package app.ads;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import logging.AdLog;

public final class AdLoadFailureCallback implements Function0 {
    public final int variant;
    public final InterstitialAdType fallbackAd;
    public final AdManager adManager;

    public AdLoadFailureCallback(InterstitialAdType fallbackAd, AdManager adManager, int variant) {
        this.variant = variant;
        this.fallbackAd = fallbackAd;
        this.adManager = adManager;
    }

    @Override
    public final Object invoke() {
        AdManager adManager = this.adManager;
        InterstitialAdType fallbackAd = this.fallbackAd;
        // Variant 0 and every other variant share the fallback path and differ only in their
        // no-fallback error text.
        switch (this.variant) {
            case 0:
                // A null fallbackAd skips the reload entirely, so nothing else is requested.
                if (fallbackAd != null) {
                    AdLog.logger.info("RewardedInterstitialAd failed, attempting to load RegularInterstitialAd with unit id: YOUR_INTERSTITIAL_AD_UNIT_ID");
                    adManager.loadInterstitialAd();
                } else {
                    AdLog.logger.error("RewardedInterstitialAd failed to load and no fallback available");
                }
                // Returns Unit.INSTANCE because this implements Function0, and each call must
                // yield a value.
                return Unit.INSTANCE;
            default:
                if (fallbackAd != null) {
                    AdLog.logger.info("RewardedInterstitialAd failed, attempting to load RegularInterstitialAd with unit id: YOUR_INTERSTITIAL_AD_UNIT_ID");
                    adManager.loadInterstitialAd();
                } else {
                    AdLog.logger.error("All ad types failed to load and no fallback available");
                }
                return Unit.INSTANCE;
        }
    }
}
