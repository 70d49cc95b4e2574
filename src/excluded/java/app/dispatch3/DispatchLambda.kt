/*
 * Gives one Function0 class thirty behaviours: invoke switches on the kind number fixed at
 * construction and casts the captured target to the type that branch expects. Kinds 0 through 28
 * each have their own branch, and every other kind goes to the final else. Many branches run side
 * effects on the target and return E8.A_2.a, while others return a computed value such as a
 * helper, a string or a Boolean. The only state is the captured target, so a call's result depends
 * on that object and on what the branch reads from it.
 */
package app.dispatch3

import S.K0_2
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import com.google.android.gms.internal.measurement.G1_2
import java.io.File
import java.net.URI
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import kotlin.jvm.internal.Lambda

/**
 * Function0 whose behaviour is selected by [kind]; each kind works on a different captured [target].
 */
class DispatchLambda(@JvmField val kind: Int, @JvmField val target: Any?) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Pins kind 19, so invoke calls the given function, expects a File from it, checks its name
     * and returns E9.p_2.b of its absolute file.
     */
    constructor(function: Function0<*>) : this(19, function)

    /**
     * A target whose type does not match its kind's cast throws ClassCastException before any work
     * is done.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val nodeState = target as E0.F_2
                // Kind 0 acts only when the stored value, cast to Boolean, is false, and the safe
                // call does nothing when c is null.
                if (!(nodeState.g.value as Boolean)) {
                    nodeState.c?.l()
                }
                E8.A_2.a
            }

            1 -> {
                val state = (target as E0.s0_2).a()
                val root = state.z
                val childCount = (root.o() as X.b_2).z.B
                // Kind 1 does nothing unless the recorded M differs from B, read from the root's
                // list; when they differ it flags nodes and then requests work on the root.
                if (state.M != childCount) {
                    val nodes = state.E
                    val values = nodes.c
                    val metadata = nodes.a
                    // With metadata of size 1, lastIndex is -1 and the walk is skipped; with size
                    // 3 the walk visits groups 0 and 1.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var groupIndex = 0
                        // Walk the control bytes of each group and flag every occupied slot
                        while (true) {
                            var slot = metadata[groupIndex]
                            // A group whose masked value equals the constant is skipped without
                            // visiting any of its bytes.
                            if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Below lastIndex the difference is negative, its inverse is
                                // non-negative, the shift gives 0 and count is 8. At lastIndex the
                                // difference is 0, its inverse is -1, the shift gives 1 and count
                                // is 7.
                                val count = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                for (offset in 0 until count) {
                                    // A low byte below 128 flags element (groupIndex shl 3) +
                                    // offset, so group 2, offset 3 flags index 19.
                                    if ((0xffL and slot) < 128L) {
                                        (values[(groupIndex shl 3) + offset] as E0.F_2).d = true
                                    }
                                    // Shifting right by 8 moves the next byte of the group into
                                    // the low position.
                                    slot = slot shr 8
                                }
                                // A shortened final group ends the walk at once.
                                if (count != 8) {
                                    break
                                }
                            }
                            if (groupIndex == lastIndex) {
                                break
                            }
                            groupIndex++
                        }
                    }
                    // When F is non-null, W is requested only if e0.e is false. Otherwise Y is
                    // requested only if q() is false. Both calls pass false and 7.
                    if (root.F != null) {
                        if (!root.e0.e) {
                            G0.I_2.W(root, false, 7)
                        }
                    } else if (!root.q()) {
                        G0.I_2.Y(root, false, 7)
                    }
                }
                E8.A_2.a
            }

            2 -> {
                val manager = target as F0.d_2
                // d and e are parallel lists, so index i of one pairs with index i of the other;
                // the same holds for b and c.
                manager.f = false
                // A set lets a node reported by several entries get L0 only once, after both
                // passes.
                val invalidated = HashSet<G0.c_2>()
                val layoutNodes = manager.d
                val layoutNodeKeys = manager.e
                val layoutNodeItems = layoutNodes.z
                for (index in 0 until layoutNodes.B) {
                    val layoutNode = layoutNodeItems[index] as G0.I_2
                    val key = layoutNodeKeys.z[index] as F0.g
                    val head = layoutNode.d0.g as h0.l_2
                    if (head.M) {
                        F0.d_2.b(head, key, invalidated)
                    }
                }
                // Each list is cleared right after its pass, so its entries are handled once per
                // run.
                layoutNodes.i()
                layoutNodeKeys.i()
                val modifierNodes = manager.b
                val modifierKeys = manager.c
                val modifierItems = modifierNodes.z
                for (index in 0 until modifierNodes.B) {
                    val node: h0.l_2 = modifierItems[index] as G0.c_2
                    val key = modifierKeys.z[index] as F0.g
                    if (node.M) {
                        F0.d_2.b(node, key, invalidated)
                    }
                }
                modifierNodes.i()
                modifierKeys.i()
                for (node in invalidated) {
                    node.L0()
                }
                E8.A_2.a
            }

            3 -> {
                val resources = target as F9.g
                val classLoader = resources.c
                val fileSystem = resources.d
                val dirLocations = ArrayList<Any>()
                // Only roots with the file protocol become entries, and null results are dropped.
                for (url in Collections.list(classLoader.getResources(""))) {
                    val location = if (url.protocol == "file") {
                        E8.j(fileSystem, E9.p_2.b(File(url.toURI())))
                    } else {
                        null
                    }
                    if (location != null) {
                        dirLocations.add(location)
                    }
                }
                val jarLocations = ArrayList<Any>()
                for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                    val urlStr = url.toString()
                    // The search for "!" starts at index 6. For
                    // "jar:file:/a/b.jar!/META-INF/MANIFEST.MF", substring(4, index) gives
                    // "file:/a/b.jar", which becomes a File. URLs without the prefix give -1 and
                    // are skipped.
                    val index = if (a9.q_2.o0(urlStr, "jar:file:")) a9.j.D0(urlStr, 6, "!") else -1
                    val location = if (index != -1) {
                        val jarFile = File(URI.create(urlStr.substring(4, index)))
                        E8.j(F9.b_2.d(E9.p_2.b(jarFile), fileSystem, F9.f_2.A), F9.g.f)
                    } else {
                        null
                    }
                    if (location != null) {
                        jarLocations.add(location)
                    }
                }
                // The result is whatever F8.l_2.z0 builds from the directory entries followed by
                // the jar entries.
                F8.l_2.z0(dirLocations, jarLocations)
            }

            4 -> {
                val layoutDel = (target as G0.I_2).e0
                // Y on p is set every time, while S is set only when q is non-null.
                layoutDel.p.Y = true
                layoutDel.q?.apply { S = true }
                E8.A_2.a
            }

            5 -> {
                val scope = G0.k0_2.i0
                (target as S8.b_2).invoke(scope)
                // T is computed after the block has run on the shared scope, so it uses the P, R
                // and Q values the block left there.
                scope.T = scope.N.a(scope.P, scope.R, scope.Q)
                E8.A_2.a
            }

            6 -> {
                val openHelper = target as G2.h_2
                val context = openHelper.z
                // When A is non-null and C is true, the name is resolved to an absolute path under
                // noBackupFilesDir. Otherwise A is passed as is, including when it is null.
                val helper: SQLiteOpenHelper = if (openHelper.A != null && openHelper.C) {
                    val absolutePath = File(context.noBackupFilesDir, openHelper.A).absolutePath
                    G2.g(context, absolutePath, G2.d_2(), openHelper.B, openHelper.D)
                } else {
                    G2.g(context, openHelper.A, G2.d_2(), openHelper.B, openHelper.D)
                }
                // The write-ahead logging setting from F is applied before the helper is returned
                // as the result.
                helper.setWriteAheadLoggingEnabled(openHelper.F)
                helper
            }

            7 -> I3.a_2(0, target as I3.b_2)
            8 -> N6.n_2(target as R1.i_2)
            9 -> {
                val dispatcher = target as O0.a_2
                // g is cleared before b() runs, and endSection in finally closes the trace section
                // even when b() throws.
                dispatcher.g = null
                Trace.beginSection("OnPositionedDispatch")
                try {
                    dispatcher.b()
                } finally {
                    Trace.endSection()
                }
                E8.A_2.a
            }

            10 -> {
                val toggle = target as R.a_2
                // The stored value is read as a Boolean and replaced by its negation.
                toggle.I.value = !(toggle.I.value as Boolean)
                E8.A_2.a
            }

            11 -> {
                G0.n_2.m(target as R.b_2)
                E8.A_2.a
            }

            12 -> (target as V.c0_2).value as R.h_2
            13 -> {
                val lock = R1.T_2.d
                val file = target as File
                // The removal is keyed by absolute path and runs while holding R1.T_2.d.
                synchronized(lock) {
                    R1.T_2.c.remove(file.absolutePath)
                }
                E8.A_2.a
            }

            14 -> (target as c1.c_2).A(125)
            15 -> {
                val continuation = (target as S.y0_2).b
                // Resumes with Dismissed only when b() returns true, yet the branch returns true
                // either way.
                if (continuation.b()) {
                    continuation.resumeWith(K0_2.Dismissed)
                }
                true
            }

            // Returns an all-null array of the same length as the target array.
            16 -> arrayOfNulls<U2.c_2>((target as Array<g9.i_2>).size)
            17 -> ((target as Y2.s_2).z as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            18 -> BaseInputConnection((target as G1_2).A as View, false)
            19 -> {
                val file = (target as Function0<*>).invoke() as File
                // Throws IllegalStateException with the message below when a9.j.K0 of the file
                // name differs from "preferences_pb".
                check(a9.j.K0('.', file.name, "") == "preferences_pb") {
                    "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
                }
                E9.p_2.b(file.absoluteFile)
            }

            20 -> ((target as Q7.a_2).invoke() as E9.q_2).f()
            21 -> (target as G0.B_2).invoke()
            22 -> {
                val popup = target as g1.w_2
                val coordinates = g1.w_2.g(popup)
                // Short-circuits, so D() is called only for non-null coordinates and the size is
                // read only when D() is true.
                coordinates != null && coordinates.D() && popup.getPopupContentSize_bOM6tXw() != null
            }

            23 -> {
                // A null e throws UninitializedPropertyAccessException with the property message
                // instead of passing null to i1.s_2.
                val density = (target as i1.r_2).e
                    ?: throw UninitializedPropertyAccessException("lateinit property density has not been initialized")
                i1.s_2(density)
            }

            24 -> {
                (target as m0.o_2).J0()
                E8.A_2.a
            }

            25 -> "Unexpected end of input: yet to parse " + (target as s9.i_2).b()
            26 -> A3.e_2.n(StringBuilder("Unexpected end of input: yet to parse '"), (target as s9.s_2).a, '\'')
            27 -> {
                val pair = target as u.z0_2
                val postExit = t.w_2.PostExit
                // True only when both the current o() value and d's value equal PostExit.
                pair.a.o() == postExit && pair.d.value == postExit
            }

            28 -> {
                val holder = target as u0.H_2
                val counter = holder.H
                // The counter is increased only when K equals its current g(), so a holder whose K
                // differs leaves it unchanged.
                if (holder.K == counter.g()) {
                    counter.h(counter.g() + 1)
                }
                E8.A_2.a
            }

            else -> (target as z0.d_2).d
        }
    }
}
