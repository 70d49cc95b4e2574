package app.purchase.sync

import com.revenuecat.purchases.Package
import com.revenuecat.purchases.ProductType
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.PricingPhase

/** A package's billing period, in the order the paywall lists them. */
sealed class PackagePeriod(val order: Int)

object WeeklyPeriod : PackagePeriod(0)

object YearlyPeriod : PackagePeriod(1)

object MonthlyPeriod : PackagePeriod(2)

object LifetimePeriod : PackagePeriod(3)

sealed class PackageTier

object PopularTier : PackageTier()

object BestValueTier : PackageTier()

enum class OfferingPackageType { PREFERRED, STANDARD }

/**
 * A store package as the paywall shows it: its period, its tier (yearly is the best value, monthly
 * the popular one) and whether it leads the paywall (a package with a free trial does).
 */
sealed class ListItem(val rcPackage: Package) {
    /**
     * A product with no period, or with a unit other than week, month or year (days included),
     * counts as lifetime.
     */
    val period: PackagePeriod = when (rcPackage.product.period?.unit) {
        Period.Unit.WEEK -> WeeklyPeriod
        Period.Unit.MONTH -> MonthlyPeriod
        Period.Unit.YEAR -> YearlyPeriod
        else -> LifetimePeriod
    }

    /**
     * Weekly and lifetime packages have no tier.
     */
    val tier: PackageTier? = when (period) {
        YearlyPeriod -> BestValueTier
        MonthlyPeriod -> PopularTier
        else -> null
    }

    /**
     * Any free-trial option makes the package preferred, whatever its tier.
     */
    val packageType: OfferingPackageType =
        if (rcPackage.product.subscriptionOptions?.freeTrial != null) OfferingPackageType.PREFERRED else OfferingPackageType.STANDARD

    fun isRecommended(): Boolean = tier == BestValueTier

    open fun isPromoted(): Boolean = false

    open fun usesFallback(): Boolean = false

    fun priceText(): String = rcPackage.product.price.formatted
}

/**
 * A subscription. Its intro offer is its free trial; an introductory price promotes it, shown in
 * place of the regular price with the share it takes off.
 */
class OfferItem(rcPackage: Package) : ListItem(rcPackage) {
    val introOffer: PricingPhase? = rcPackage.product.subscriptionOptions?.freeTrial?.freePhase
    private val introPrice: PricingPhase? = rcPackage.product.subscriptionOptions?.introOffer?.introPhase
    val regularPrice: String = priceText()
    /**
     * The discount share is rounded down by integer division. An intro price of 1,990,000 micros
     * over a regular price of 4,990,000 gives 100 - 39 = 61, so "61%". A regular price of 0 micros
     * throws ArithmeticException.
     */
    val subtitle: String? = introPrice?.price?.formatted
    val discountLabel: String? =
        introPrice?.let { "${100 - it.price.amountMicros * 100 / rcPackage.product.price.amountMicros}%" }

    /** A weekly or monthly plan with no offer notes its terms. */
    val showsNote: Boolean = introOffer == null && introPrice == null && period != YearlyPeriod

    override fun isPromoted(): Boolean = introPrice != null

    /** The free trial's length, such as "3-day". */
    fun introOfferText(): String = introOffer!!.billingPeriod.let { "${it.value}-${it.unit.name.lowercase()}" }
}

/** A one-time purchase; the lifetime one gives way to the discount package while the deal runs. */
class SimpleItem(rcPackage: Package) : ListItem(rcPackage) {
    override fun usesFallback(): Boolean = period == LifetimePeriod
}

/** The discounted lifetime purchase, package "lifetime_discount". */
class DiscountPackage(rcPackage: Package) : ListItem(rcPackage)

typealias PlainItem = DiscountPackage

/** The paywall item for a store package. */
fun Package.toListItem(): ListItem = when {
    // The identifier is checked first, so the discount package is never an OfferItem, even when it
    // is a subscription.
    identifier == "lifetime_discount" -> DiscountPackage(this)
    product.type == ProductType.SUBS -> OfferItem(this)
    else -> SimpleItem(this)
}
