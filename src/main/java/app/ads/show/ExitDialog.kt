package app.ads.show

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.ads.AdFullScreenCallback
import app.ads.AdManager
import app.ui.theme.ColorPalettes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import logging.AdLog
import org.koin.compose.koinInject

/**
 * The screen's timed dialog (TimedDialogHost): while it shows, ten seconds count down, and it closes
 * when they run out. Its confirm asks for the ad, which goes on to onConfirm when it is over. An ad
 * that the screen asks for otherwise (setAdShowing) shows here too. Back asks with the dialog, back
 * again or cancel dismisses it.
 */
@Composable
fun ExitDialog(state: AppDependencies) {
    val adController: AdManager = koinInject()
    val adRequested = state.adShowing
    // OK sets this false, which stops the countdown and hides the seconds. The countdown sets it
    // true again on each start.
    val timerRunning = remember { mutableStateOf(true) }
    // The seconds left, shown next to the title while the timer runs.
    val secondsLeft = remember { mutableIntStateOf(10) }
    val visible = state.isVisible()
    // Back flips visibility as read in this composition: an open dialog closes and a closed one
    // opens.
    BackHandler { state.visible.value = !visible }
    // The countdown starts at 10 seconds and the effect restarts whenever visibility
    // changes.
    LaunchedEffect(visible, block = remember(state) { CountdownEffect(state, timerRunning, secondsLeft) })
    if (state.isVisible()) {
        // Remembered per state, so the dialog gets the same dismiss lambda on every recomposition.
        val dismiss = remember(state) { DismissDialogAction(state) }
        Dialog(onDismissRequest = dismiss) {
            TimedDialogContent(state, timerRunning, secondsLeft, adRequested)
        }
    }
    val requested = adRequested.value
    // The ad effect reruns each time adRequested changes value.
    LaunchedEffect(
        requested,
        block = remember(adController, state) { RewardedAdShower(adController, state, adRequested) },
    )
}

/**
 * Closes the dialog without running onConfirm. Both the outside or back dismiss and the cancel
 * button use it.
 */
private fun DismissDialogAction(state: AppDependencies): () -> Unit = { state.visible.value = false }

/** Counts the seconds down from ten while the dialog shows; when none are left, it closes. */
private fun CountdownEffect(state: AppDependencies, timerRunning: MutableState<Boolean>, secondsLeft: MutableIntState): suspend CoroutineScope.() -> Unit = {
    secondsLeft.intValue = 10
    timerRunning.value = true
    while (state.isVisible() && timerRunning.value && secondsLeft.intValue > 0) {
        // One-second ticks. Ten of them close the dialog about ten seconds after it opens, unless
        // it is closed or OK stops the timer first.
        delay(1000)
        secondsLeft.intValue -= 1
    }
    if (state.isVisible() && timerRunning.value) state.visible.value = false
}

/** The title with the seconds left, the message, cancel, and OK: the ad, then the confirm. */
@Composable
private fun TimedDialogContent(state: AppDependencies, timerRunning: MutableState<Boolean>, secondsLeft: MutableIntState, adRequested: MutableState<Boolean>) {
    val colors = ColorPalettes.localColorScheme.current
    Surface(shape = AlertDialogDefaults.shape, color = colors.dialogBackground, contentColor = colors.dialogText) {
        Column(Modifier.padding(24.dp)) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                // The title takes the row's free width, so the seconds stay at the right edge.
                Text(state.title.value, style = MaterialTheme.typography.headlineSmall, modifier = Modifier.weight(1f))
                // The seconds show only while the timer runs, so they disappear after OK.
                if (timerRunning.value) Text(secondsLeft.intValue.toString(), style = MaterialTheme.typography.headlineSmall)
            }
            Text(state.message.value, Modifier.padding(top = 16.dp, bottom = 24.dp))
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(DismissDialogAction(state)) { Text(stringResource(android.R.string.cancel), color = colors.accent) }
                TextButton({
                    // Stopping the timer ends the countdown loop, so it cannot close anything on
                    // its own after OK.
                    timerRunning.value = false
                    state.visible.value = false
                    // The confirm is handed to the ad flow, so it runs only after the ad is over,
                    // fails to show, or none is loaded.
                    state.onAdFinished = state.onConfirm
                    // The request is set last, so RewardedAdShower starts with onAdFinished
                    // already in place.
                    adRequested.value = true
                }) { Text(stringResource(android.R.string.ok), color = colors.accent) }
            }
        }
    }
}

/**
 * When asked (rewardedState), shows the first loaded ad: rewarded, then rewarded interstitial, then
 * interstitial. The screen goes on (onAdFinished) when the ad is dismissed or fails to show, and at
 * once when none is loaded; the request is reset on every path, so one request shows at most one ad.
 */
private fun RewardedAdShower(adHolder: AdManager, appDependencies: AppDependencies, rewardedState: MutableState<Boolean>): suspend CoroutineScope.() -> Unit = {
    if (rewardedState.value) {
        val activity: Activity? = appDependencies.activity
        // Action 2 only invokes onAdFinished, so the no-ad paths still let the caller
        // continue.
        val adActionRunner = AdActionRunner(appDependencies, 2)
        if (activity != null) {
            // Ad unit id of the first loaded ad: rewarded, rewarded interstitial, then interstitial.
            val adUnitId = adHolder.rewardedAd?.adUnitId ?: adHolder.rewardedInterstitialAd?.adUnitId
                ?: adHolder.interstitialAd?.adUnitId ?: "unknown"
            // Showing follows the same priority as the id lookup. The show callback is set before
            // showing so no callback event is missed; its last argument tells it which ad type it
            // serves. The user's reward earns nothing here.
            val rewardedAd = adHolder.rewardedAd
            val rewardedInterstitialAd = adHolder.rewardedInterstitialAd
            val interstitialAd = adHolder.interstitialAd
            if (rewardedAd != null) {
                AdLog.logger.debug("Showing RewardedAd with unit id: $adUnitId")
                rewardedAd.fullScreenContentCallback = AdFullScreenCallback(adActionRunner, adHolder, 1)
                rewardedAd.show(activity) { }
            } else if (rewardedInterstitialAd != null) {
                AdLog.logger.debug("Showing RewardedInterstitialAd with unit id: $adUnitId")
                rewardedInterstitialAd.fullScreenContentCallback = AdFullScreenCallback(adActionRunner, adHolder, 2)
                rewardedInterstitialAd.show(activity) { }
            } else if (interstitialAd != null) {
                AdLog.logger.debug("Showing Regular InterstitialAd with unit id: $adUnitId")
                interstitialAd.fullScreenContentCallback = AdFullScreenCallback(adActionRunner, adHolder, 0)
                // An interstitial has no reward listener, so show takes only the activity.
                interstitialAd.show(activity)
            } else {
                // When nothing is loaded, completion is reported at once so the caller
                // is not left waiting.
                AdLog.logger.debug("No interstitial ad is ready to be shown.")
                adActionRunner.invoke()
            }
        } else {
            AdLog.logger.debug("interstitial ad is null")
            // With no activity to show on, the screen goes on as if no ad were loaded.
            adActionRunner.invoke()
        }
        // Cleared on every path, including the missing-activity and no-ad cases.
        rewardedState.value = false
    }
}
