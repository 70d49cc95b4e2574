/*
 * Routes a one-argument call to one of several targets on the bound receiver, chosen by mode,
 * while the superclass keeps the function-reference details passed to the constructor. Each mode
 * casts the receiver to its own expected type, so receiver and mode must be paired correctly. Most
 * modes forward the argument and return the target's result or Unit. Any mode without its own
 * branch reads a Boolean and, for false, launches work for stored interactions on a w.p_2 node
 * before clearing them.
 */
package app.editor.actions

import d9.b0_2
import kotlinx.coroutines.launch

/**
 * Bound function reference whose target on the receiver is selected by [mode].
 */
class MultiCaseAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val mode: Int
) : kotlin.jvm.internal.j(arity, flags, owner, receiver, name, signature), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (this.mode) {
            // Modes 10, 11 and 4 call the same c on the receiver and differ only in how the result
            // is cast.
            10 -> return (this.receiver as q9.r_2).c(p1) as Int?
            11 -> return (this.receiver as q9.r_2).c(p1) as Int?
            0 -> {
                // Modes 0 to 2 behave the same: any Number is narrowed to Float, e.g. Int 3
                // becomes 3.0f, before onValueChange.
                val value = (p1 as Number).toFloat()
                (this.receiver as FloatValueTarget).onValueChange(value)
                return Unit
            }
            1 -> {
                val value2 = (p1 as Number).toFloat()
                (this.receiver as FloatValueTarget).onValueChange(value2)
                return Unit
            }
            2 -> {
                val value3 = (p1 as Number).toFloat()
                (this.receiver as FloatValueTarget).onValueChange(value3)
                return Unit
            }
            3 -> {
                val error = p1 as Throwable
                (this.receiver as b0_2).l(error)
                return Unit
            }
            4 -> return (this.receiver as q9.r_2).c(p1) as p9.a_2?
            5 -> {
                val field = this.receiver as q9.m_2
                val accessor = field.a
                val intValue = (accessor.a.c(p1) as Number).toInt()
                // The int is offset by accessor.b before the lookup in field.b; e.g. with
                // accessor.b equal to 1, value 3 looks up position 2. A null lookup produces a
                // message instead of throwing.
                val str = F8.l_2.r0(intValue - accessor.b, field.b) as String?
                if (str != null) {
                    return str
                }
                return "The value " + intValue + " of " + accessor.d +
                    " does not have a corresponding string representation"
            }
            6 -> return (this.receiver as q9.r_2).z.get(p1)
            7 -> return (this.receiver as q9.q_2).a(p1)
            8 -> {
                // The cast throws ClassCastException when the receiver is not a q9.t_2; otherwise
                // this mode returns true.
                this.receiver as q9.t_2
                return true
            }
            9 -> throw NullPointerException()
            else -> {
                val enabled = p1 as Boolean
                val node = this.receiver as w.p_2
                if (enabled) {
                    node.Q0()
                } else {
                    // Interactions are launched only when node.P is non-null, but the set is
                    // cleared and R0 is called in every disabled case.
                    val source = node.P
                    val interactions = node.b0
                    if (source != null) {
                        val elements = interactions.c
                        val metadata = interactions.a
                        val lastIndex = metadata.size - 2
                        // visits every occupied slot of the set's metadata
                        if (lastIndex >= 0) {
                            var index = 0
                            while (true) {
                                var slot = metadata[index]
                                if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                    // Same word walk as DispatchLambda case 8: 8 entries for each
                                    // word before the last and 7 for the last.
                                    val count = 8 - ((index - lastIndex).inv() ushr 31)
                                    for (j in 0 until count) {
                                        if ((0xffL and slot) < 128L) {
                                            val interaction = elements[(index shl 3) + j] as z.k
                                            // Each occupied entry gets its own coroutine on
                                            // node.w0(); launch does not wait, so the set below
                                            // may be cleared before these jobs finish.
                                            node.w0().launch(block = w.k(node, interaction, null))
                                        }
                                        slot = slot shr 8
                                    }
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (index == lastIndex) {
                                    break
                                }
                                index++
                            }
                        }
                    }
                    interactions.a()
                    node.R0()
                }
                return Unit
            }
        }
    }
}
