// Stand-in for Google Mobile Ads' rewarded ad (see com/google/android/gms/ads/MobileAds.kt): the blank
// ad is dismissed before the user earns the reward.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.BlankFullScreenAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnUserEarnedRewardListener

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()

class RewardedAd private constructor(adUnitId: String) : BlankFullScreenAd(adUnitId) {
    /**
     * Never calls the listener, so no reward is earned.
     */
    fun show(activity: Activity, onUserEarnedRewardListener: OnUserEarnedRewardListener) = present()

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: RewardedAdLoadCallback) =
            MobileAds.serve(adUnitId, RewardedAd(adUnitId), loadCallback)
    }
}
