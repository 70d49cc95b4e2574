/*
 * Starts a discount window that ends discountDurationHours from now, but only once the stored
 * expiry has passed, so repeated calls don't extend an active window.
 */
package app.ui.options

import logging.AdLog
import kotlinx.datetime.Clock

internal suspend fun PaywallViewModel.setFallbackExpiry() {
    val fallbackPaywallExpiryTime = this.preferences.getLong("ExpiryTimeFallbackPaywall", 0L)
    if (fallbackPaywallExpiryTime < Clock.System.now().toEpochMilliseconds()) { // No unexpired fallback expiry is stored
        // For 2 hours this is 7,200,000 ms.
        val expiryTimeHour = this.discountDurationHours.value * 60 * 60 * 1000 // Discount duration in milliseconds
        val expiryTime = Clock.System.now().toEpochMilliseconds() + expiryTimeHour

        this.preferences.saveFallbackExpiryTime(expiryTime)

        AdLog.logger.debug("Set new expiry time for fallback paywall: $expiryTime")
    }
}
