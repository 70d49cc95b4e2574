/*
 * Acts as one two-argument function whose behaviour is chosen by kind. Each branch casts the three
 * stored values to its own types and hands them to a list view, a search field, an entry renderer,
 * an animation launch or a drag and scroll update. Any kind other than 0 to 4 takes the last
 * branch, every branch returns Unit, and branches 0 to 2 ignore the second argument. Whoever
 * builds an instance must therefore fill the three slots the way its kind expects.
 */
package app.ui.lists

import components.Components
import search.SearchComponents

class ComposableLambda(
    val content: Any?,
    val columns: Any?,
    val onSearchTextChange: Any?,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    constructor(
        content: Any?,
        columns: Any?,
        onSearchTextChange: Function<*>,
        changed: Int,
        kind: Int,
    ) : this(content, columns, onSearchTextChange, kind)

    /**
     * Fixes kind at 1 and takes onSearchTextChange before columns, then swaps them back when
     * delegating, so branch 1 still finds the Function0 in columns.
     */
    constructor(
        content: String,
        onSearchTextChange: Function1<*, *>,
        columns: Function0<*>,
        changed: Int,
    ) : this(content, columns, onSearchTextChange, 1)

    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = first as V.t_2
                val changed = V.b_2.B(7)
                val list = columns as List<*>
                val callback = onSearchTextChange as Function1<*, *>
                Components.ItemList(content as h0.m_2, list, callback, composer, changed)
            }

            1 -> {
                val composer = first as V.t_2
                val changed = V.b_2.B(1)
                val callback = onSearchTextChange as Function1<*, *>
                val action = columns as Function0<*>
                SearchComponents.SearchField(content as String, callback, action, composer, changed)
            }

            2 -> {
                val composer = first as V.t_2
                val changed = V.b_2.B(385)
                val entry = content as l2.i_2
                val lambda = onSearchTextChange as d0.d_2
                G9.b_2.f(entry, columns as e0.e_2, lambda, composer, changed)
            }

            3 -> {
                val value = first as Float
                val entry = onSearchTextChange as l2.i_2
                val spec = columns as u.f0_2
                val animation = m2.x_2(value, spec, entry, null)
                d9.w_2.u(content as d9.u_2, null, null, animation, 3)
            }

            4 -> {
                val change = first as A0.v_2
                val offset = second as n0.b_2
                val node = content as x.u0_2
                val position = G0.n_2.u(node).a(0L)
                // The LongRef keeps the last position across calls; each event compares against it
                // and then overwrites it.
                val lastPosition = columns as kotlin.jvm.internal.Ref.LongRef
                // Accumulate how far the node moved since the previous event.
                if (!n0.b_2.b(position, lastPosition.element)) {
                    val delta = n0.b_2.e(position, lastPosition.element)
                    node.W = n0.b_2.f(node.W, delta)
                }
                lastPosition.element = position
                val total = node.W
                a.a_2.o(onSearchTextChange as B0.e_2, change, total)
                val channel = node.T
                if (channel != null) {
                    val amount = offset.a
                    channel.o(x.o_2(amount))
                }
            }

            else -> {
                val value = first as Float
                val previous = content as kotlin.jvm.internal.Ref.FloatRef
                // delta is measured from previous.element, which grows only by the amount that
                // comes back as consumed, so any unconsumed part is offered again on the next
                // call. For example, with previous 10 and value 25 the delta is 15; if 6 is
                // consumed, previous becomes 16, and a next value of 25 yields 9.
                val delta = value - previous.element
                val logic = columns as x.C0_2
                val scrollDelta = logic.h(logic.d(delta))
                val scrollLogic = (onSearchTextChange as x.z0_2).a
                val consumed = logic.d(logic.g(scrollLogic.c(scrollLogic.k, scrollDelta, 1)))
                previous.element += consumed
            }
        }
        return Unit
    }
}
