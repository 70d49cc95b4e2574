/*
 * Packs several unrelated callbacks into one function object: selector picks a branch of invoke,
 * and four untyped slots (state, extra, source, target) carry the values that branch captured.
 * Each branch casts the slots back on use, so a slot filled for another selector fails with
 * ClassCastException. The branches compute a bitmap's position and size, sum packed sizes, build a
 * string with length offsets, register routes, fill a menu, step timed entries, create a crop
 * preview view and react to changes in a tracked value. Results that must last beyond one call are
 * written into the Ref, list, map and other objects passed in.
 */
package app.editor.actions

import E0.s0_2
import F.N
import F.a0_2
import F.b0_2
import V.g0_2
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.ViewGroup
import exporting.ExportViewModel
import exportmenu.ExportMenuContent
import menucontent.MenuContent
import menucontent.MenuItemContent
import menuheader.MenuHeader
import menuheader.StaticMenuItems
import menukeys.IndexedItemKey
import menustate.MenuState
import routes.EditorRoute
import routes.EditorRouteContent
import routes.EditorSession
import routes.ExportRoute
import routes.InfoRoute
import routes.MenuRoute
import routes.OptionsRoute
import routes.PickerRoute
import widget.CropPreviewView
import widget.PreviewTask
import widget.SnapshotCallback
import x.Z_2
import x.x0_2
import x.z0_2
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class CallbackDispatcher(
    val state: Any?,
    val extra: Any?,
    val source: Any?,
    val target: Any?,
    val selector: Int,
) : S8.b_2 {

    /**
     * Fixes selector 9 and reorders the arguments: bitmap goes to extra and the extra listener to
     * source. This matches how branch 9 reads its loading, snapshot and crop-size listeners and
     * the bitmap.
     */
    constructor(state: S8.b_2?, extra: S8.b_2?, target: S8.d_2?, bitmap: Bitmap?) : this(
        state,
        bitmap,
        extra,
        target,
        9,
    )

    constructor(target: V.c0_2?, state: app.core.H_2?, extra: Ref.FloatRef?, source: d9.u_2?) : this(
        state,
        extra,
        source,
        target,
        8,
    )

    /**
     * Fixes selector 1: list receives the sums, w is the counter, list1 caps that counter and n
     * supplies the orientation.
     */
    constructor(list: ArrayList<Any?>?, w: Ref.IntRef?, list1: List<Any?>?, i: Int, n: E.n_2?) : this(
        list,
        w,
        list1,
        n,
        1,
    )

    override fun invoke(o: Any?): Any? {
        return when (selector) {
            0 -> {
                val d = o as q0.d_2
                // e.a packs two floats as raw bits: the high 32 bits feed f and the low 32 bits
                // feed f2. Each is passed through Q9.c_2.I, which receives null when e is null.
                val e = state as n0.e_2?
                val f = Q9.c_2.I((e?.a)?.shr(32)?.toInt()?.let { Float.fromBits(it) })
                val g = source as g0_2
                val f1 = g.g() * f
                val f2 = Q9.c_2.I(e?.a?.and(0xFFFFFFFFL)?.toInt()?.let { Float.fromBits(it) })
                val f3 = g.g() * f2
                // top-left corner packed as x in the high and y in the low 32 bits
                val i = (
                    ((target as V.c0_2).value as n0.b_2).a.shr(32).toInt().let { Float.fromBits(it) } * f1 +
                        ((d.V()).shr(32).toInt().let { Float.fromBits(it) } - f1 / 2)
                    ).toInt().toLong().shl(32) or
                    (((target as V.c0_2).value as n0.b_2).a.and(0xFFFFFFFFL).toInt().let { Float.fromBits(it) } * f3 +
                        ((d.V()).and(0xFFFFFFFFL).toInt().let { Float.fromBits(it) } - f3 / 2)).toInt().toLong().and(0xFFFFFFFFL)
                (extra as Bitmap?)?.let {
                    // The call runs only when extra holds a bitmap. The size packs f1 and f3
                    // truncated to Int, e.g. 40.7 by 20.2 gives 40 and 20. Each position
                    // coordinate is target's fraction times the size, plus d.V()'s coordinate
                    // minus half the size, so fraction 0.25, width 40 and x 100 give 90. Low
                    // halves are masked so a negative value cannot spill into the high half.
                    q0.d_2.x(
                        d,
                        o0.f_2(it),
                        0L,
                        i,
                        (f1.toInt().toLong().shl(32) or (f3.toInt().toLong().and(0xFFFFFFFFL))),
                        0.0f,
                        null,
                        0,
                        998,
                    )
                }
                Unit
            }
            1 -> {
                val a0 = o as a0_2
                // A null a0.e counts as zero entries, so the sum is 0 and 0 is still appended to
                // the list in state.
                val i = a0.e?.b() ?: 0
                // Sums one half of each packed value: the low 32 bits when target's q is Vertical,
                // otherwise the high 32 bits. For example, entries (10,20) and (30,40) give 60
                // when vertical and 40 otherwise.
                val i1 = ((0 until i).sumOf {
                    (if ((target as E.n_2).q == Z_2.Vertical) a0.e?.d(it)?.and(0xFFFFFFFFL) else a0.e?.d(it)?.shr(32)) ?: 0L
                }).toInt()
                (state as ArrayList<Any?>?)?.add(i1)
                val w = extra as Ref.IntRef
                if (w.element != (source as List<*>).size) {
                    w.element = w.element + 1
                }
                Unit
            }
            2 -> {
                val k = o as V.K_2
                val s = source as s0_2
                val c0 = target as F.c0_2
                val w = extra as F.w_2
                // n.c is replaced by a b0_2 built from extra, source and target before F.u_2 is
                // created with n, so the returned object receives n already updated.
                val c = b0_2(w, s, c0)
                val n = state as N
                n.c = c

                F.u_2(1, n)
            }
            3 -> {
                val list = o as List<*>
                val intValue = (list[0] as Number).toInt()
                val intValue1 = (list[1] as Number).toInt()
                val y = state as Ref.ObjectRef<Any?>
                val z = y.element as String
                val g1 = source as Q0.g
                // Appends the text extra returns for (g1.A, first, second) to the running string,
                // then maps the second number to the new total length, e.g. "ab" plus "cde" stores
                // 5. A repeated second number overwrites its old length, and the branch yields
                // put's result (the previous length or null) rather than Unit.
                y.element = z + ((extra as Q0.h_2).invoke(g1.A, intValue, intValue1) as String)
                (target as LinkedHashMap<Int, Int>).put(
                    intValue1,
                    (y.element as String).length,
                )
            }
            4 -> {
                val w = o as l2.w_2
                val y = state as l2.y_2
                // The integer beside y picks the ExportMenuContent variant: 1 for the menu route,
                // 2 for options, 3 for picker and 4 for info. Each of the six routes is registered
                // on w in turn, with its content wrapped by d0.d_2 under its own constant; only
                // the editor and export routes use extra, source and target.
                val c = ExportMenuContent(y, 1)
                val d = d0.d_2(
                    1468715112,
                    c,
                    true,
                )
                H4.h_2.w(
                    w,
                    MenuRoute::class,
                    F8.u_2.z,
                    null,
                    d,
                )
                val c1 = ExportMenuContent(y, 2)
                val d1 = d0.d_2(
                    259272799,
                    c1,
                    true,
                )
                H4.h_2.w(
                    w,
                    OptionsRoute::class,
                    F8.u_2.z,
                    null,
                    d1,
                )
                val c3 = ExportMenuContent(y, 3)
                val d3 = d0.d_2(
                    508551200,
                    c3,
                    true,
                )
                H4.h_2.w(
                    w,
                    PickerRoute::class,
                    F8.u_2.z,
                    null,
                    d3,
                )
                val e = extra as EditorSession
                val b = EditorRouteContent(e, y)
                val d4 = d0.d_2(
                    757829601,
                    b,
                    true,
                )
                H4.h_2.w(
                    w,
                    EditorRoute::class,
                    F8.u_2.z,
                    null,
                    d4,
                )
                val r = source as ExportViewModel
                val context = target as Context
                val d5 = MenuContent(
                    r,
                    context,
                    y,
                    1,
                )
                val d6 = d0.d_2(
                    1007108002,
                    d5,
                    true,
                )
                H4.h_2.w(
                    w,
                    ExportRoute::class,
                    F8.u_2.z,
                    null,
                    d6,
                )
                val c4 = ExportMenuContent(y, 4)
                val d7 = d0.d_2(
                    1256386403,
                    c4,
                    true,
                )
                H4.h_2.w(
                    w,
                    InfoRoute::class,
                    F8.u_2.z,
                    null,
                    d7,
                )

                Unit
            }
            5 -> {
                val h = o as D.h_2
                val function = extra as Function0<Any?>
                // Items go to h in this sequence: the header built from extra's function, the
                // separator, the primary items, then the secondary items.
                val h1 = MenuHeader(0, function)
                D.h_2.n(
                    h,
                    d0.d_2(
                        1437412911,
                        h1,
                        true,
                    ),
                )
                D.h_2.n(h, StaticMenuItems.separator)
                val a = state as MenuState
                val d1 = a.primaryItems
                val r = IndexedItemKey(4, d1)
                val b = source as S8.b_2
                val d = MenuContent(
                    d1,
                    a,
                    b,
                    2,
                )

                // Adds d1.size entries in one call, so an empty list passes a count of 0. The keys
                // for the two groups differ by their first argument: 4 here and 5 for the
                // secondary items.
                h.o(
                    d1.size,
                    r,
                    d0.d_2(
                        802480018,
                        d,
                        true,
                    ),
                )
                val e1 = a.secondaryItems
                val f = MenuItemContent(
                    e1,
                    target as S8.b_2,
                    1,
                )

                h.o(
                    e1.size,
                    IndexedItemKey(5, e1),
                    d0.d_2(
                        802480018,
                        f,
                        true,
                    ),
                )

                Unit
            }
            6 -> {
                val i = o as l2.i_2
                (state as Ref.BooleanRef).element = true
                // The flag in state is set before the call to extra, so it stays true even if that
                // call throws; target may hold a null Bundle.
                val z = F8.t_2.z
                (extra as o2.f_2).a(
                    source as l2.t_2,
                    target as Bundle?,
                    i,
                    z,
                )
                Unit
            }
            7 -> {
                val k = o as u.k
                val c = state as u.c_2
                u.d_2.r(
                    k,
                    c.c,
                )

                val e = k.e
                val a = u.c_2.a(c, e.value)
                // When the value computed from c differs from k.e's current value, it is written
                // to both c.c.A and extra's A, the callback runs, k.a() is called and target's
                // flag is raised. Otherwise only the callback runs, and a null source skips it in
                // both paths.
                if (e.value != a) {
                    c.c.A.value = a
                    (extra as u.m_2).A.value = a
                    (source as S8.b_2?)?.invoke(c)
                    k.a()
                    (target as Ref.BooleanRef).element = true
                } else {
                    (source as S8.b_2?)?.invoke(c)
                }
                Unit
            }
            8 -> {
                (o as Long).let {
                    val holder = (target as V.c0_2).value as V.c1_2?
                    val c = if (holder != null) (holder.value as Number).toLong() else it
                    val h = state as app.core.H_2
                    val c1 = h.c
                    val a = h.a
                    val v = extra as Ref.FloatRef
                    val scope = source as d9.u_2
                    // Long.MIN_VALUE in h.c means there is no start time yet. That, or a change in
                    // the factor read from scope, restarts the clock and flags each of the first
                    // a.B entries of a.z so it re-captures its start offset.
                    if (c1 == Long.MIN_VALUE || v.element != u.d_2.m(scope.l())) {
                        h.c = it
                        val z = a.z
                        val b = a.B
                        for (i2 in 0 until b) {
                            val e = z[i2] as app.core.E_2
                            e.F = true
                        }
                        v.element = u.d_2.m(scope.l())
                    }
                    // A zero factor takes the direct path and avoids dividing by zero: each entry
                    // is set straight to D.B and flagged, and h.d keeps its old value.
                    val b = v.element == 0.0f
                    if (b) {
                        val z = a.z
                        val b = a.B
                        for (i3 in 0 until b) {
                            val e = z[i3] as app.core.E_2
                            val f = e.D.B
                            e.C.value = f
                            e.F = true
                        }
                    } else {
                        // Elapsed time is divided by the factor and truncated: h.c 1000, c 1600
                        // and factor 2.0 give d 300, and an entry whose G is 100 then reads D at j
                        // 200.
                        val d = ((c - h.c).toFloat() / v.element).toLong()
                        val z = a.z
                        val b1 = a.B
                        var flag1 = true
                        for (i4 in 0 until b1) {
                            val e = z[i4] as app.core.E_2
                            // Entries already marked E are skipped; a flagged entry takes the
                            // current d as G, so its own time j starts at 0 on this step.
                            if (!e.E) {
                                val h1 = e.H

                                h1.b.value = false
                                if (e.F) {
                                    e.F = false
                                    e.G = d
                                }
                                val j = d - e.G
                                val param1 = e.D.c(j)
                                e.C.value = param1
                                e.E = e.D.h(j)
                            }
                            // The check comes after the update, so an entry that finishes on this
                            // step already counts as done; h.d ends true while any entry still has
                            // E false.
                            if (!e.E) {
                                flag1 = false
                            }
                        }
                        val f1 = h.d
                        f1.value = !flag1
                    }
                    Unit
                }
            }
            9 -> {
                val context = o as Context
                val x = CropPreviewView(context)

                // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the view fills its parent in both
                // directions.
                x.layoutParams = ViewGroup.LayoutParams(-1, -1)
                val b = state as S8.b_2
                val loadingListener = l0.e_2()
                loadingListener.a = b
                x.setOnLoadingStateChangeListener(loadingListener)
                val b1 = source as S8.b_2
                x.setOnSnapshotCaptureListener(
                    SnapshotCallback(
                        24,
                        b1,
                    ),
                )
                val b2 = target as S8.d_2
                x.setOnCropSizeChangeListener(
                    Y4.b_2(
                        24,
                        b2,
                    ),
                )
                val bitmap = extra as Bitmap?
                val task = PreviewTask(
                    x,
                    23,
                    bitmap,
                )

                // post queues the task on the content view's message queue, so it runs after this
                // branch has returned the view; the bitmap may be null and is handed over as is.
                x.contentView.post(task)
                x
            }
            10 -> {
                val k = o as u.k
                // f is the change since the value last saved in state; state is then set to the
                // current value, so the next call measures from here.
                val f = (k.e.value as Number).toFloat() -
                    (state as Ref.FloatRef).element
                val f1 = (extra as x0_2).a(f)
                (state as Ref.FloatRef).element = (k.e.value as Number).toFloat()
                (source as Ref.FloatRef).element = (k.a.b.invoke(k.f) as Number).toFloat()
                // k.a() is called when extra's result differs from the raw change by more than
                // 0.5; for example, a change of 10 and a result of 9.2 differ by 0.8.
                if (abs(f - f1) > 0.5f) {
                    k.a()
                }

                Unit
            }
            else -> {
                val k = o as u.k
                val f = (k.e.value as Number).toFloat() -
                    (state as Ref.FloatRef).element
                // The return leaves invoke itself, which skips the target check and leaves state
                // unchanged. Otherwise the change is added, making state equal to k.e's current
                // value.
                if (!x.M_2.a(f)) {
                    val f1 = (extra as w2.a_2).c(source as z0_2, f)
                    if (!x.M_2.a(f - f1)) {
                        k.a()
                        return Unit
                    }
                    (state as Ref.FloatRef).element += f
                }

                val f2 = (state as Ref.FloatRef).element
                if ((target as d.b_2<Float, Boolean>).invoke(f2) as Boolean) {
                    k.a()
                }

                Unit
            }
        }
    }
}
