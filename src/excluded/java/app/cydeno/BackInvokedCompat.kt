/*
 * Wraps platform methods added in Android 13 (API 33) as plain functions of one object. These
 * cover typed Parcelable reads from a Bundle, an activity's OnBackInvokedDispatcher, two
 * AccessibilityNodeInfo queries and back-callback registration. No function checks the SDK level,
 * so callers must do so first. An unregister call only undoes a registration made with the same
 * callback object.
 */
package app.cydeno

import android.app.Activity
import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import app.gallery.model.BillingResultHolder

object BackInvokedCompat {

    fun getParcelableCompat(bundle: Bundle, key: String?): Any?
    {
        // Returns null when the key is absent or its value is not a BillingResultHolder.
        return bundle.getParcelable(key, BillingResultHolder::class.java)
    }
    fun getParcelableArrayListCompat(
        bundle: Bundle,
        key: String?,
        defaultType: Class<*>?
    ): java.util.ArrayList<*>? {
        return bundle.getParcelableArrayList(
            key,
            defaultType
        )
    }

    fun getBackDispatcher(activity: Activity): OnBackInvokedDispatcher {
        return activity.getOnBackInvokedDispatcher()
    }

    fun getUniqueIdCompat(info: AccessibilityNodeInfo): String? {
        return info.getUniqueId()
    }

    fun isTextSelectableCompat(info: AccessibilityNodeInfo): Boolean {
        return info.isTextSelectable()
    }

    /**
     * Registers the callback at overlay priority on the component's back dispatcher, if it has one.
     */
    fun registerBackCallback(
        component: g1.w_2,
        onBackInvokedCallback: OnBackInvokedCallback?
    ) {
        // A null callback makes this a no-op, and so does a component whose
        // findOnBackInvokedDispatcher returns null.
        onBackInvokedCallback?.let {
            val mOnBackInvokedDispatcher =
                component.findOnBackInvokedDispatcher()
            // Overlay-priority callbacks get the back event before default-priority ones, such as
            // those added by registerDispatcherCallback.
            mOnBackInvokedDispatcher?.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_OVERLAY,
                it
            )
        }
    }
    /**
     * Unregisters the callback from the component's back dispatcher, if it has one.
     */
    fun unregisterBackCallback(
        component: g1.w_2,
        onBackInvokedCallback: OnBackInvokedCallback?
    ) {
        onBackInvokedCallback?.let {
            val mOnBackInvokedDispatcher =
                component.findOnBackInvokedDispatcher()
            mOnBackInvokedDispatcher?.unregisterOnBackInvokedCallback(it)
        }
    }

    /**
     * Arguments are untyped, so a wrong dispatcher or callback type fails here with
     * ClassCastException.
     */
    fun registerDispatcherCallback(dispatcher: Any, callback: Any) {
        (dispatcher as OnBackInvokedDispatcher).registerOnBackInvokedCallback(
            OnBackInvokedDispatcher.PRIORITY_DEFAULT,
            (callback as OnBackInvokedCallback)
        )
    }

    fun unregisterDispatcherCallback(dispatcher: Any, callback: Any) {
        (dispatcher as OnBackInvokedDispatcher).unregisterOnBackInvokedCallback(
            (callback as OnBackInvokedCallback)
        )
    }
}
