// Stand-in for androidx.activity's back handling (an AAR that no registry here serves): a back press
// goes to the callback added last that is enabled, else to the fallback (the activity's own back,
// which finishes it).
package androidx.activity

abstract class OnBackPressedCallback(var isEnabled: Boolean) {
    internal var dispatcher: OnBackPressedDispatcher? = null

    abstract fun handleOnBackPressed()

    fun remove() {
        dispatcher?.callbacks?.remove(this)
    }
}

class OnBackPressedDispatcher(private val fallback: Runnable) {
    internal val callbacks = ArrayList<OnBackPressedCallback>()

    fun addCallback(callback: OnBackPressedCallback) {
        callback.dispatcher = this
        callbacks += callback
    }

    fun onBackPressed() {
        callbacks.lastOrNull { it.isEnabled }?.handleOnBackPressed() ?: fallback.run()
    }
}
