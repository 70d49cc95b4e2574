package app.ads

import app.editor.actions.TaskLambda
import com.google.android.gms.internal.ads.Se
import com.google.android.gms.internal.ads.wo
import adsdk.LoadAdError
import logging.AdLog
import adload.AdLoadCallback

// mode 0 stores the loaded ad in the holder, mode 1 forwards the result to the SDK listener
class RewardedAdCallback private constructor(
    private val mode: Int,
    private val retry: TaskLambda?,
    private val holder: AdHolder?,
    private val listener: wo?,
    private val adKey: String?
) : AdLoadCallback<Se>() {

    /**
     * Holder mode: a failed load runs the retry task before clearing the rewarded slot.
     */
    constructor(retry: TaskLambda, holder: AdHolder) : this(0, retry, holder, null, null)

    /**
     * Listener mode: results go to the listener under the given ad key; holder and retry stay
     * null.
     */
    constructor(listener: wo, adKey: String) : this(1, null, null, listener, adKey)

    override fun onAdFailedToLoad(adError: LoadAdError) {
        when (mode) {
            0 -> {
                AdLog.logger.error("rewarded ad failed to load: ${adError.message}")
                // Retry runs before the slot is cleared, so the callback passed in sees the old ad
                // still set.
                retry!!.invoke()
                holder!!.rewardedAd = null
            }
            else -> {
                // The load error is turned into the listener's message form before it is passed
                // on.
                val message = wo.d4(adError)
                listener!!.a4(message)
            }
        }
    }

    override fun onAdLoaded(ad: Se) {
        when (mode) {
            0 -> {
                AdLog.logger.debug("rewarded ad loaded")
                holder!!.rewardedAd = ad
            }
            else -> {
                listener!!.Z3(adKey, ad)
            }
        }
    }

}
