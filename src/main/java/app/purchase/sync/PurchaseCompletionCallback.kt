/*
 * Handles the result of a store purchase. On success it pushes the returned customer info into the
 * sink and reports the sink's subscribed verdict to the caller. It then sorts the bought package
 * into a purchase kind and logs analytics events for it. On error it wraps the error message in a
 * Throwable and passes it to the failure callback.
 */
package app.purchase.sync

import app.analytics.AnalyticsEngine
import app.ui.options.PaywallCallback
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.ProductType
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.StoreTransaction

/**
 * The package passed in is the one the analytics sorting reads. onResult gets only the boolean
 * from isSubscribed, and onFailure gets the wrapped error plus the flag from onError.
 */
internal class PurchaseCompletionCallback(
    private val manager: CustomerInfoSink,
    private val onResult: (Boolean) -> Unit,
    private val rcPackage: Package,
    private val onFailure: PaywallCallback
) : PurchaseCallback {
    override fun onCompleted(
        transaction: StoreTransaction,
        info: CustomerInfo
    ) {
        // The sink is updated and notified before isSubscribed is read, so the verdict given to
        // onResult comes from the same info object that was just stored.
        manager.updateSubscriptionState(info)
        manager.onCustomerInfoUpdated(info)
        val isPurchased = manager.isSubscribed(info)
        onResult(isPurchased)

        // A package counts as a trial only when a free-trial option exists and its free phase has
        // a billing period. A null at any step of that chain makes it false.
        val isTrial = rcPackage.product.subscriptionOptions?.freeTrial?.freePhase?.billingPeriod != null
        val isLifetime = rcPackage.identifier == "lifetime_discount"
        // An in-app product with the lifetime identifier is not counted as one-time, so the
        // isOneTime and isLifetime branches below never match the same package.
        val isOneTime = rcPackage.product.type == ProductType.INAPP && !isLifetime
        val isMonthly = rcPackage.product.period?.unit == Period.Unit.MONTH
        val isYearly = rcPackage.product.period?.unit == Period.Unit.YEAR

        val productId = rcPackage.product.id
        // The price arrives in micros and is turned into a Double of whole currency units, for
        // example 4_990_000 becomes 4.99.
        val price = rcPackage.product.price.amountMicros.div(1_000_000.0)
        val currency = rcPackage.product.price.currencyCode

        // The first true branch wins. Trial is only paired with a monthly or yearly period, so a
        // trial product with any other period falls through to purchase_unknown.
        val specificEvent = when {
            isOneTime -> "purchase_one_time_regular"
            isLifetime -> "purchase_one_time_discount"
            isTrial && isMonthly -> "purchase_start_trial_monthly"
            isTrial && isYearly -> "purchase_start_trial_yearly"
            isMonthly -> "purchase_direct_monthly_plan"
            isYearly -> "purchase_direct_yearly_plan"
            else -> "purchase_unknown"
        }

        AnalyticsEngine.logEvent(
            specificEvent, mapOf(
                "price" to price,
                "value" to price,
                "currency" to (currency ?: ""),
                "item_id" to productId
            )
        )
        // Exactly one of these four grouped events is logged. Trial is checked first, so a trial
        // package never logs purchase_one_time.
        if (isTrial) {
            AnalyticsEngine.logEvent(
                "purchase_start_trial", mapOf(
                    "price" to price,
                    "value" to price,
                    "currency" to (currency ?: ""),
                    "item_id" to productId
                )
            )
        } else if (isOneTime || isLifetime) {
            AnalyticsEngine.logEvent(
                "purchase_one_time", mapOf(
                    "price" to price,
                    "value" to price,
                    "currency" to (currency ?: ""),
                    "item_id" to productId
                )
            )
        } else if (isMonthly || isYearly) {
            AnalyticsEngine.logEvent(
                "purchase_direct_subscription", mapOf(
                    "price" to price,
                    "value" to price,
                    "currency" to (currency ?: ""),
                    "item_id" to productId
                )
            )
        } else {
            AnalyticsEngine.logEvent(
                "purchase_unknown", mapOf(
                    "price" to price,
                    "value" to price,
                    "currency" to (currency ?: ""),
                    "item_id" to productId
                )
            )
        }

        // This event is logged on every completion, so each successful purchase produces three
        // events in total.
        AnalyticsEngine.logEvent(
            "purchase_general", mapOf(
                "price" to price,
                "value" to price,
                "currency" to (currency ?: ""),
                "item_id" to productId
            )
        )


    }

    override fun onError(
        e: PurchasesError,
        value: Boolean
    ) {
        // Only the error's message is kept, and the boolean from onError is passed on unchanged.
        onFailure(Throwable(e.message), value)
    }

}
