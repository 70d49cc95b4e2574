package export

import android.app.Activity
import android.content.Context
import androidx.compose.material3.SnackbarHostState
import app.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.review.ReviewManagerFactory
import effects.UiPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AdLog

/** Tells in the snackbar how the last save went: saved, or failed; nothing before a save's result. */
suspend fun showExportMessage(snackbarHostState: SnackbarHostState, context: Context, uiPrefs: UiPreferences, saved: Boolean?) {
    // Null means there is no save result yet, so no snackbar.
    if (saved == null) return
    // The string is read on the IO dispatcher; the snackbar is shown back on the caller's context.
    val message = withContext(Dispatchers.IO) { context.getString(if (saved) R.string.export_saved else R.string.export_failed) }
    snackbarHostState.showSnackbar(message)
}

/**
 * Asks Play for an in-app review when the context is an activity and Play services are there;
 * failures are only logged.
 */
fun requestInAppReview(context: Context) {
    // The review flow needs an activity to launch, so any other context returns here.
    val activity = context as? Activity ?: return
    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) != ConnectionResult.SUCCESS) {
        AdLog.logger.info("InAppReview: Google Play Services is not available")
        return
    }
    try {
        // The manager gets the application context, while the launch below uses the activity.
        val manager = ReviewManagerFactory.create(activity.applicationContext ?: activity)
        // An unsuccessful request launches nothing and logs nothing. The catch sees only what is
        // thrown while setting up.
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                manager.launchReviewFlow(activity, request.result).addOnSuccessListener {
                    AdLog.logger.debug("InAppReview: Review flow launched successfully")
                }
            }
        }
    } catch (e: Exception) {
        AdLog.logger.error(e, "InAppReview: requestReviewFlow failed")
    }
}
