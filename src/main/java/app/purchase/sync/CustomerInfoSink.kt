package app.purchase.sync

import android.content.Context
import app.prefs.PreferenceStore
import com.revenuecat.purchases.CustomerInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant

/** A plan that an entitlement gives. */
sealed class SubscriptionPlan

object MonthlyPlan : SubscriptionPlan()

object SixMonthsPlan : SubscriptionPlan()

object YearlyPlan : SubscriptionPlan()

object LifetimePlan : SubscriptionPlan()

object ProPlan : SubscriptionPlan()

class EntitlementStatus(val isActive: Boolean, val willRenew: Boolean, val expirationDate: Instant, val plan: SubscriptionPlan)

fun Long.toExpiresEpochSeconds(): Instant = Instant.fromEpochSeconds(this)

/**
 * The customer's subscription state from RevenueCat: the latest customer info, and what
 * syncSubscriptionStatus makes of it. Any active entitlement makes the user premium.
 */
class CustomerInfoSink(val context: Context, val preferences: PreferenceStore) {
    /**
     * Launched syncs run on the main thread. The SupervisorJob keeps one failed sync from
     * cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    var customerInfo: CustomerInfo? = null
        private set

    val _entitlementStatuses = MutableStateFlow<List<EntitlementStatus>>(emptyList())
    val _hasLifetime = MutableStateFlow(false)
    val _hasTrial = MutableStateFlow(false)
    val _hasSubscription = MutableStateFlow(false)
    val _managementUrl = MutableStateFlow<String?>(null)

    /**
     * Null info, null entitlements or no active entitlement all count as not subscribed.
     */
    fun isSubscribed(customerInfo: CustomerInfo?): Boolean = customerInfo?.entitlements?.active?.isNotEmpty() == true

    /**
     * Goes by the status list, not customerInfo, so it stays false until a sync has filled the
     * list.
     */
    fun isPremiumUser(): Boolean = _entitlementStatuses.value.isNotEmpty()

    fun onCustomerInfoUpdated(customerInfo: CustomerInfo) {
        // Stores the info without touching any of the state flows.
        this.customerInfo = customerInfo
    }

    fun updateSubscriptionState(customerInfo: CustomerInfo?) {
        scope.launch { syncSubscriptionStatus(this@CustomerInfoSink, customerInfo) }
    }

    /** Restored purchases: the customer's info and the state made of it. */
    fun onRestored(customerInfo: CustomerInfo) {
        onCustomerInfoUpdated(customerInfo)
        // The info is stored first, so customerInfo is current before the sync is launched.
        updateSubscriptionState(customerInfo)
    }
}
