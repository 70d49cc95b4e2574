/*
 * Full-screen content callback shared by three ad kinds and selected by variant: 0 means
 * interstitial, 1 means rewarded, and any other value means rewarded interstitial. Every event is
 * logged with the matching ad name. Dismissal and failure-to-show both run the stored action, so
 * the follow-up happens whether or not the ad was seen. A successful show clears the matching slot
 * in the AdManager.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads.show.AdActionRunner;

import logging.AdLog;

public final class AdFullScreenCallback extends FullScreenContentCallback {
    public final int variant;
    public final AdActionRunner action;
    public final AdManager adManager;

    public AdFullScreenCallback(AdActionRunner adActionRunner, AdManager adManager, int variant) {
        this.variant = variant;
        this.action = adActionRunner;
        this.adManager = adManager;
    }

    @Override
    public final void onAdClicked() {
        // Only 0 and 1 are matched explicitly. Any other integer falls to default and is treated
        // as rewarded interstitial.
        switch (this.variant) {
            case 0:
                AdLog.logger.info("interstitial ad was clicked.");
                break;
            case 1:
                AdLog.logger.info("rewarded ad was clicked.");
                break;
            default:
                AdLog.logger.info("rewarded interstitial ad was clicked.");
                break;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // The action is invoked after the log line in every branch, so each dismissal runs it
        // exactly once.
        AdActionRunner adActionRunner = this.action;
        switch (this.variant) {
            case 0:
                AdLog.logger.info("interstitial ad was dismissed.");
                adActionRunner.invoke();
                break;
            case 1:
                AdLog.logger.info("rewarded ad was dismissed.");
                adActionRunner.invoke();
                break;
            default:
                AdLog.logger.info("rewarded interstitial ad was dismissed.");
                adActionRunner.invoke();
                break;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Failure also runs the action, which keeps the caller from waiting on an ad that will
        // never be dismissed.
        AdActionRunner adActionRunner = this.action;
        switch (this.variant) {
            case 0:
                // The error message from the AdError is appended to the log line.
                AdLog.logger.error("interstitial ad failed to show: " + adError.getMessage());
                adActionRunner.invoke();
                break;
            case 1:
                AdLog.logger.error("rewarded ad failed to show: " + adError.getMessage());
                adActionRunner.invoke();
                break;
            default:
                AdLog.logger.error("rewarded interstitial ad failed to show: " + adError.getMessage());
                adActionRunner.invoke();
                break;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AdManager adManager = this.adManager;
        switch (this.variant) {
            case 0:
                AdLog.logger.info("interstitial ad showed full screen content.");
                // Clearing the slot right after the show means the manager's reference no longer
                // points at an ad already shown.
                adManager.interstitialAd = null;
                break;
            case 1:
                AdLog.logger.info("rewarded ad showed full screen content.");
                adManager.rewardedAd = null;
                break;
            default:
                AdLog.logger.info("rewarded interstitial ad showed full screen content.");
                adManager.rewardedInterstitialAd = null;
                break;
        }
    }
}
