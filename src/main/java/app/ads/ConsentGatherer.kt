/*
 * Finishes consent gathering once the consent form step ends or the consent update fails. With an
 * error, it reports the message, starts the ads SDK and publishes whether ads may be requested.
 * Without one, it publishes that flag, reads the first purpose-consent character from the
 * package-named preferences file for a log line, then starts the SDK.
 */
package app.ads

import com.google.android.ump.FormError
import android.app.Activity
import android.content.Context
import logging.AdLog
import com.google.android.gms.ads.MobileAds
import adfactory.AdsFactory

class ConsentGatherer(
    adsFactory: AdsFactory,
    private val activity: Activity,
    private val consentHolder: ConsentHolder
) {

    fun onConsentGathered(formError: FormError?) {
        if (formError != null) {
            AdsFactory.reportError(formError.message)

            MobileAds.initialize(activity)

            consentHolder.consentState.value = consentHolder.consentInformation.canRequestAds()

            return
        }

        val canRequestAds = consentHolder.consentInformation.canRequestAds()
        consentHolder.consentState.value = consentHolder.consentInformation.canRequestAds()


        var personalizedAdsGranted = false
        val preferences =
            consentHolder.context.getSharedPreferences("${consentHolder.context.packageName}_preferences",
                Context.MODE_PRIVATE
            )
        val purposeConsents: String? = preferences.getString("IABTCF_PurposeConsents", "")
        // An empty or missing string gives null, so only a leading '1' counts as granted; for
        // example, "0111" gives false.
        val personalizedAdsPurposeConsent: Char? = if ((purposeConsents?.length ?: 0) > 0) purposeConsents?.get(0) else null
        when {
            personalizedAdsPurposeConsent == '1' -> {
                personalizedAdsGranted = true
            }
            else -> {
                personalizedAdsGranted = false
            }
        }
        AdLog.logger.debug("onConsentGathered called: ${canRequestAds}, ${personalizedAdsGranted}")

        MobileAds.initialize(activity)
    }

}
