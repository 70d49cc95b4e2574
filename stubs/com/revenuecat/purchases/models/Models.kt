// Stand-in for RevenueCat's store models (com.revenuecat.purchases.models; the SDK is an AAR that no
// registry here serves): products, prices, periods, pricing phases and transactions, as the
// store stand-in in ../Purchases.kt reads them from its catalogue.
package com.revenuecat.purchases.models

import com.revenuecat.purchases.ProductType

/** A billing period, from an ISO 8601 duration such as P1W or P3D. */
class Period(val value: Int, val unit: Unit, val iso8601: String) {
    enum class Unit { DAY, WEEK, MONTH, YEAR, UNKNOWN }

    companion object {
        fun create(iso8601: String): Period {
            val unit = when (iso8601.last()) {
                'D' -> Unit.DAY
                'W' -> Unit.WEEK
                'M' -> Unit.MONTH
                'Y' -> Unit.YEAR
                else -> Unit.UNKNOWN
            }
            // Takes one number and unit only: P3D gives 3 days, but P1Y2M throws, unlike the SDK.
            return Period(iso8601.substring(1, iso8601.length - 1).toInt(), unit, iso8601)
        }
    }
}

class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)

class PricingPhase(val billingPeriod: Period, val price: Price)

/** The phases of one way to subscribe; the last phase is the regular price. */
class SubscriptionOption(val pricingPhases: List<PricingPhase>) {
    val freePhase: PricingPhase? get() = pricingPhases.dropLast(1).firstOrNull { it.price.amountMicros == 0L }
    val introPhase: PricingPhase? get() = pricingPhases.dropLast(1).firstOrNull { it.price.amountMicros > 0L }
}

class SubscriptionOptions(val freeTrial: SubscriptionOption?, val introOffer: SubscriptionOption?)

class StoreProduct(
    val id: String,
    val type: ProductType,
    val period: Period?,
    val price: Price,
    val subscriptionOptions: SubscriptionOptions?,
)

class StoreTransaction(val productIds: List<String>, val purchaseTime: Long)
