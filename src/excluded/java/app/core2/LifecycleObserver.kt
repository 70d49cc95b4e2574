/*
 * Reacts to lifecycle events by storing a callback's result in a shared Ref while the owner is
 * active and clearing it when the owner leaves that state. Kind 0 pairs ON_START with ON_STOP, and
 * any other kind pairs ON_RESUME with ON_PAUSE. The event source is ignored, and the owner passed
 * at construction is cast and handed to the callback.
 */
package app.core2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.AdRequestHolder
import app.albums.StartEffectResult
import kotlin.jvm.internal.Ref

class LifecycleObserver(private val owner: LifecycleOwner, private val holder: Ref.ObjectRef<Any?>, private val callback: (Any?) -> Any?, private val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> when (event) {
                Lifecycle.Event.ON_START -> {
                    // The cast throws ClassCastException if owner is not a StartLoopJob, and the
                    // same holds for LoopHandler in the other branch.
                    holder.element = callback.invoke(owner as StartLoopJob)
                    return@onStateChanged
                }
                Lifecycle.Event.ON_STOP -> {
                    val typedHolder: StartEffectResult? = holder.element as StartEffectResult?
                    holder.element = null
                    return@onStateChanged
                }
                else -> return@onStateChanged
            }
            else -> when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    holder.element = callback.invoke(owner as LoopHandler)
                    return@onStateChanged
                }
                Lifecycle.Event.ON_PAUSE -> {
                    val typedHolder: AdRequestHolder? = holder.element as AdRequestHolder?
                    typedHolder?.let {
                        // The request is cancelled before the reference is dropped; clearing it
                        // alone would leave the request running with nothing left to reach it.
                        it.adRequest.cancel()
                    }
                    holder.element = null
                    return@onStateChanged
                }
                else -> return@onStateChanged
            }
        }
    }
}
