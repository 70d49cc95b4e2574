/*
 * Packs many small zero-argument actions into one Function0: caseId picks the branch, and the two
 * untyped fields context and payload carry that branch's inputs. invoke casts both fields to the
 * types the chosen branch expects, so a wrong pairing fails with ClassCastException only when
 * invoked, not when constructed. Some branches compute and return a value. Others launch view
 * model coroutines or call callbacks in a fixed order and then return Unit. A caseId with no
 * branch, such as 9 or 10, does nothing and returns Unit.
 */
package app.editor.actions

import F.X_2
import V.F0_2
import V.M0_2
import V.c0_2
import V5.u0_2
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.viewModelScope
import billing.BillingViewModel
import billing.RestoreCallback
import com.screenshot.editor.ui.export.ExportActivity
import dialog.DialogViewModel
import dialog.DialogViewModelJob
import events.DismissEvent
import events.EventJob
import events.EventViewModel
import app.export.ExportViewModel
import exportstate.ExportIdle
import exportstate.ExportOptions
import intro.IntroNextRoute
import intro.IntroViewModel
import intro.IntroViewModelJob
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import menu.MenuEntry
import options.OptionItem
import results.ResultFailure
import results.ResultSuccess
import w.Q
import y9.d0_2

class DispatchLambda : Function0<Any?> {
    override fun invoke(): Any? {
        when (this.caseId) {
            0 -> {
                // The state's value is read separately for each axis, and a null value gives 0 for
                // that axis.
                val sizeState = payload as c0_2<*>
                val size = sizeState.value as n0.e_2?
                val density = context as c1.c_2
                // The high 32 bits of size.a are reinterpreted with Float.fromBits and passed
                // through density.u0; the low 32 bits, masked with 0xffffffff below, give the
                // second float the same way.
                val width = if (size != null) density.u0(Float.fromBits((size.a shr 32).toInt())) else 0f
                val currentSize = sizeState.value as n0.e_2?
                val packed = u0_2.c(
                    width,
                    if (currentSize != null) density.u0(Float.fromBits((currentSize.a and 0xffffffffL).toInt())) else 0f
                )
                // Both converted floats are combined by u0_2.c, and the packed result is wrapped
                // in c1.h_2.
                return c1.h_2(packed)
            }
            1 -> {
                // Maps each alternative name to the index of the element that declared it;
                // LinkedHashMap keeps names in the order they were added.
                val map: MutableMap<String, Int> = LinkedHashMap()
                val json = payload as z9.c_2
                val descriptor = context as w9.h_2
                // A9.r_2.n runs on descriptor and json before any element is scanned.
                A9.r_2.n(descriptor, json)
                val count = descriptor.d()
                for (i in 0 until count) {
                    val annotations = descriptor.h(i) as Iterable<*>
                    val list = ArrayList<Any?>()
                    for (annotation in annotations) {
                        if (annotation is z9.t_2) {
                            list.add(annotation)
                        }
                    }
                    // An element contributes names only when exactly one of its annotations is a
                    // z9.t_2; with zero or several such annotations it adds nothing.
                    val jsonNames = (if (list.size == 1) list[0] else null) as z9.t_2?
                    if (jsonNames != null) {
                        val names = jsonNames.names()
                        if (names != null) {
                            for (name in names) {
                                // The label reads "enum value" when the descriptor's kind is
                                // w9.l_2.b and "property" otherwise; it appears only in the error
                                // text.
                                val kind = if (descriptor.c() == w9.l_2.b) {
                                    "enum value"
                                } else {
                                    "property"
                                }
                                // A name already in the map, even one from the same element,
                                // aborts with A9.q_2 naming both elements; e.g. if element 0
                                // registered 'id' and element 2 lists 'id', the message names
                                // element 2 and element 0.
                                if (map.containsKey(name)) {
                                    val message = "The suggested name '" + name + "' for " + kind + " " + descriptor.e(i) +
                                        " is already one of the names for " + kind + " " +
                                        descriptor.e((F8.B_2.e0(name, map) as Number).toInt()) + " in " + descriptor
                                    throw A9.q_2(message)
                                }
                                map[name] = i
                            }
                        }
                    }
                }
                // When no element has alternative names, the shared empty map is returned instead
                // of the LinkedHashMap.
                return if (map.isEmpty()) emptyMap<String, Int>() else map
            }
            2 -> {
                val viewModel = context as DialogViewModel
                // launch returns without waiting, so the payload callback below may run before the
                // dialog job finishes.
                viewModel.viewModelScope.launch(block = DialogViewModelJob(viewModel, null))
                (payload as Function0<*>).invoke()
                return Unit
            }
            3 -> {
                // Cases 3 and 5 share one shape: A9.t_2 combines the owner's range with the
                // holder's current value, and the result is built from owner, value and that
                // combination.
                val value = (context as V.H_2<*>).value as E.g
                val owner = payload as E.u_2
                val range = owner.C.f.value as X8.d_2
                val t = A9.t_2(range, value)
                return E.h_2(owner, value, t)
            }
            4 -> {
                val empty = emptyMap<Any?, Any?>()
                val g = context as e0.g
                val e = payload as e0.e_2
                // X_2 always receives an empty map as its middle argument here.
                return X_2(g, empty, e)
            }
            5 -> {
                val value = (context as V.H_2<*>).value as G.s_2
                val owner = payload as G.c_2
                val range = (owner.C.E as F.H_2<*>).value as X8.d_2
                val t = A9.t_2(range, value)
                return G.t_2(owner, value, t)
            }
            6 -> {
                // The callback runs only when the state holds a non-null Uri; otherwise this case
                // does nothing.
                val uri = (payload as c0_2<*>).value as Uri?
                if (uri != null) {
                    (context as Function1<Any?, Any?>).invoke(uri)
                }
                return Unit
            }
            7 -> {
                // A null layout skips straight to the payload fallback.
                val layout = context as K.o_2?
                var text: Q0.g?
                if (layout != null) {
                    val transforms = layout.c
                    // With no transforms the stored text is used as is; otherwise every transform
                    // runs in list order on a K.l_2 scope seeded with the stored text, and the
                    // scope's text afterwards is the result.
                    if (transforms.isEmpty()) {
                        text = layout.b
                    } else {
                        val original = layout.b
                        val scope = K.l_2(original)
                        val size = transforms.size
                        for (i in 0 until size) {
                            (transforms.get(i) as Function1<Any?, Any?>).invoke(scope)
                        }
                        text = scope.b
                    }
                    // The result replaces layout.b even when it is null.
                    layout.b = text
                    if (text != null) {
                        return text
                    }
                }
                // Reached when the layout is null or the computed text is null; payload then
                // serves as the result.
                text = payload as Q0.g?
                return text
            }
            8 -> {
                val set = context as r.L_2<*>
                val elements = set.b
                val metadata = set.a
                // Each Long in metadata covers eight slots, one byte per slot, so element
                // positions are index * 8 + j, which is what index shl 3 computes.
                val lastIndex = metadata.size - 2
                // visits every occupied slot of the set's metadata
                if (lastIndex >= 0) {
                    var index = 0
                    while (true) {
                        var slot = metadata[index]
                        // Words that fail this mask test are skipped without looking at their
                        // bytes.
                        if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                            // count is 8 for each word before lastIndex and 7 at lastIndex:
                            // earlier, index - lastIndex is negative, its inverse is non-negative,
                            // and ushr 31 gives 0; at lastIndex the difference is 0, inv gives -1,
                            // and ushr 31 gives 1.
                            val count = 8 - ((index - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                // The low byte describes slot j; a value below 128 sends that
                                // element to payload's A, and the shift by 8 moves the next slot's
                                // byte into place.
                                if ((0xffL and slot) < 128L) {
                                    val element = elements[(index shl 3) + j]
                                    (payload as V.z_2).A(element)
                                }
                                slot = slot shr 8
                            }
                            // A word with fewer than 8 slots is the last one, so the walk ends.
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
                return Unit
            }
            11 -> {
                (context as Function1<Any?, Any?>).invoke(payload as OptionItem?)
                return Unit
            }
            12 -> {
                val first = context as i3.a_2
                val second = payload as kotlin.jvm.internal.e_2
                return Q9.c_2.B(Pair(first, second))
            }
            13 -> {
                val composition = (context as g0.b_2).z
                // The result stays an empty list when composition.C is false or when payload is
                // not found.
                var result: Any = emptyList<Any?>()
                if (composition.C) {
                    val table = composition.c
                    // The reader is closed in the finally block even if the search throws.
                    val reader = table.k()
                    var location: g0.g? = null
                    // locates the group or slot that holds the payload
                    try {
                        var group = 0
                        // Groups are scanned in order, with each group's own data checked before
                        // its slots, and the first identity match wins; an F0_2 whose a is payload
                        // also counts as a match.
                        search@ while (group < table.A) {
                            if (reader.l(group)) {
                                val data = reader.n(group)
                                if (data === payload || (data as? F0_2)?.a === payload) {
                                    // A null slot index records a match on the group's own data
                                    // rather than on one of its slots.
                                    location = g0.g(group, null)
                                    break
                                }
                            }
                            val groups = reader.b
                            val start = M0_2.c(groups, group)
                            val next = group + 1
                            // The slot count is the next group's entry read from groups, or
                            // reader.e for the last group, minus this group's start from M0_2.c.
                            val slotCount = (if (next < reader.c) groups[next * 5 + 4] else reader.e) - start
                            for (slotIndex in 0 until slotCount) {
                                val slot = reader.h(group, slotIndex)
                                if (slot === payload || (slot as? F0_2)?.a === payload) {
                                    location = g0.g(group, slotIndex)
                                    break@search
                                }
                            }
                            group = next
                        }
                    } finally {
                        reader.c()
                    }
                    if (location != null) {
                        val group = location.a
                        val slotIndex = location.b
                        // C is checked again before a second reader opens; if it is false by now,
                        // result stays empty and only composition.D() is appended.
                        if (composition.C) {
                            val groupReader = table.k()
                            try {
                                result = a.a_2.R(groupReader, group, slotIndex)
                            } finally {
                                groupReader.c()
                            }
                        }
                        // Entries from composition.D() come after those found through a.a_2.R.
                        result = (result as Collection<Any?>) + (composition.D() as Iterable<Any?>)
                    }
                    return result
                }
                return result
            }
            14 -> {
                val viewModel = context as IntroViewModel
                // The intro job is launched first, then payload navigates to IntroNextRoute using
                // a fresh c.D_2 builder.
                viewModel.viewModelScope.launch(block = IntroViewModelJob(viewModel, null))
                val route = IntroNextRoute
                val builder = c.D_2(15)
                (payload as l2.y_2).a(builder, route)
                return Unit
            }
            15 -> {
                val event = DismissEvent
                (context as EventViewModel).onEvent(event)
                (payload as Function0<*>).invoke()
                return Unit
            }
            16 -> {
                val viewModel = payload as EventViewModel
                val job = EventJob(viewModel, null)
                (context as CoroutineScope).launch(block = job)
                return Unit
            }
            17 -> {
                (context as m2.n_2).e(payload as l2.i_2, false)
                return Unit
            }
            18 -> {
                val path = payload as o0.s_2
                (context as f9.i_2).o(path)
                return Unit
            }
            19 -> {
                val kind = w9.d_2.c
                val typeParameters = emptyArray<w9.h_2>()
                val factory = payload as u9.f_2
                val builder = u9.e_2(factory, 0)
                // Cases 19 and 24 both build a descriptor named by context with no type
                // parameters; they differ only in the kind and in the builder passed to w9.j.c.
                return w9.j.c(context as String, kind, typeParameters, builder)
            }
            20 -> {
                // The entry's optional fields are set to null or 0 before the context callback
                // receives it, and payload runs afterwards.
                val entry = MenuEntry(2131230939, 2131820660)
                entry.subtitle = null
                entry.badge = null
                entry.count = 0
                entry.position = 0
                (context as Function1<Any?, Any?>).invoke(entry)
                (payload as Function0<*>).invoke()
                return Unit
            }
            21 -> {
                val node = context as w.w_2
                val shape = node.Q
                val drawScope = payload as G0.L_2
                // Every invocation recomputes node.V from the shape, using the draw scope's z.d(),
                // its layout direction and the scope itself.
                node.V = shape.a(drawScope.z.d(), drawScope.layoutDirection, drawScope)
                return Unit
            }
            22 -> {
                val local = E0.c0_2.a
                val value = G0.n_2.i(payload as Q, local)
                (context as kotlin.jvm.internal.y_2<Any?>).z = value
                return Unit
            }
            23 -> {
                val serializer = context as y9.z_2<*>
                // A descriptor already held by the serializer is returned unchanged; otherwise a
                // new one named by payload gets one element per enum constant, in array order.
                var descriptor: d0_2? = serializer.c as y9.y_2?
                if (descriptor == null) {
                    val values = serializer.b as Array<Enum<*>>
                    val length = values.size
                    val name = payload as String
                    descriptor = y9.y_2(name, length)
                    for (value in values) {
                        descriptor.k(value.name, false)
                    }
                }
                return descriptor
            }
            24 -> {
                val kind = w9.n_2.e
                val typeParameters = emptyArray<w9.h_2>()
                val serializer = payload as y9.z_2<*>
                val builder = m2.o_2(9, serializer)
                return w9.j.c(context as String, kind, typeParameters, builder)
            }
        }
        // Reached by any caseId without its own branch.
        return Unit
    }


    /**
     * Selects the branch in invoke and is fixed at construction.
     */
    @JvmField
    val caseId: Int

    /**
     * Together with payload, this holds a branch's inputs without types; which types are valid
     * depends on caseId.
     */
    @JvmField
    val context: Any?

    @JvmField
    val payload: Any?

    constructor(state: c0_2<*>, callback: Function1<Any?, Any?>) {
        // This constructor always builds case 6, with the Uri state as payload and the callback as
        // context.
        this.caseId = 6
        this.payload = state
        this.context = callback
    }

    constructor(context: Any?, caseId: Int, payload: Any?) {
        this.caseId = caseId
        this.context = context
        this.payload = payload
    }
}
