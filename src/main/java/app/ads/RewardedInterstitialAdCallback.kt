package app.ads

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.LoadAdError
import logging.AdLog
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

// Stores the loaded ad in the holder.
class RewardedInterstitialAdCallback(
    private val retry: () -> Any?,
    private val holder: AdManager
) : RewardedInterstitialAdLoadCallback() {

    /**
     * A failed load runs the retry lambda, then clears the rewarded interstitial slot.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        AdLog.logger.error("rewarded interstitial ad failed to load: ${adError.message}")
        // Any value the retry lambda returns is ignored.
        retry.invoke()
        holder.rewardedInterstitialAd = null
    }

    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        AdLog.logger.debug("rewarded interstitial ad loaded")
        holder.rewardedInterstitialAd = ad
    }

}
