// Stand-in for Google Mobile Ads' interstitial ad (see com/google/android/gms/ads/MobileAds.kt).
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.BlankFullScreenAd
import com.google.android.gms.ads.MobileAds

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()

class InterstitialAd private constructor(adUnitId: String) : BlankFullScreenAd(adUnitId) {
    fun show(activity: Activity) = present()

    companion object {
        // Ignores context and adRequest; the SDK uses them to request the ad.
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: InterstitialAdLoadCallback) =
            MobileAds.serve(adUnitId, InterstitialAd(adUnitId), loadCallback)
    }
}
