/*
 * Holds two function-typed callbacks that write results into a PaywallViewModel. PaywallCallback
 * turns a purchase failure into a PurchaseError state and logs it. OfferingsCallback fills in the
 * package list, discount package, discount timing and preselected package from the loaded
 * offerings.
 */
package app.ui.options

import logging.AdLog
import app.editor.PurchaseError
import app.purchase.sync.DiscountPackage
import app.purchase.sync.ListItem
import app.purchase.sync.OfferingPackageType

internal class PaywallCallback(
    val viewModel: PaywallViewModel
) : (Throwable, Boolean) -> Unit {
    override fun invoke(exception: Throwable, isUserCancelledError: Boolean) {
        viewModel.purchaseState.value = PurchaseError(exception)
        AdLog.logger.error(exception, exception.message ?: "An error occurred while making a purchase")
    }
}

internal class OfferingsCallback(
    val viewModel: PaywallViewModel
) : (List<ListItem>, Map<String, Any>?) -> Unit {
    override fun invoke(items: List<ListItem>, metadata: Map<String, Any>?) {
        viewModel.packages.value = items.sortedWith(PackageOrderComparator())
        // Taken from the unsorted items; only the first DiscountPackage is kept, or null if there
        // is none.
        viewModel.discountPackage.value = items.firstOrNull { it is DiscountPackage }

        // Metadata values that are missing or not Int fall back to 1 day and 1 hour below.
        val discountIntervalInDays = metadata?.get("discount_interval_in_days") as? Int
        val discountDurationInHour = metadata?.get("discount_duration_in_hour") as? Int
        viewModel.discountIntervalDays.value = discountIntervalInDays ?: 1
        viewModel.discountDurationHours.value = discountDurationInHour ?: 1

        // Preselect the preferred package, else the first recommended one, else the first one
        val sortedPackages = viewModel.packages.value
        viewModel.selectedPackage.value =
            sortedPackages.firstOrNull { it.packageType == OfferingPackageType.PREFERRED }
                ?: sortedPackages.firstOrNull { it.isRecommended() }
                ?: sortedPackages.firstOrNull()
    }
}
