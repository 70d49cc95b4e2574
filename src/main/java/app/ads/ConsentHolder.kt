package app.ads

import adfactory.AdsFactory
import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.lang.ref.WeakReference

class ConsentHolder(
    val context: Context
) {

    /**
     * Consent information is fetched once when the holder is built and shared by all readers.
     */
    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)
    /**
     * The state starts from the current canRequestAds value, so collectors get a valid value
     * before the form finishes.
     */
    val consentState = MutableStateFlow(consentInformation.canRequestAds())
    val consentStateFlow = consentState.asStateFlow()

    /**
     * Held weakly so the holder does not keep a finished activity alive.
     */
    var activityRef: WeakReference<*>? = null

    /**
     * Asks UMP for the consent state; when it is updated, the consent form shows if one is required,
     * and ConsentGatherer goes on when it is answered (or at once).
     */
    fun gatherConsent(activity: Activity) {
        consentInformation.requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            {
                val consentGatherer = ConsentGatherer(AdsFactory, activity, this)
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, consentGatherer::onConsentGathered)
            },
            { formError -> ConsentGatherer(AdsFactory, activity, this).onConsentGathered(formError) },
        )
    }

}
