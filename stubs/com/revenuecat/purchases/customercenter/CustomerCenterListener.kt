// Stand-in for RevenueCat's customer center listener (com.revenuecat.purchases.customercenter), see
// ../Purchases.kt. The stand-in store shows no customer center, so nothing calls it here.
package com.revenuecat.purchases.customercenter

import com.revenuecat.purchases.CustomerInfo

interface CustomerCenterListener {
    fun onRestoreCompleted(customerInfo: CustomerInfo) {}
}
