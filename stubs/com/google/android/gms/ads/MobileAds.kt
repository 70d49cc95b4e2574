// Stand-in for Google Mobile Ads (play-services-ads, an AAR that no registry here serves; no ad server
// here): each load serves, on the main thread, a blank ad of the unit id asked for, and a shown ad is
// dismissed as soon as it shows. Only a test's own call to MobileAds.failLoads makes the loads of
// the unit ids it names fail (no fill).
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

object MobileAds {
    private val failing = HashSet<String>()

    @JvmStatic
    fun initialize(context: Context) {
        Log.i("Ads", "Mobile Ads initialized for ${context.packageName}")
    }

    /** A test's own call: from now on the loads of these unit ids fail; none when called with none. */
    @JvmStatic
    fun failLoads(vararg adUnitIds: String) {
        failing.clear()
        failing += adUnitIds
    }

    /** Answers a load on the main thread, as the SDK does: the ad, or no fill for a failing unit id. */
    internal fun <T> serve(adUnitId: String, ad: T, callback: AdLoadCallback<T>) {
        Handler(Looper.getMainLooper()).post {
            if (adUnitId in failing) callback.onAdFailedToLoad(LoadAdError(3, "No fill.", "com.google.android.gms.ads"))
            else callback.onAdLoaded(ad)
        }
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdError(val code: Int, val message: String, val domain: String)

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}

    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}

    open fun onAdDismissedFullScreenContent() {}

    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}

    open fun onAdShowedFullScreenContent() {}
}

interface RewardItem

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: RewardItem)
}

/** What the stand-in's three full-screen ads share: their unit id, their callback, and a blank show. */
abstract class BlankFullScreenAd internal constructor(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /** The blank ad shows and the user dismisses it at once, as the SDK tells on the main thread. */
    protected fun present() {
        Handler(Looper.getMainLooper()).post {
            // Shown and dismissed with no UI, never clicked or failing to show, unlike the SDK's
            // ads.
            fullScreenContentCallback?.onAdShowedFullScreenContent()
            fullScreenContentCallback?.onAdDismissedFullScreenContent()
        }
    }
}
