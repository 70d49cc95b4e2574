/*
 * Runs one of many unrelated bodies, chosen by caseIndex, with argument, firstCapture and
 * secondCapture cast to the types that body expects. The bodies hand placeables to a
 * placementScope at packed or computed offsets and count insets listener registrations on a view.
 * Others build lazy list items and four navigation destinations, split a line into span
 * constraints, and request image-reading permissions. Still others pick a typeface by nearest
 * weight with cached or asynchronous font loading, mark recomposer as ShutDown under its lock, and
 * set up koinApplication with a context module and a module list. Each body casts without
 * checking, so pairing caseIndex with captures of other types throws ClassCastException. The three
 * fields never change, and no body keeps state of its own between calls.
 */
package app.ui.lambda

import R4.Z0

import S.o0_2
import S.p0_2

import V.C0_2
import V.w0_2

import android.graphics.Matrix
import android.os.Build
import android.view.View

import com.screenshot.editor.App

import io.ellarix.generated.monitoring

import java.util.concurrent.CancellationException

class SwitchLambda(@JvmField val firstCapture: Any?, @JvmField val caseIndex: Int, @JvmField val secondCapture: Any?) : S8.b_2 {

    /**
     * Bodies that act by side effect return Unit. The others return a list, an f0_2, a typeface
     * result, a Boolean or a new object. Cases 2, 7, 8, 14, 24, 27 and the else branch ignore
     * argument. Indices 16, 21, 22 and any unlisted value fall into else.
     */
    override fun invoke(argument: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Case 0: the offset comes from calling node.N with the scope itself, so it is
                // computed afresh on each invoke rather than captured.
                val placementScope = argument as E0.d0_2
                val node = firstCapture as O
                // c1.j.a packs two Ints into one Long: the high 32 bits give x and the low 32 bits
                // give y. For a = 0x0000000A_00000014, x is 10 and y is 20. A low word of
                // 0xFFFFFFFF becomes y = -1 because toInt keeps the sign bit.
                val offset = (node.N.invoke(placementScope) as c1.j).a
                val rtlAware = node.O
                val placeable = secondCapture as E0.e0_2
                // node.O picks between l and t. Both receive the same unpacked x and y, and t also
                // receives null and 12.
                if (rtlAware) {
                    E0.d0_2.l(placementScope, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt())
                } else {
                    E0.d0_2.t(placementScope, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt(), null, 12)
                }
                return Unit
            }
            1 -> {
                // Case 1: node.N and node.O each go through placementScope.P before use, and
                // node.R picks between k and i with identical arguments.
                val placementScope = argument as E0.d0_2
                val node = firstCapture as P
                val rtlAware = node.R
                val placeable = secondCapture as E0.e0_2
                if (rtlAware) {
                    E0.d0_2.k(placementScope, placeable, placementScope.P(node.N), placementScope.P(node.O))
                } else {
                    E0.d0_2.i(placementScope, placeable, placementScope.P(node.N), placementScope.P(node.O))
                }
                return Unit
            }
            2 -> {
                // Case 2: holder.s counts how often this body has run for the holder. Only the
                // call that finds it at 0 wires up listeners, so later calls just increment it.
                val holder = firstCapture as g0_2
                val accessCount = holder.s
                val view = secondCapture as View
                // The first consumer registers the insets listener on the view
                if (accessCount == 0) {
                    // One insetsListener object is handed to J1.A_2.l, to the view's attach-state
                    // listeners and to J1.I_2.n, so that single object receives every callback.
                    val insetsListener = holder.t
                    J1.A_2.l(view, insetsListener)
                    // A detached view gets no request here; the same object, added as an
                    // attach-state listener on the next line, is what hears the later attach.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(insetsListener)
                    J1.I_2.n(view, insetsListener)
                }
                // The count rises on every call, including the first, so after n calls s is n. The
                // returned f0_2 is built from holder, the number 0 and view.
                holder.s++
                return f0_2(holder, 0, view)
            }
            3 -> {
                // Case 3: builds a fixed list of 15 entries and registers them as one block
                // through lazyListScope.o.
                val lazyListScope = argument as D.h_2
                val items = listOf<C7.q_2>(
                    C7.n_2.c, C7.o_2.c, C7.p_2.c, C7.c_2.c, C7.b_2.c, C7.k.c, C7.j.c,
                    C7.g.c, C7.e_2.c, C7.m_2.c, C7.l_2.c, C7.i_2.c, C7.h_2.c, C7.f_2.c, C7.d_2.c
                )
                // itemCount follows the list above, so adding or removing an entry changes the
                // count passed to o with no other edit.
                val itemCount = items.size
                // The key lambda and the content lambda both receive the same items list, so index
                // i refers to the same entry in each.
                val itemKey = B7.r_2(0, items)
                val controller = firstCapture as B7.j
                val state = secondCapture as V.c0_2
                val itemContent = B7.s_2(items, controller, state, 0)
                lazyListScope.o(itemCount, itemKey, d0.d_2(802480018, itemContent, true))
                return Unit
            }
            4 -> {
                // Case 4: registers four destinations keyed by the classes D7.b_2.c_2, b_3, a_2
                // and d_2, in that order, each with the same typeMap and routeOptions.
                val navGraphBuilder = argument as l2.w_2
                val navController = firstCapture as l2.y_2
                val firstContent = d0.d_2(485793853, D7.c_2(navController, 0), true)
                val typeMap = F8.u_2.z
                val routeOptions = D7.h_2.z
                H4.h_2.w(navGraphBuilder, D7.b_2.c_2::class, typeMap, routeOptions, firstContent)
                val secondContent = d0.d_2(-1035707418, D7.d_2(navController), true)
                H4.h_2.w(navGraphBuilder, D7.b_2.b_3::class, typeMap, routeOptions, secondContent)
                // The first two contents capture only navController; the last two also capture
                // this controller from secondCapture.
                val controller = secondCapture as B7.j
                val thirdContent = d0.d_2(-2018700795, D7.e_2(controller, navController), true)
                H4.h_2.w(navGraphBuilder, D7.b_2.a_2::class, typeMap, routeOptions, thirdContent)
                val fourthContent = d0.d_2(1293273124, D7.f_2(controller, navController), true)
                H4.h_2.w(navGraphBuilder, D7.b_2.d_2::class, typeMap, routeOptions, fourthContent)
                return Unit
            }
            5 -> {
                // Case 5: argument is a line index. The result holds one Pair per span in that
                // line, pairing the item index with c1.a_2 applied to that span's constraints. An
                // empty span list gives an empty result.
                val lineIndex = argument as Int
                val lineConfiguration = (firstCapture as A9.G_2).s(lineIndex)
                val spans = lineConfiguration.B as List<*>
                val result = ArrayList<Any?>(spans.size)
                val spanCount = spans.size
                // lineConfiguration.A is the index of the line's first item, and each following
                // span belongs to the next index.
                var itemIndex = lineConfiguration.A
                var startSpan = 0
                for (i in 0 until spanCount) {
                    val span = (spans[i] as E.b_2).a.toInt()
                    // startSpan is the running sum of the earlier spans. For spans [1, 2] and A =
                    // 4, item 4 gets b(0, 1), item 5 gets b(1, 2), and startSpan ends at 3.
                    val constraints = (secondCapture as E.l_2).b(startSpan, span)
                    result.add(Pair(itemIndex, c1.a_2(constraints)))
                    itemIndex++
                    startSpan += span
                }
                return result
            }
            6 -> {
                // Case 6: builds one item for lineIndex that starts at span 0 and is
                // spanLayout.B(lineIndex) wide, passing itemProvider.D through unchanged.
                val lineIndex = argument as Int
                val lineProvider = firstCapture as E.l_2
                val spanLayout = lineProvider.E as A9.G_2
                val span = spanLayout.B(lineIndex)
                val constraints = lineProvider.b(0, span)
                val itemProvider = secondCapture as E.k
                return itemProvider.F(lineIndex, constraints, 0, span, itemProvider.D)
            }
            7 -> {
                // Case 7: W is called on secondCapture only when permissionManager.e() is false,
                // and a new E7.h_2 is returned either way.
                val permissionManager = firstCapture as E7.l_2
                if (!permissionManager.e()) {
                    // On API 33 and above the request is for READ_MEDIA_IMAGES alone. Below it,
                    // READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE are requested together in
                    // one array.
                    val permissions = (if (Build.VERSION.SDK_INT >= 33) {
                        listOf("android.permission.READ_MEDIA_IMAGES")
                    } else {
                        listOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                    }).toTypedArray()
                    (secondCapture as d.h_2).W(permissions)
                }
                return E7.h_2()
            }
            8 -> {
                // Case 8: records key through composedKeys.i, then returns an f0_2 built from
                // stateHolder, the number 1 and the same key.
                val stateHolder = firstCapture as F.X_2
                val composedKeys = stateHolder.B
                val key = secondCapture
                composedKeys.i(key)
                return f0_2(stateHolder, 1, key)
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val restoredValues = argument as Map<String, List<Any?>>
                // Case 9: argument is a map from String to lists. It goes, with both captures,
                // straight to the F.X_2 constructor, so each call builds a new holder.
                return F.X_2(firstCapture as e0.g, restoredValues, secondCapture as e0.e_2)
            }
            10 -> {
                // Case 10: placementScope.z is true only while placeAll runs and is set back to
                // false after it returns.
                val placementScope = argument as E0.d0_2
                val placeables = secondCapture as ArrayList<*>
                val placeAll = G.u_2(0, placeables)
                placementScope.z = true
                placeAll.invoke(placementScope)
                placementScope.z = false
                (firstCapture as V.c0_2).getValue()
                return Unit
            }
            11 -> {
                // Case 11: adds one item to lazyListScope through D.h_2.n. Its content receives
                // screenState, state and the number 1.
                val lazyListScope = argument as D.h_2
                val screenState = firstCapture as J7.e_2
                val state = secondCapture as V.c0_2
                val itemContent = J7.c_2(screenState, state, 1)
                D.h_2.n(lazyListScope, d0.d_2(39900212, itemContent, true))
                return Unit
            }
            12 -> {
                // Case 12: Q2.r_2.p combines the child list with placeholderRects. A null result
                // places nothing.
                val placementScope = argument as E0.d0_2
                val placeholderRects = (secondCapture as K.k).a
                val placements = Q2.r_2.p(firstCapture as List<*>, placeholderRects)
                if (placements != null) {
                    for (i in 0 until placements.size) {
                        // Each entry holds a placeable and an optional position lambda. The lambda
                        // is called at placement time, and when it is null 0L is passed as the
                        // position.
                        val entry = placements[i] as Pair<*, *>
                        val placeable = entry.first as E0.e0_2
                        val position = entry.second as Function0<*>?
                        E0.d0_2.j(placementScope, placeable, if (position != null) (position.invoke() as c1.j).a else 0L)
                    }
                }
                return Unit
            }
            13 -> {
                // Case 13: a highlight path is built only when selectable equals currentText. A
                // null layout result or a different text skips all drawing below.
                val drawScope = argument as o0.H_2
                val selectionController = firstCapture as K.o_2
                val selectable = selectionController.b
                val layoutResultState = selectionController.a
                val layoutResult = layoutResultState.getValue() as Q0.I_2?
                val currentText = layoutResult?.a?.a
                var highlightPath: o0.i_2? = null
                if (selectable == currentText) {
                    val result = layoutResultState.getValue() as Q0.I_2?
                    if (result != null) {
                        // K.o_2.c derives a range from secondCapture against this layout result,
                        // with start b and end c; a null range leaves nothing to draw.
                        val range = K.o_2.c(secondCapture as Q0.e_2, result)
                        if (range != null) {
                            val start = range.b
                            val end = range.c
                            val path = result.g(start, end)
                            val startBox = result.a(start)
                            // end is treated as exclusive, so the last covered offset is end - 1,
                            // and its box supplies the second x value for left.
                            val lastOffset = end - 1
                            val endBox = result.a(lastOffset)
                            // When start and end - 1 give equal b values, left is the smaller of
                            // the two boxes' a; otherwise it is 0. Example: startBox.a = 40 and
                            // endBox.a = 12 with equal b values give left = 12, so the path shifts
                            // by -12 in x and by -startBox.b in y.
                            val left = if (result.b(start) == result.b(lastOffset)) minOf(endBox.a, startBox.a) else 0.0f
                            // Move the path so that the selection's top-left corner becomes its origin
                            val matrix = path.d
                            // path.d is created when absent and reset otherwise, so each call
                            // reuses one Matrix instead of allocating a new one.
                            if (matrix == null) {
                                path.d = Matrix()
                            } else {
                                matrix.reset()
                            }
                            path.d!!.setTranslate(-left, -startBox.b)
                            path.a.transform(path.d!!)
                            highlightPath = path
                        }
                    }
                }
                // Without a path nothing is drawn. With one, a K.n_2 is built from it, and r and
                // then e(true) are called on drawScope.
                val clipShape = if (highlightPath != null) K.n_2(highlightPath) else null
                if (clipShape != null) {
                    drawScope.r(clipShape)
                    drawScope.e(true)
                }
                return Unit
            }
            14 -> {
                // Case 14: adds listener to selectionController.c and returns an f0_2 built from
                // the controller, the number 4 and that listener.
                val selectionController = firstCapture as K.o_2
                val listeners = selectionController.c
                val listener = secondCapture as S8.b_2
                listeners.add(listener)
                return f0_2(selectionController, 4, listener)
            }
            15 -> {
                // Case 15: places fixed entries first and then lambda-positioned ones. Either list
                // may be null, and a null list is skipped.
                val placementScope = argument as E0.d0_2
                val fixedPlacements = firstCapture as ArrayList<*>?
                if (fixedPlacements != null) {
                    for (i in 0 until fixedPlacements.size) {
                        val entry = fixedPlacements[i] as Pair<*, *>
                        // In this list the position is a c1.j stored directly and read through its
                        // a field.
                        E0.d0_2.j(placementScope, entry.first as E0.e0_2, (entry.second as c1.j).a)
                    }
                }
                val lazyPlacements = secondCapture as ArrayList<*>?
                if (lazyPlacements != null) {
                    for (i in 0 until lazyPlacements.size) {
                        val entry = lazyPlacements[i] as Pair<*, *>
                        val placeable = entry.first as E0.e0_2
                        // As in case 12, a null position lambda results in 0L.
                        val position = entry.second as Function0<*>?
                        E0.d0_2.j(placementScope, placeable, if (position != null) (position.invoke() as c1.j).a else 0L)
                    }
                }
                return Unit
            }
            17 -> {
                // Case 17: resolves typefaceRequest. It returns a T0.G_2 when a typeface is ready
                // now and a T0.F_2 when fonts still have to load. It throws when neither the
                // matching nor the fallback path applies.
                val fontFamilyResolver = firstCapture as T0.o_2
                val typefaceRequest = secondCapture as T0.E_2
                val onAsyncCompletion = argument as S8.b_2
                val asyncAdapter = fontFamilyResolver.d
                val platformResolveInterceptor = fontFamilyResolver.a
                val createDefaultTypeface = fontFamilyResolver.f
                val fontFamily = typefaceRequest.a
                var result: Any? = null
                // Only a T0.q_2 family goes through font matching. Any other family leaves result
                // null and reaches the fallback after this block.
                if (fontFamily is T0.q_2) {
                    val fonts: List<*> = fontFamily.B
                    val weight = typefaceRequest.b
                    val style = typefaceRequest.c
                    // This first pass keeps fonts whose c equals the requested weight exactly. If
                    // it finds any, the nearest-weight search below is skipped.
                    var matching = ArrayList<Any?>(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        if ((font as U0.b_2).c == weight && style == 0) {
                            matching.add(font)
                        }
                    }
                    // No exact weight match: pick the closest available weight
                    if (matching.isEmpty()) {
                        val sameStyle = ArrayList<Any?>(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if (style == 0) {
                                sameStyle.add(font)
                            }
                        }
                        // If sameStyle ends up empty, the whole font list is searched.
                        val candidates: List<*> = if (!sameStyle.isEmpty()) sameStyle else fonts
                        // Three branches follow, chosen by comparing weight with T0.x_2.A and
                        // T0.x_2.B. Each scans candidates by z, tracking the closest value below
                        // the request and the closest at or above it. An equal value ends the scan
                        // with both set to that candidate.
                        val weightComparison = weight.a(T0.x_2.A)
                        val weightValue = weight.z
                        if (weightComparison < 0) {
                            var closestLighter: T0.x_2? = null
                            var closestHeavier: T0.x_2? = null
                            for (i in 0 until candidates.size) {
                                val candidate = (candidates[i] as U0.b_2).c
                                val comparison = candidate.z.compareTo(weightValue)
                                val candidateValue = candidate.z
                                if (comparison < 0) {
                                    if (closestLighter == null || candidateValue.compareTo(closestLighter.z) > 0) {
                                        closestLighter = candidate
                                    }
                                } else {
                                    if (candidateValue.compareTo(weightValue) <= 0) {
                                        closestLighter = candidate
                                        closestHeavier = closestLighter
                                        break
                                    }
                                    if (closestHeavier == null || candidateValue.compareTo(closestHeavier.z) < 0) {
                                        closestHeavier = candidate
                                    }
                                }
                            }
                            // This branch prefers the lighter side. With candidate values 300 and
                            // 700 for a request of 500, closestLighter is 300, closestHeavier is
                            // 700, and 300 wins; the heavier one is used only when nothing lighter
                            // exists.
                            if (closestLighter == null) {
                                closestLighter = closestHeavier
                            }
                            // Every candidate with that exact c is kept, so several fonts sharing
                            // the chosen weight all stay in matching.
                            matching = ArrayList(candidates.size)
                            for (i in 0 until candidates.size) {
                                val font = candidates[i]
                                if ((font as U0.b_2).c == closestLighter) {
                                    matching.add(font)
                                }
                            }
                        } else {
                            val mediumWeight = T0.x_2.B
                            // When weight compares above mediumWeight, the heavier side wins
                            // instead. The same 300/700 scan for 500 picks 700, and 300 is used
                            // only when nothing at or above 500 exists.
                            if (weight.a(mediumWeight) > 0) {
                                var closestLighter: T0.x_2? = null
                                var closestHeavier: T0.x_2? = null
                                for (i in 0 until candidates.size) {
                                    val candidate = (candidates[i] as U0.b_2).c
                                    val comparison = candidate.z.compareTo(weightValue)
                                    val candidateValue = candidate.z
                                    if (comparison < 0) {
                                        if (closestLighter == null || candidateValue.compareTo(closestLighter.z) > 0) {
                                            closestLighter = candidate
                                        }
                                    } else {
                                        if (candidateValue.compareTo(weightValue) <= 0) {
                                            closestLighter = candidate
                                            closestHeavier = closestLighter
                                            break
                                        }
                                        if (closestHeavier == null || candidateValue.compareTo(closestHeavier.z) < 0) {
                                            closestHeavier = candidate
                                        }
                                    }
                                }
                                if (closestHeavier != null) {
                                    closestLighter = closestHeavier
                                }
                                matching = ArrayList(candidates.size)
                                for (i in 0 until candidates.size) {
                                    val font = candidates[i]
                                    if ((font as U0.b_2).c == closestLighter) {
                                        matching.add(font)
                                    }
                                }
                            } else {
                                var closestLighter: T0.x_2? = null
                                var closestHeavier: T0.x_2? = null
                                for (i in 0 until candidates.size) {
                                    val candidate = (candidates[i] as U0.b_2).c
                                    // This branch only looks at candidates whose z is not above
                                    // mediumWeight.z, again preferring the heavier side. When none
                                    // qualifies, both trackers stay null and matching can end up
                                    // empty.
                                    if (candidate.z.compareTo(mediumWeight.z) <= 0) {
                                        val comparison = candidate.z.compareTo(weightValue)
                                        val candidateValue = candidate.z
                                        if (comparison < 0) {
                                            if (closestLighter == null || candidateValue.compareTo(closestLighter.z) > 0) {
                                                closestLighter = candidate
                                            }
                                        } else {
                                            if (candidateValue.compareTo(weightValue) <= 0) {
                                                closestLighter = candidate
                                                closestHeavier = closestLighter
                                                break
                                            }
                                            if (closestHeavier == null || candidateValue.compareTo(closestHeavier.z) < 0) {
                                                closestHeavier = candidate
                                            }
                                        }
                                    }
                                }
                                if (closestHeavier != null) {
                                    closestLighter = closestHeavier
                                }
                                matching = ArrayList(candidates.size)
                                for (i in 0 until candidates.size) {
                                    val font = candidates[i]
                                    if ((font as U0.b_2).c == closestLighter) {
                                        matching.add(font)
                                    }
                                }
                                // With nothing kept, the search repeats over candidates whose z is
                                // at least T0.x_2.B, still preferring the heavier side.
                                if (matching.isEmpty()) {
                                    val lowerBound = T0.x_2.B
                                    var belowBound: T0.x_2? = null
                                    var aboveBound: T0.x_2? = null
                                    for (i in 0 until candidates.size) {
                                        val candidate = (candidates[i] as U0.b_2).c
                                        if (lowerBound == null || candidate.z.compareTo(lowerBound.z) >= 0) {
                                            val comparison = candidate.z.compareTo(weightValue)
                                            val candidateValue = candidate.z
                                            if (comparison < 0) {
                                                if (belowBound == null || candidateValue.compareTo(belowBound.z) > 0) {
                                                    belowBound = candidate
                                                }
                                            } else {
                                                if (candidateValue.compareTo(weightValue) <= 0) {
                                                    belowBound = candidate
                                                    aboveBound = belowBound
                                                    break
                                                }
                                                if (aboveBound == null || candidateValue.compareTo(aboveBound.z) < 0) {
                                                    aboveBound = candidate
                                                }
                                            }
                                        }
                                    }
                                    if (aboveBound != null) {
                                        belowBound = aboveBound
                                    }
                                    matching = ArrayList(candidates.size)
                                    for (i in 0 until candidates.size) {
                                        val font = candidates[i]
                                        if ((font as U0.b_2).c == belowBound) {
                                            matching.add(font)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Walks matching in order. Fonts found in neither cache map go into
                    // pendingFonts, and cached entries whose a is null are passed over. The first
                    // cached entry with a value yields the typeface and ends the walk.
                    val cache = asyncAdapter.a
                    val matchCount = matching.size
                    var pendingFonts: MutableList<U0.b_2>? = null
                    var index = 0
                    while (true) {
                        val loadResult: Pair<*, *>
                        if (index < matchCount) {
                            val font = matching[index] as U0.b_2
                            val key = T0.i_2(font)
                            // Both lookups run inside one synchronized block on cache.C; A is
                            // consulted first, and B only when A gives null.
                            val cached = synchronized(cache.C as W1.u_2) {
                                (cache.A as r.u_2).b(key) as T0.h_2? ?: (cache.B as r.K_2).g(key) as T0.h_2?
                            }
                            if (cached == null) {
                                if (pendingFonts == null) {
                                    pendingFonts = mutableListOf(font)
                                } else {
                                    pendingFonts.add(font)
                                }
                                index++
                                continue
                            }
                            val loadedFont = cached.a
                            if (loadedFont == null) {
                                index++
                                continue
                            }
                            val typeface = P2.x_2.P(typefaceRequest.d, loadedFont, font, typefaceRequest.b, typefaceRequest.c)
                            loadResult = Pair(pendingFonts, typeface)
                        } else {
                            // When matching is exhausted, createDefaultTypeface supplies the
                            // typeface, and pendingFonts still carries any cache misses.
                            val typeface = createDefaultTypeface.invoke(typefaceRequest)
                            loadResult = Pair(pendingFonts, typeface)
                        }
                        val remainingFonts = loadResult.first as List<*>?
                        val initialTypeface = loadResult.second
                        // With no misses, the typeface is final. Otherwise T0.g, handed
                        // onAsyncCompletion, is started through d9.w_2.u with UNDISPATCHED on
                        // asyncAdapter.b. Example: matching [f1, f2] with f1 missing and f2 cached
                        // gives pendingFonts [f1], the initial typeface comes from f2, and an F_2
                        // is returned.
                        if (remainingFonts == null) {
                            result = T0.G_2(initialTypeface, true)
                            break
                        }
                        val asyncCache = asyncAdapter.a
                        val asyncState = T0.g(remainingFonts, initialTypeface, typefaceRequest, asyncCache, onAsyncCompletion, platformResolveInterceptor)
                        d9.w_2.u(asyncAdapter.b, null, d9.v_2.UNDISPATCHED, T0.r_2(asyncState, null), 1)
                        result = T0.F_2(asyncState)
                        break
                    }
                } else {
                    result = null
                }
                if (result == null) {
                    // Fallback: a null family or a T0.k uses typefaceLoader.c(weight, style), and
                    // a T0.z_2 uses g with the family. Any other type throws
                    // IllegalStateException.
                    val platformResolver = fontFamilyResolver.e
                    val family = typefaceRequest.a
                    val typefaceLoader = platformResolver.A as T0.C_2
                    val style = typefaceRequest.c
                    val weight = typefaceRequest.b
                    val typefaceResult: T0.G_2? = if (family != null && family !is T0.k) {
                        if (family !is T0.z_2) {
                            null
                        } else {
                            T0.G_2(typefaceLoader.g(family, weight, style), true)
                        }
                    } else {
                        T0.G_2(typefaceLoader.c(weight, style), true)
                    }
                    if (typefaceResult == null) {
                        throw IllegalStateException("Could not load font")
                    }
                    result = typefaceResult
                }
                return result
            }
            18 -> {
                // Case 18: under the lock on typefaceCache.z, a result whose a() is true is passed
                // to c together with request; otherwise d is called with the request alone.
                val typefaceCache = firstCapture as Y2.s_2
                val request = secondCapture as T0.E_2
                val typefaceResult = argument as T0.H_2
                synchronized(typefaceCache.z as W1.u_2) {
                    if (typefaceResult.a()) {
                        (typefaceCache.A as r.u_2).c(request, typefaceResult)
                    } else {
                        (typefaceCache.A as r.u_2).d(request)
                    }
                }
                return Unit
            }
            // Case 19: passes argument to firstCapture.A and then, when observedValues is present,
            // to its a.
            19 -> {
                (firstCapture as V.z_2).A(argument)
                val observedValues = secondCapture as r.L_2?
                if (observedValues != null) {
                    observedValues.a(argument)
                }
                return Unit
            }
            20 -> {
                // Case 20: everything below runs while holding recomposer.b, so d and the state in
                // t are updated inside the same lock.
                val recomposer = firstCapture as C0_2
                val cause = secondCapture as Throwable?
                val error = argument as Throwable?
                synchronized(recomposer.b) {
                    val closeCause: Throwable?
                    if (cause != null) {
                        // error is passed to F5.b_2.v with cause only when both exist and error is
                        // not a CancellationException, so a cancellation is dropped. With no
                        // cause, closeCause is null and error is ignored.
                        var suppressed = error
                        if (suppressed != null) {
                            if (suppressed is CancellationException) {
                                suppressed = null
                            }
                            if (suppressed != null) {
                                F5.b_2.v(cause, suppressed)
                            }
                        }
                        closeCause = cause
                    } else {
                        closeCause = null
                    }
                    // d receives the close cause before t is set to ShutDown.
                    recomposer.d = closeCause
                    val state = recomposer.t
                    state.l(null, w0_2.ShutDown)
                }
                return Unit
            }
            23 -> {
                // Case 23: a logger at INFO is created and installed as koin.e before anything
                // else, so the message that follows goes through it.
                val koinApplication = argument as L9.b_2
                val level = R9.a_2.INFO
                val logger: R9.b_2 = I9.a_2(0)
                logger.a = level
                val koin = koinApplication.a
                koin.e = logger
                val app = firstCapture as App
                // The level was just set to INFO, so this comparison passes and the message is
                // logged.
                if (logger.a.compareTo(level) <= 0) {
                    koin.e.c(level, "[init] declare Android Context")
                }
                // The context module is built from app and loaded through koin.c first. After that
                // come monitoring(), the list of five modules and finally the H9.a_2 from
                // secondCapture, which is invoked with koin.
                val contextDeclaration = H9.a_2(app, 0)
                val contextModule = S9.a_2()
                contextDeclaration.invoke(contextModule)
                koin.c(listOf(contextModule), true)
                koinApplication.monitoring()
                koinApplication.a(arrayOf(Y9.c_2.a, Y9.b_2.a, M7.b_2.b, U7.a_2.a, O7.a_2.a).toList())
                (secondCapture as H9.a_2).invoke(koin)
                return Unit
            }
            24 -> {
                (firstCapture as e9.d_2).B.removeCallbacks(secondCapture as Z0)
                return Unit
            }
            25 -> {
                val drawScope = argument as q0.d_2
                (firstCapture as k0_2).invoke(drawScope, secondCapture as r0.b_2)
                return Unit
            }
            26 -> {
                // Case 26: the result is true when no h8.k was captured or area.c.g() is negative.
                // With an h8.k present, g() of -0.5 gives true and 0.0 gives false.
                val area = argument as h8.c_2
                return (secondCapture as h8.k?) == null || area.c.g() < 0.0f
            }
            27 -> {
                // Case 27: viewModel.m is set to false only when the state read from firstCapture
                // equals p0_2.Hidden; any other value leaves it unchanged.
                if (((firstCapture as o0_2).a.e as V.k0_2).getValue() == p0_2.Hidden) {
                    val viewModel = secondCapture as k7.q_2
                    val visibleState = viewModel.m
                    visibleState.l(null, false)
                }
                return Unit
            }
            28 -> {
                val navOptionsBuilder = argument as l2.C_2
                // Case 28: options.g and h are zeroed for every destination type; d, e and f
                // change only for an l2.v_2.
                val options = navOptionsBuilder.a
                options.g = 0
                options.h = 0
                val destination = firstCapture as l2.t_2
                if (destination is l2.v_2) {
                    // The loop ends early, leaving d, e and f untouched, as soon as an element of
                    // Q2.r_2.E(destination) equals the B of currentDestination. navController is
                    // cast again on each pass.
                    val iterator = Q2.r_2.E(destination).iterator()
                    // Pop up to the graph's last destination unless the current parent is part of this hierarchy
                    do {
                        val hasNext = iterator.hasNext()
                        val navController = secondCapture as l2.y_2
                        if (!hasNext) {
                            val graph = navController.b.i()
                            // The sequence is drained to its last element, and an empty one throws
                            // NoSuchElementException. That element's A.a becomes d, with e false
                            // and f true.
                            val graphIterator = Z8.k.S(c.D_2(23), graph).iterator()
                            if (!graphIterator.hasNext()) {
                                throw NoSuchElementException("Sequence is empty.")
                            }
                            var last = graphIterator.next()
                            while (graphIterator.hasNext()) {
                                last = graphIterator.next()
                            }
                            navOptionsBuilder.d = (last as l2.t_2).A.a
                            navOptionsBuilder.e = false
                            navOptionsBuilder.f = true
                            break
                        }
                        val current = iterator.next() as l2.t_2
                        val currentDestination = navController.b.h()
                    } while (current != currentDestination?.B)
                }
                return Unit
            }
            else -> {
                (firstCapture as l9.c_2).g(null)
                // The else branch serves indices 16, 21, 22 and any unlisted value. It calls
                // g(null) on firstCapture and ignores both argument and secondCapture.
                return Unit
            }
        }
    }

}
