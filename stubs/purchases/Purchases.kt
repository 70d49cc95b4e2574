// Stand-in for the Kotlin Multiplatform RevenueCat wrapper's Purchases (an AAR that no registry here
// serves): on Android it keeps the application context that its startup initializer hands it, for
// the RevenueCat SDK (the stand-in in com/revenuecat/purchases) that it wraps.
package purchases

import android.content.Context

object Purchases {
    var context: Context? = null
        private set

    fun setContext(context: Context) {
        this.context = context
    }
}
