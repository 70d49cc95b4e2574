/*
 * Stores an interstitial load result in the holder: the loaded ad on success, or null after a
 * failure, so a failed load also drops any ad the slot held before.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import logging.AdLog
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialAdCallback(
    private val holder: AdManager
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        AdLog.logger.error("interstitial ad failed to load: ${adError.message}")
        holder.interstitialAd = null
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        AdLog.logger.debug("interstitial ad loaded")
        holder.interstitialAd = ad
    }

}
