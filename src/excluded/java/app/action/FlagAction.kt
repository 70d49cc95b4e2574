/*
 * Zero-argument action chosen by kind: kind 0 hands a flag to a stored callback, and any other
 * kind stores the flag on a ComposeFlag and then fires that flag's change listener.
 */
package app.action

import flags.AtomicFlag
import flags.compose.ComposeFlag

class FlagAction(
    private val kind: Int,
    private val target: Any,
    private val flag: Boolean,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Passes the inverted flag to the stored callback
                (target as (Any?) -> Any?).invoke(!flag)
            }

            else -> {
                val state: AtomicFlag = target as ComposeFlag
                state.enabled = flag
                // Read after enabled is written, so the listener sees the new value; a null
                // listener is skipped.
                val onEnabledChanged = state.onEnabledChanged
                if (onEnabledChanged != null) {
                    (onEnabledChanged as () -> Any?).invoke()
                }
            }
        }
        return Unit
    }
}
