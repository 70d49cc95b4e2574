/*
 * Loads the current RevenueCat offering when it is created, derives the card list and the deal's
 * countdown from flows, and runs purchase and restore calls, keeping their outcome in
 * purchaseState. The options, allowFallback and fallbackText flows start eagerly in
 * viewModelScope, so they hold values before any screen collects them. The countdown follows the
 * stored expiry time and restarts whenever that preference changes. Purchase and restore each run
 * through runPurchaseBlock inside a coroutine, and their SDK callbacks write the resulting state.
 */
package app.ui.options

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.editor.PaywallLoading
import app.editor.PhotoEmpty
import app.editor.PurchaseError
import app.editor.ReporterConfig
import app.prefs.PreferenceStore
import app.purchase.sync.CustomerInfoSink
import app.purchase.sync.DiscountPackage
import app.purchase.sync.ListItem
import app.purchase.sync.PurchaseCompletionCallback
import app.purchase.sync.toListItem
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import logging.AdLog

/**
 * The paywall: the current offering's packages, the one selected, the discount deal and its
 * countdown, and the state of a purchase or restore.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class PaywallViewModel(val preferences: PreferenceStore, val purchaseRepository: CustomerInfoSink) : ViewModel() {
    val packages = MutableStateFlow<List<ListItem>>(emptyList())
    val selectedPackage = MutableStateFlow<ListItem?>(null)
    val discountPackage = MutableStateFlow<ListItem?>(null)
    val discountPackageFlow: StateFlow<ListItem?> get() = discountPackage
    val discountIntervalDays = MutableStateFlow(1)
    val discountDurationHours = MutableStateFlow(1)
    /**
     * Starts as PhotoEmpty. A restore sets PaywallLoading when it finds a subscription and
     * PurchaseError otherwise; the screen reads this to show its overlay or its message.
     */
    val purchaseState = MutableStateFlow<ReporterConfig>(PhotoEmpty)

    /** The cards: every package but the discount one, which a card takes while the deal runs. */
    val options: StateFlow<List<ListItem>> = packages
        .map { value -> value.filter { c -> c !is DiscountPackage } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The deal's expiry, with the time left to it each second. */
    private val expiryTicks = preferences.fallbackExpiryTime.flatMapLatest { expiry -> countdownTicker(expiry).map { expiry to it } }

    /** True when the deal's time has not passed yet or is not set. */
    val allowFallback: StateFlow<Boolean> = expiryTicks
        .map { (millis, _) -> millis - Clock.System.now().toEpochMilliseconds() >= 0L || millis == 0L }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** The deal's time left, formatted as hh:mm:ss. */
    val fallbackText: StateFlow<String> = expiryTicks
        .map { (_, value) ->
            val seconds = value / 1000
            // value is the milliseconds left. For example, 3 725 000 ms is 3725 s, which gives 1
            // hour, 2 minutes and 5 seconds, shown as 01:02:05. Hours do not wrap at 24.
            val minutes = seconds / 60 % 60
            val hours = seconds / 3600
            hours.toString().padStart(2, '0') + ":" + minutes.toString().padStart(2, '0') + ":" + (seconds % 60).toString().padStart(2, '0')
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /**
     * Fetching starts as soon as the view model is built, so the packages load without the screen
     * asking for them.
     */
    init {
        loadOfferings()
    }

    /** Loads the current offering's packages, then offers the discount deal if it may be. */
    private fun loadOfferings() {
        val onSuccess = OfferingsCallback(this)
        // Failures are only logged; packages gets nothing new, and the cards stay as they were.
        val onFailure = { throwable: Throwable ->
            AdLog.logger.error(throwable, throwable.message ?: "An error occurred while fetching offerings")
        }
        Purchases.sharedInstance.getOfferings(object : ReceiveOfferingsCallback {
            override fun onReceived(offerings: Offerings) {
                // An answer with no current offering counts as a failure. Its Throwable has no
                // message, so the log uses the fallback text.
                val offering = offerings.current ?: return onFailure(Throwable())
                onSuccess(offering.availablePackages.map { it.toListItem() }, offering.metadata)
                // The deal check starts in its own coroutine, after the packages have been handed
                // on.
                viewModelScope.launch { checkDiscountDeal(this@PaywallViewModel) }
            }

            override fun onError(error: PurchasesError) = onFailure(Throwable(error.message))
        })
    }

    /** Buys the selected package; a completed purchase that subscribes calls onPurchased. */
    fun purchase(activity: Activity, onPurchased: () -> Unit) {
        // With no package selected, the call returns without starting a purchase.
        val item = selectedPackage.value ?: return
        viewModelScope.launch {
            runPurchaseBlock {
                val params = PurchaseParams.Builder(activity, item.rcPackage).build()
                // onPurchased runs only if the completion callback passes true.
                val onResult = { subscribed: Boolean -> if (subscribed) onPurchased() }
                Purchases.sharedInstance.purchase(
                    params,
                    PurchaseCompletionCallback(purchaseRepository, onResult, item.rcPackage, PaywallCallback(this@PaywallViewModel)),
                )
            }
        }
    }

    /** Restores the customer's purchases; onComplete follows a restore that answered, onFailure one that failed. */
    fun restorePurchases(onComplete: () -> Unit, onFailure: (Throwable) -> Unit) {
        viewModelScope.launch {
            runPurchaseBlock {
                Purchases.sharedInstance.restorePurchases(object : ReceiveCustomerInfoCallback {
                    override fun onReceived(customerInfo: CustomerInfo) {
                        // The restored info goes to the sink before the subscription check,
                        // whichever way that check comes out.
                        purchaseRepository.onRestored(customerInfo)
                        if (purchaseRepository.isSubscribed(customerInfo)) {
                            // PaywallLoading here marks a restore that found a subscription, and
                            // the paywall screen closes on it.
                            purchaseState.value = PaywallLoading(Unit)
                        } else {
                            purchaseState.value = PurchaseError(Throwable("No purchases found"))
                        }
                        // onComplete runs after the state is set, so a caller that checks
                        // purchaseState inside it sees this restore's result.
                        onComplete()
                    }

                    override fun onError(error: PurchasesError) {
                        // The SDK error becomes a Throwable that carries its message; it is
                        // stored, logged and passed to onFailure.
                        val throwable = Throwable(error.message)
                        purchaseState.value = PurchaseError(throwable)
                        AdLog.logger.error(throwable, throwable.message ?: "An error occurred while restoring purchases")
                        onFailure(throwable)
                    }
                })
            }
        }
    }
}
