/*
 * Collects owner.source.events with a SuspendDispatcher2 given a fresh ItemCollection, mode 2 and
 * the owner.
 */
package ui.compose

import app.editor.actions.SuspendDispatcher2
import collections.ItemCollection

class ScopedLaunch(private val owner: AdHolder) {
    suspend fun run() {
        val pending = ItemCollection()
        owner.source.events.collect(SuspendDispatcher2(pending, 2, owner))
    }
}
