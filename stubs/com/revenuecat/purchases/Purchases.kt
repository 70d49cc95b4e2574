// Stand-in for RevenueCat's Purchases SDK (com.revenuecat.purchases, an AAR that no registry here
// serves, over a billing service that can't run here): a store that answers unpaid. Its offerings
// come from catalogue.json beside this file; its customer holds no entitlement; a purchase ends in
// the store's error; a restore finds nothing. Only a test's own call to answerPaid() makes it
// complete purchases, after which its customer holds the bought packages' entitlements. Answers
// come on the main thread, after the call, as the SDK's do.
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.revenuecat.purchases.customercenter.CustomerCenterListener
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.PricingPhase
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.models.SubscriptionOption
import com.revenuecat.purchases.models.SubscriptionOptions
import org.json.JSONObject
import java.text.NumberFormat
import java.util.Currency
import java.util.Date
import java.util.Locale

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }

enum class CacheFetchPolicy { CACHE_ONLY, FETCH_CURRENT, CACHED_OR_FETCHED }

enum class ProductType { SUBS, INAPP }

enum class PeriodType { NORMAL, INTRO, TRIAL }

enum class PurchasesErrorCode(val description: String) {
    PurchaseNotAllowedError("This store takes no payment: the purchase was not made"),
    ConfigurationError("Purchases is not configured"),
}

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String get() = code.description
}

class PurchasesConfiguration(val context: Context, val apiKey: String) {
    class Builder(private val context: Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(context, apiKey)
    }
}

class PurchaseParams(val activity: Activity, val packageToPurchase: Package) {
    class Builder(private val activity: Activity, private val packageToPurchase: Package) {
        fun build() = PurchaseParams(activity, packageToPurchase)
    }
}

class Package(val identifier: String, val product: StoreProduct, val entitlement: String)

class Offering(val identifier: String, val metadata: Map<String, Any>, val availablePackages: List<Package>)

class Offerings(val current: Offering?, val all: Map<String, Offering>)

class EntitlementInfo(
    val identifier: String,
    val isActive: Boolean,
    val willRenew: Boolean,
    val periodType: PeriodType,
    val productIdentifier: String,
    val expirationDate: Date?,
)

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    val active: Map<String, EntitlementInfo> get() = all.filterValues { it.isActive }
}

class CustomerInfo(val entitlements: EntitlementInfos, val managementURL: Uri?)

class Purchases private constructor(val configuration: PurchasesConfiguration) {
    var customerCenterListener: CustomerCenterListener? = null
    private val handler = Handler(Looper.getMainLooper())
    private val offerings = readCatalogue()
    private var paid = false
    private val bought = mutableListOf<Package>()

    /** Only a test calls this: from then on purchases complete. */
    fun answerPaid() {
        paid = true
    }

    /**
     * fetchPolicy is ignored: the answer is always built from this stub's own purchases, never
     * from a cache or a server as in the SDK.
     */
    fun getCustomerInfo(fetchPolicy: CacheFetchPolicy, callback: ReceiveCustomerInfoCallback) {
        handler.post { callback.onReceived(customerInfo()) }
    }

    fun getOfferings(callback: ReceiveOfferingsCallback) {
        handler.post { callback.onReceived(offerings) }
    }

    fun purchase(purchaseParams: PurchaseParams, callback: PurchaseCallback) {
        val pkg = purchaseParams.packageToPurchase
        handler.post {
            if (!paid) {
                callback.onError(PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError), false)
            } else {
                bought += pkg
                callback.onCompleted(StoreTransaction(listOf(pkg.product.id), System.currentTimeMillis()), customerInfo())
            }
        }
    }

    fun restorePurchases(callback: ReceiveCustomerInfoCallback) {
        handler.post { callback.onReceived(customerInfo()) }
    }

    /** The customer's entitlements: one for each package bought, running one period from now. */
    private fun customerInfo(): CustomerInfo {
        // The SDK reads entitlements from its server; here they are built from what was bought.
        // For example, a P1M package with a P3D trial ends 3 × 86,400,000 ms from now as TRIAL and
        // will renew, while a package with no period has no expiration and won't renew.
        // managementURL is always null.
        val now = System.currentTimeMillis()
        val entitlements = bought.associate { pkg ->
            val trial = pkg.product.subscriptionOptions?.freeTrial?.freePhase?.billingPeriod
            val period = trial ?: pkg.product.period
            val expiration = period?.let { Date(now + it.value * periodMillis(it.unit)) }
            val type = if (trial != null) PeriodType.TRIAL else PeriodType.NORMAL
            pkg.entitlement to EntitlementInfo(pkg.entitlement, true, period != null, type, pkg.product.id, expiration)
        }
        return CustomerInfo(EntitlementInfos(entitlements), null)
    }

    private fun periodMillis(unit: Period.Unit): Long = 86_400_000L * when (unit) {
        Period.Unit.DAY -> 1
        Period.Unit.WEEK -> 7
        Period.Unit.MONTH -> 30
        Period.Unit.YEAR -> 365
        Period.Unit.UNKNOWN -> 0
    }

    /**
     * Offerings come from the catalogue.json resource beside this class, where the SDK fetches
     * them from its servers; a missing resource throws, so configure fails.
     */
    private fun readCatalogue(): Offerings {
        val text = Purchases::class.java.getResourceAsStream("catalogue.json")!!.bufferedReader().use { it.readText() }
        val json = JSONObject(text)
        val list = json.getJSONArray("offerings")
        val all = (0 until list.length()).map { readOffering(list.getJSONObject(it)) }.associateBy { it.identifier }
        return Offerings(all[json.getString("current")], all)
    }

    private fun readOffering(json: JSONObject): Offering {
        val meta = json.getJSONObject("metadata")
        val metadata = meta.keys().asSequence().associateWith { meta.get(it) }
        val packages = json.getJSONArray("packages")
        return Offering(json.getString("identifier"), metadata, (0 until packages.length()).map { readPackage(packages.getJSONObject(it)) })
    }

    private fun readPackage(json: JSONObject): Package {
        val currency = json.getString("currency")
        fun price(micros: Long) = Price(formatPrice(micros, currency), micros, currency)
        val base = price(json.getLong("price_micros"))
        val period = json.optString("period").takeIf { it.isNotEmpty() }?.let(Period::create)
        // A subscription's option: an optional first phase, then the regular price each period.
        fun option(first: PricingPhase?) = first?.let { SubscriptionOption(listOf(it, PricingPhase(period!!, base))) }
        val trial = json.optString("trial_period").takeIf { it.isNotEmpty() }?.let { PricingPhase(Period.create(it), price(0)) }
        val intro = json.optString("intro_period").takeIf { it.isNotEmpty() }
            ?.let { PricingPhase(Period.create(it), price(json.getLong("intro_price_micros"))) }
        val options = period?.let { SubscriptionOptions(option(trial), option(intro)) }
        val type = if (period != null) ProductType.SUBS else ProductType.INAPP
        val product = StoreProduct(json.getString("product"), type, period, base, options)
        return Package(json.getString("identifier"), product, json.getString("entitlement"))
    }

    private fun formatPrice(micros: Long, currency: String): String =
        NumberFormat.getCurrencyInstance(Locale.US).apply { this.currency = Currency.getInstance(currency) }
            .format(micros / 1_000_000.0)

    companion object {
        // Only stored: nothing in this stub reads it, while in the SDK it sets how much the SDK
        // logs.
        var logLevel: LogLevel = LogLevel.INFO

        private var instance: Purchases? = null

        val sharedInstance: Purchases
            get() = instance ?: throw IllegalStateException(PurchasesErrorCode.ConfigurationError.description)

        fun configure(configuration: PurchasesConfiguration): Purchases = Purchases(configuration).also { instance = it }
    }
}
