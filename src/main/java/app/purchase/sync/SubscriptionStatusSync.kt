/*
 * Rebuilds the owner's subscription state from customer info. It first saves the subscribed flag
 * to preferences, then maps each active entitlement to an EntitlementStatus. Finally it publishes
 * that list and the flags derived from it. Null info or missing entitlements give an empty list
 * and false flags.
 */
package app.purchase.sync

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PeriodType

suspend fun syncSubscriptionStatus(
    owner: CustomerInfoSink,
    customerInfo: CustomerInfo?
) {
    val subscribed = owner.isSubscribed(customerInfo)
    owner.preferences.putBoolean("user_has_subscribed", subscribed)
    val sixMonthsPro = SixMonthsPlan
    val yearlyPro = YearlyPlan
    val monthlyPro = MonthlyPlan
    val lifetime = LifetimePlan
    // This is null when customerInfo or its entitlements are missing. The orEmpty call and the "==
    // true" checks below turn that null into an empty list and false flags.
    val activeEntitlements = customerInfo?.entitlements?.active?.values?.map {
        // isActive is true only for entitlements in a trial period. The expiration is converted
        // from milliseconds to seconds (5_000 becomes 5), and 0 is used when no date is set.
        // Identifiers not in the list map to ProPlan.
        EntitlementStatus(
            isActive = it.periodType == PeriodType.TRIAL,
            willRenew = it.willRenew,
            expirationDate = (it.expirationDate?.time?.div(1000) ?: 0L).toExpiresEpochSeconds(),
            plan = when (it.identifier) {
                "entitlement_lifetime" -> lifetime
                "entitlement_monthly" -> monthlyPro
                "entitlement_yearly" -> yearlyPro
                "entitlement_six_months" -> sixMonthsPro
                "pro", "Snapify Pro" -> ProPlan
                else -> ProPlan
            }
        )
    }
    owner._entitlementStatuses.value = activeEntitlements.orEmpty()
    val isLifetime = activeEntitlements?.any { it.plan in listOf(lifetime) } == true
    owner._hasLifetime.value = isLifetime
    val isTrial = activeEntitlements?.any { it.isActive } == true
    owner._hasTrial.value = isTrial
    // This is set when any entitlement is monthly, six-month or yearly. Lifetime and ProPlan
    // entitlements alone leave it false.
    val isYearlyOrHigher = activeEntitlements?.any {
        it.plan in listOf(monthlyPro, sixMonthsPro, yearlyPro)
    } == true
    owner._hasSubscription.value = isYearlyOrHigher
    owner._managementUrl.value = customerInfo?.managementURL.toString()
}
