/*
 * Starts loading the full-screen ads a screen may show, taking from the options the first
 * rewarded, rewarded-interstitial and interstitial entries it lists. Only the highest kind present
 * is loaded at first. A rewarded load that fails goes on through loadAfterRewardedFailed to the
 * next kind present. Each load uses the AdManager's context, and the interstitial is loaded by the
 * manager itself.
 */
package exitactions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import app.ads.AdLoadFailureCallback
import app.ads.AdManager
import app.ads.AdType
import app.ads.InterstitialAdType
import app.ads.RewardedAdCallback
import app.ads.RewardedAdType
import app.ads.RewardedInterstitialAdCallback
import app.ads.RewardedInterstitialAdType
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import logging.AdLog
import org.koin.compose.koinInject

/**
 * Prepares the full-screen ads that the screen may show (prepareInterstitialAds): the rewarded ad
 * when asked for, else the rewarded interstitial, else the interstitial, each failed load falling
 * back to the next kind asked for. The holder is the app's AdManager unless one is given.
 */
@Composable
fun ExitOptionsEffect(holder: AdManager?, options: Array<AdType>) {
    // A given holder wins; only a null one falls back to the manager from Koin.
    val adManager = holder ?: koinInject()
    // Keyed on the manager alone, so a new options array with the same manager starts no new
    // loads.
    DisposableEffect(adManager) {
        // Only the first entry of each kind counts, so duplicates and their order in the array
        // change nothing.
        val rewardedAd = options.filterIsInstance<RewardedAdType>().firstOrNull()
        val rewardedInterstitialAd = options.filterIsInstance<RewardedInterstitialAdType>().firstOrNull()
        val regularInterstitialAd = options.filterIsInstance<InterstitialAdType>().firstOrNull()
        val context = adManager.context
        if (rewardedAd != null) {
            AdLog.logger.debug("Attempting to load RewardedAd with unit id: YOUR_REWARDED_AD_UNIT_ID")
            // The lambda captures both lower options, so a rewarded failure can still reach them.
            val onRewardedFailed = { loadAfterRewardedFailed(rewardedInterstitialAd, adManager, regularInterstitialAd) }
            RewardedAd.load(context, "YOUR_REWARDED_AD_UNIT_ID", AdRequest.Builder().build(), RewardedAdCallback(onRewardedFailed, adManager))
        } else if (rewardedInterstitialAd != null) {
            AdLog.logger.debug("No RewardedAd provided, attempting to load RewardedInterstitialAd with unit id: YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID")
            // With no rewarded entry, the interstitial entry, which may be null, goes to the
            // failure callback of this load.
            val onRewardedInterstitialFailed = AdLoadFailureCallback(regularInterstitialAd, adManager, 0)
            RewardedInterstitialAd.load(context, "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID", AdRequest.Builder().build(), RewardedInterstitialAdCallback(onRewardedInterstitialFailed, adManager))
        } else if (regularInterstitialAd != null) {
            AdLog.logger.debug("Only RegularInterstitialAd provided, attempting to load with unit id: YOUR_INTERSTITIAL_AD_UNIT_ID")
            adManager.loadInterstitialAd()
        } else {
            AdLog.logger.debug("No ad units provided to prepareInterstitialAds")
        }
        // Nothing is undone on dispose, so loads already started keep running.
        onDispose { }
    }
}

/**
 * After a failed rewarded load: the rewarded interstitial when it was asked for, then the plain
 * interstitial, else only an error log.
 */
private fun loadAfterRewardedFailed(rewardedInterstitialAd: RewardedInterstitialAdType?, adManager: AdManager, fallback: InterstitialAdType?) {
    // Repeats the first pass's priority one level down: the rewarded interstitial first, then the
    // interstitial.
    if (rewardedInterstitialAd != null) {
        AdLog.logger.debug("RewardedAd failed, attempting to load RewardedInterstitialAd with unit id: YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID")
        val listener = AdLoadFailureCallback(fallback, adManager, 1)
        RewardedInterstitialAd.load(adManager.context, "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID", AdRequest.Builder().build(), RewardedInterstitialAdCallback(listener, adManager))
    } else if (fallback != null) {
        AdLog.logger.debug("RewardedAd failed, attempting to load RegularInterstitialAd with unit id: YOUR_INTERSTITIAL_AD_UNIT_ID")
        adManager.loadInterstitialAd()
    } else {
        // With neither lower entry there is nothing left to try, so the chain stops here.
        AdLog.logger.error("RewardedAd failed to load and no fallback available")
    }
}
