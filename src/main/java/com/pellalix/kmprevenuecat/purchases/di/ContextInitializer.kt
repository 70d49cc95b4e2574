/*
 * Passes the application context to Purchases through the androidx App Startup Initializer
 * contract, which calls create with a Context.
 */
package com.pellalix.kmprevenuecat.purchases.di

import android.content.Context
import androidx.startup.Initializer
import purchases.Purchases

class ContextInitializer : Initializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        // No other initializers need to run first.
        return emptyList()
    }

    override fun create(context: Context) {
        initContext(context)
    }

    fun initContext(context: Context) {
        // The application context lives as long as the process.
        Purchases.setContext(context.applicationContext)
    }
}
