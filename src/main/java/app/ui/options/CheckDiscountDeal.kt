/*
 * Decides whether the discount offer applies and, if so, launches setFallbackExpiry in the view
 * model's scope without waiting for it. The offer is ruled out when no discount package is
 * present, when an active entitlement has the product lifetime_discount, when the user is premium,
 * or when less than discountIntervalDays has passed since the stored last fallback paywall
 * opening.
 */
package app.ui.options

import logging.AdLog
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

internal suspend fun checkDiscountDeal(viewModel: PaywallViewModel) {
    var isDiscountDealAvailable = true
    val isDiscountPackageAvailable = viewModel.discountPackageFlow.value != null
    val lastFallbackPaywallOpenTime = viewModel.preferences.getLong(
        "LastTimeOpenFallbackPaywall",
        0L
    )
    // A missing key reads as 0, which makes the elapsed time huge, so the interval check below
    // passes.
    val timeSinceFallbackPopUp = Clock.System.now().toEpochMilliseconds() - lastFallbackPaywallOpenTime
    if (!isDiscountPackageAvailable) {
        AdLog.logger.debug("Discount package is not available")
        isDiscountDealAvailable = false
    } else {
        val subscription =
            viewModel.purchaseRepository.customerInfo?.entitlements?.active?.values?.firstOrNull {
                it.productIdentifier == "lifetime_discount"
            }
        if (subscription != null) {
            AdLog.logger.debug("User has already bought the fallback package")
            isDiscountDealAvailable = false
        } else if (viewModel.purchaseRepository.isPremiumUser()) {
            AdLog.logger.debug("User is already a premium user")
            isDiscountDealAvailable = false
        } else if (timeSinceFallbackPopUp < viewModel.discountIntervalDays.value.toLong() * 24 * 60 * 60 * 1000) {
            isDiscountDealAvailable =
                false // The discount interval since the fallback paywall was last opened has not passed yet
        }
    }
    AdLog.logger.debug("Is discount deal available: $isDiscountDealAvailable")
    if (isDiscountDealAvailable) {
        viewModel.viewModelScope.launch {
            viewModel.setFallbackExpiry()
        }
    }
}
