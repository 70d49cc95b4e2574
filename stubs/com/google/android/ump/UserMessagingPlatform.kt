// Stand-in for Google's User Messaging Platform (UMP, an AAR that no registry here serves): the consent
// state of the app on this device. By default no consent form is required and ads may be requested;
// only a test's own call to ConsentInformation.requireForm makes the next update ask for a form,
// which the user answers with the IAB TCF purpose consents given (stored where UMP stores them).
package com.google.android.ump

import android.app.Activity
import android.content.Context
import java.util.WeakHashMap

class ConsentRequestParameters private constructor() {
    class Builder {
        fun build() = ConsentRequestParameters()
    }
}

class FormError(val errorCode: Int, val message: String)

class ConsentInformation internal constructor(private val context: Context) {
    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(formError: FormError)
    }

    private var formAnswer: String? = null
    private var status = UNKNOWN

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onConsentInfoUpdateSuccess: OnConsentInfoUpdateSuccessListener,
        onConsentInfoUpdateFailure: OnConsentInfoUpdateFailureListener,
    ) {
        if (status != OBTAINED) status = if (formAnswer != null) REQUIRED else NOT_REQUIRED
        // Called before this returns; UMP answers later, on the main thread.
        onConsentInfoUpdateSuccess.onConsentInfoUpdateSuccess()
    }

    fun canRequestAds() = status == NOT_REQUIRED || status == OBTAINED

    /** A test's own call: a form is required, and the user answers it with these TCF purpose consents. */
    fun requireForm(purposeConsents: String) {
        formAnswer = purposeConsents
    }

    /** Shows the form when one is required: the user's answer is stored as IAB TCF says, and consent is obtained. */
    internal fun showFormIfRequired() {
        if (status != REQUIRED) return
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE).edit()
            .putString("IABTCF_PurposeConsents", formAnswer).apply()
        status = OBTAINED
    }

    private companion object {
        const val UNKNOWN = 0
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
        const val OBTAINED = 3
    }
}

interface ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}

object UserMessagingPlatform {
    private val informations = WeakHashMap<Context, ConsentInformation>()

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation =
        informations.getOrPut(context.applicationContext) { ConsentInformation(context.applicationContext) }

    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener) {
        getConsentInformation(activity).showFormIfRequired()
        // Dismissed at once with no form shown; UMP loads the form first and answers later.
        onConsentFormDismissedListener.onConsentFormDismissed(null)
    }
}
