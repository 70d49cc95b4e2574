package app.ads

import com.google.android.gms.internal.ads.Xe
import com.google.android.gms.internal.ads.wo
import adsdk.LoadAdError
import logging.AdLog
import adload.AdLoadCallback

// mode 0 stores the loaded ad in the holder, mode 1 forwards the result to the SDK listener
class RewardedInterstitialAdCallback private constructor(
    private val mode: Int,
    private val retry: (() -> Any?)?,
    private val holder: AdHolder?,
    private val listener: wo?,
    private val adKey: String?
) : AdLoadCallback<Xe>() {

    /**
     * Listener mode: results are forwarded with the ad key; holder and retry stay null.
     */
    constructor(listener: wo, adKey: String) : this(1, null, null, listener, adKey)

    /**
     * Holder mode: a failed load runs the retry lambda, then clears the rewarded interstitial
     * slot.
     */
    constructor(retry: () -> Any?, holder: AdHolder) : this(0, retry, holder, null, null)

    override fun onAdFailedToLoad(adError: LoadAdError) {
        when (mode) {
            0 -> {
                AdLog.logger.error("rewarded interstitial ad failed to load: ${adError.message}")
                // Any value the retry lambda returns is ignored.
                retry!!.invoke()
                holder!!.rewardedInterstitialAd = null
            }
            else -> {
                val message = wo.d4(adError)
                listener!!.a4(message)
            }
        }
    }

    override fun onAdLoaded(ad: Xe) {
        when (mode) {
            0 -> {
                AdLog.logger.debug("rewarded interstitial ad loaded")
                holder!!.rewardedInterstitialAd = ad
            }
            else -> {
                listener!!.Z3(adKey, ad)
            }
        }
    }

}
