/*
 * Sets the loading state, then runs the block on the main dispatcher and suspends until it
 * returns.
 */
package app.ui.options

import app.editor.PaywallLoading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PaywallViewModel.runPurchaseBlock(block: () -> Unit) {
    this.purchaseState.value = PaywallLoading(Unit)

    withContext(Dispatchers.Main) {
        block()
    }
}
