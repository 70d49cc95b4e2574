/*
 * Routes each emitted value through one of several behaviours picked by the integer kind fixed at
 * construction. target and payload hold that behaviour's collaborators and are cast to the needed
 * types only inside emit. Many kinds transform or check the value and forward it to target as a
 * downstream FlowCollector, while others update shared objects such as Ref holders, interaction
 * lists or nodes. Kinds 8, 9 and 10 pair a Ref or predicate with a throw to record a failure or
 * end collection early. Nothing checks that kind matches the constructor arguments, so the casts
 * in emit rely on that pairing.
 */
package app.editor.actions

import S.Z0
import android.graphics.Bitmap
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import settings.PreferenceKeys
import settings.StringState

/** Flow collector whose behaviour is selected by [kind]. */
class SuspendDispatcher2 : FlowCollector<Any?> {
    /**
     * Selects the branch of emit: 0 to 12 each have their own branch, and any other value takes
     * the Boolean cancellation branch.
     */
    val kind: Int
    val target: Any?
    val payload: Any?

    constructor(serializable: Serializable, collector: FlowCollector<Any?>, kind: Int) {
        // Stores the collector as target and the serializable as payload, which suits the branches
        // that emit to target as a FlowCollector.
        this.kind = kind
        payload = serializable
        target = collector
    }

    constructor(target: Any?, kind: Int, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Always builds kind 10: target is the predicate tested on each value, and payload receives
     * the first value that passes.
     */
    constructor(predicate: suspend (Any?) -> Boolean, result: Ref.ObjectRef<Any?>) {
        kind = 10
        target = predicate
        payload = result
    }

    // Emits START once, as soon as the count becomes positive.
    suspend fun startOnce(count: Int) {
        if (count > 0) {
            // payload must be a BooleanRef shared across calls, so START is emitted at most once
            // per dispatcher, even if the count rises again later.
            val started = payload as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                (target as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val source = value as Bitmap?
                val bounds = payload as TargetSize
                var width = bounds.width
                var height = bounds.height
                var bitmap: Bitmap? = null
                // A null or recycled source forwards null downstream instead of a bitmap.
                if (source != null && !source.isRecycled) {
                    // Zero for both bounds means no resizing, so the source itself is forwarded.
                    if (width == 0 && height == 0) {
                        bitmap = source
                    } else {
                        // Fit into the bounds while keeping the aspect ratio
                        val aspectRatio = source.width.toFloat() / source.height
                        // Example: a 400x200 source has ratio 2.0. Bounds 300x300 give
                        // scaledHeight 150, so the result is 300x150. Bounds 300x100 make 150
                        // exceed 100, so width becomes 200 and the result is 200x100.
                        val scaledHeight = (width / aspectRatio).toInt()
                        if (scaledHeight > height) {
                            width = (height * aspectRatio).toInt()
                        } else {
                            height = scaledHeight
                        }
                        bitmap = Bitmap.createScaledBitmap(source, width, height, true)
                    }
                }
                (target as FlowCollector<Any?>).emit(bitmap)
            }

            1 -> {
                // The value is narrowed to Int, mapped by the payload function, and the result is
                // handed to the target function; nothing is emitted downstream.
                val integer = (value as Number).toInt()
                val mapped = (payload as (Int) -> Any?).invoke(integer)
                (target as (Any?) -> Any?).invoke(mapped)
            }

            2 -> {
                val interaction = value as z.h_2
                val interactions = target as r.F_2
                // f_2, d_2 and k values are passed whole to interactions.a. z.g, z.e_2, z.l_2 and
                // z.j pass their own a to interactions.i instead, and any other type calls
                // neither.
                if (interaction !is z.f_2 && interaction !is z.d_2 && interaction !is z.k) {
                    if (interaction is z.g) {
                        interactions.i(interaction.a)
                    } else if (interaction is z.e_2) {
                        interactions.i(interaction.a)
                    } else if (interaction is z.l_2) {
                        interactions.i(interaction.a)
                    } else if (interaction is z.j) {
                        interactions.i(interaction.a)
                    }
                } else {
                    interactions.a(interaction)
                }
                val content = interactions.a
                val size = interactions.b
                // flags is rebuilt from the whole list on every value by OR-ing 2 for f_2, 1 for
                // d_2 and 4 for k. For example, a list holding one f_2 and one k gives 6, which
                // goes to holder.b.h.
                var flags = 0
                val holder = payload as K.j
                // Only the first b entries of content are scanned.
                for (i in 0 until size) {
                    val current = content[i] as z.h_2
                    if (current is z.f_2) {
                        flags = flags or 2
                    } else if (current is z.d_2) {
                        flags = flags or 1
                    } else if (current is z.k) {
                        flags = flags or 4
                    }
                }
                holder.b.h(flags)
            }

            3 -> {
                val preferences = value as V1.b_2
                val text = preferences.c(PreferenceKeys.STRING_KEY) as String?
                (target as FlowCollector<Any?>).emit(StringState(text))
            }

            4 -> {
                val interaction = value as z.h_2
                val node = target as R.a_2
                // For k, the container in node.G is created on first use and cached. The effect it
                // returns then gets b with the interaction and node values and is stored in
                // node.H. l_2 and j call d on whatever effect node.H holds, if any, and every
                // other type goes to node.A with the payload scope.
                if (interaction is z.k) {
                    var container = node.G
                    if (container == null) {
                        container = R.A_2.a(node.F)
                        node.G = container
                    }
                    val effect = container.a(node)
                    effect.b(interaction, node.B, node.J, node.K, (node.D.value as o0.s_2).a, (node.E.value as R.h_2).d, node.L)
                    node.H.value = effect
                } else if (interaction is z.l_2) {
                    (node.H.value as R.t_2?)?.d()
                } else if (interaction is z.j) {
                    (node.H.value as R.t_2?)?.d()
                } else {
                    node.A.b(interaction, payload as CoroutineScope)
                }
            }

            5 -> {
                val interaction = value as z.h_2
                val node = target as R.w_2
                // m_2 goes to node.K0 when node.V is set and to node.W.a otherwise. All other
                // types go to the layer in node.S, which is built from node.O and node.R_3 on
                // first use, passed to G0.n_2.m and cached.
                if (interaction is z.m_2) {
                    if (node.V) {
                        node.K0(interaction)
                    } else {
                        node.W.a(interaction)
                    }
                } else {
                    var layer = node.S
                    if (layer == null) {
                        val layerState = node.R_3
                        val bounded = node.O
                        layer = A0.y_2(bounded, layerState)
                        G0.n_2.m(node)
                        node.S = layer
                    }
                    layer.b(interaction, payload as CoroutineScope)
                }
            }

            6 -> {
                val interaction = value as z.h_2
                // target is a counter shared across values: k increments it, l_2 and j decrement
                // it, and other types leave it alone. Example: two k then one j leave 1, so
                // pressed stays 1.
                val pressCount = target as Ref.IntRef
                if (interaction is z.k) {
                    pressCount.element++
                } else if (interaction is z.l_2) {
                    pressCount.element--
                } else if (interaction is z.j) {
                    pressCount.element--
                }
                val pressed = if (pressCount.element > 0) 1 else 0
                val node = payload as Z0
                // G0.n_2.n runs only when the pressed flag actually changes, not on every
                // interaction.
                if ((if (node.P) 1 else 0) != pressed) {
                    node.P = pressed != 0
                    G0.n_2.n(node)
                }
            }

            7 -> {
                // Calls target.a with the payload spec first and the emitted state second.
                val state = value as U2.c_2
                val spec = payload as Y2.p_2
                (target as U2.e_2).a(spec, state)
            }

            8 -> {
                try {
                    (target as FlowCollector<Any?>).emit(value)
                } catch (e: Throwable) {
                    // Remember the failure before passing it on
                    (payload as Ref.ObjectRef<Any?>).element = e
                    // Rethrowing lets the exception keep propagating to the collector's caller
                    // after it is stored in the payload Ref.
                    throw e
                }
            }

            9 -> {
                // Pass values on while the predicate holds, abort at the first miss
                if (!((payload as suspend (Any?) -> Any?).invoke(value) as Boolean)) {
                    // The thrown exception is built with this dispatcher, and the value that
                    // failed is not forwarded.
                    throw h9.a_2(this)
                }
                (target as FlowCollector<Any?>).emit(value)
            }

            // Values that fail the predicate are dropped, and collection continues.
            10 -> {
                // Keep the first matching value and stop collecting
                if (((target as suspend (Any?) -> Any?).invoke(value)) as Boolean) {
                    (payload as Ref.ObjectRef<Any?>).element = value
                    throw h9.a_2(this)
                }
            }

            // The payload action runs to completion before each value is forwarded, so any
            // suspension there delays the downstream emit.
            11 -> {
                (payload as suspend (Any?) -> Any?).invoke(value)
                (target as FlowCollector<Any?>).emit(value)
            }

            12 -> {
                startOnce((value as Number).toInt())
            }

            else -> {
                // Kinds outside 0 to 12 expect a Boolean: true does nothing, while false invokes
                // the target callback and then cancels the payload scope.
                if (!(value as Boolean)) {
                    (target as CancelCallback).invoke()
                    (payload as CoroutineScope).cancel(null)
                }
            }
        }
    }
}
