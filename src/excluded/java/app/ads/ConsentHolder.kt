package app.ads

import consent.ConsentInformation
import consent.ConsentInformationProvider
import consent.UserMessagingPlatform
import android.content.Context
import stateflow.ConsentStateHolder
import stateflow.StateFlowFactory
import java.lang.ref.WeakReference

class ConsentHolder(
    val context: Context
) {

    /**
     * Consent information is fetched once when the holder is built and shared by all readers.
     */
    val consentInformation = (UserMessagingPlatform.from(context).consentInformationProvider as ConsentInformationProvider).get() as ConsentInformation
    /**
     * The state starts from the current canRequestAds value, so collectors get a valid value
     * before the form finishes.
     */
    val consentState = StateFlowFactory.create(consentInformation.canRequestAds())
    val consentStateFlow = ConsentStateHolder(consentState)

    /**
     * Held weakly so the holder does not keep a finished activity alive.
     */
    var activityRef: WeakReference<*>? = null

}
