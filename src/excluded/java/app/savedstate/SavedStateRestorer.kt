/*
 * Attaches itself to its owner's lifecycle once, during the owner's INITIALIZED state. attach
 * checks both conditions, runs onAttachCallback, adds a DecodedImage(0, this) observer and sets
 * restored. A second or late call throws IllegalStateException from check.
 */
package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.perf.FlagsFactory
import app.dispatch.SavedStateOwner
import app.dispatch.TaskRunner
import java.util.LinkedHashMap

//BỘ PHỤC HỒI SAVED STATE REGISTERY
class SavedStateRestorer(val owner: SavedStateOwner, val onAttachCallback: TaskRunner) {
    var restored = false
    var savedState: Bundle? = null
    var restoreAllowed = false
    val pendingEvents = FlagsFactory(4)
    val providers = LinkedHashMap<String, Any>()
    var canAttach = true

    fun attach() {
        val lifecycle = owner.lifecycle
        check(lifecycle.currentState === Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during " +
                    "owner's initialization stage"
        }
        check(!restored) { "SavedStateRegistry was already attached." }
        onAttachCallback.invoke()
        lifecycle.addObserver(DecodedImage(0, this))
        restored = true
    }
}
