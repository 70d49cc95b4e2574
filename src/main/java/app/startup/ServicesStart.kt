package app.startup

import app.purchase.sync.CustomerInfoSink
import com.revenuecat.purchases.CacheFetchPolicy
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.customercenter.CustomerCenterListener
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import logging.AdLog
import logging.LogChannel
import org.koin.core.Koin

/**
 * What the app's start does after Koin (AppInitializer's second kind): configures RevenueCat,
 * brings the customer's info into the subscription state, and plants the log tree.
 */
fun startServices(koin: Koin) {
    val sink = koin.get<CustomerInfoSink>()
    // Only errors from the SDK reach the log.
    Purchases.logLevel = LogLevel.ERROR
    // Purchases must be configured before sharedInstance is read below.
    Purchases.configure(PurchasesConfiguration.Builder(sink.context, "REVENUECAT_API_KEY").build())
        .customerCenterListener = CustomerCenterRestore(sink)
    // Every customer info, cached or fetched, reaches the sink through this one handler, which
    // launches a sync.
    val onReceiveCustomerInfo = { customerInfo: CustomerInfo? -> sink.updateSubscriptionState(customerInfo) }
    // The error is dropped, with nothing logged.
    val onError = { _: PurchasesError -> }
    // Read once here, so an update that arrives later does not change which branch runs.
    val cachedCustomerInfo = sink.customerInfo
    // Cached customer info is delivered at once. Without it, a fresh fetch runs and
    // failures go to onError.
    if (cachedCustomerInfo == null) {
        // FETCH_CURRENT asks for fresh info from the server rather than the SDK's cache.
        Purchases.sharedInstance.getCustomerInfo(
            CacheFetchPolicy.FETCH_CURRENT,
            CustomerInfoReceiver(onError, sink, onReceiveCustomerInfo),
        )
    } else {
        onReceiveCustomerInfo.invoke(cachedCustomerInfo)
    }
    val rootChannel = AdLog.rootChannel
    // Each call to startServices adds one more channel, since the list takes duplicates.
    val channel = LogChannel(1)
    // The channel is a new object, so it can never be the root channel, and this check
    // always passes.
    require(channel !== rootChannel) { "Cannot plant Timber into itself." }
    val channels = AdLog.channels
    // The array is rebuilt under the same lock, so after each add it always matches
    // the list.
    synchronized(channels) {
        channels.add(channel)
        AdLog.channelArray = channels.toTypedArray()
    }
}

/** The fetched customer info, into the sink and then to the handler. */
private class CustomerInfoReceiver(
    private val onFailure: (PurchasesError) -> Unit,
    private val sink: CustomerInfoSink,
    private val onCustomerInfo: (CustomerInfo?) -> Unit,
) : ReceiveCustomerInfoCallback {
    override fun onError(error: PurchasesError) {
        onFailure.invoke(error)
    }

    override fun onReceived(customerInfo: CustomerInfo) {
        // The handler gets the sink's customer info after the update, not the raw argument.
        sink.onCustomerInfoUpdated(customerInfo)
        onCustomerInfo.invoke(sink.customerInfo)
    }
}

/** A restore in RevenueCat's customer center goes to the sink. */
private class CustomerCenterRestore(private val delegate: CustomerInfoSink) : CustomerCenterListener {
    override fun onRestoreCompleted(customerInfo: CustomerInfo) {
        // The listener's default handling runs first; then the sink stores the restored info and
        // syncs.
        super.onRestoreCompleted(customerInfo)
        delegate.onRestored(
            customerInfo
        )
    }
}
