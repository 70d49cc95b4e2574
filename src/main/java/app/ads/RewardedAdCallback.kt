package app.ads

import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.LoadAdError
import logging.AdLog
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

// Stores the loaded ad in the holder.
class RewardedAdCallback(
    private val retry: () -> Any?,
    private val holder: AdManager
) : RewardedAdLoadCallback() {

    /**
     * A failed load runs the retry task before clearing the rewarded slot.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        AdLog.logger.error("rewarded ad failed to load: ${adError.message}")
        // Retry runs before the slot is cleared, so the callback passed in sees the old ad
        // still set.
        retry.invoke()
        holder.rewardedAd = null
    }

    override fun onAdLoaded(ad: RewardedAd) {
        AdLog.logger.debug("rewarded ad loaded")
        holder.rewardedAd = ad
    }

}
