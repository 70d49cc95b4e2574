/*
 * Builds the curves menu when kind is 0, and a different menu for any other kind. Each branch
 * caches three callbacks and passes them, with isPortrait, to a.a_2.d or a.a_2.b. Every callback
 * captures one of onPrimary, onSecondary or onTertiary together with stateHolder. It is rebuilt
 * only when one of those reports a change or its slot reads back as the sentinel V.n_2.a. The
 * branches use different W keys and different ToolAction variants: 1 and 2 when kind is 0, and 4
 * and 5 otherwise.
 */
package app.editor.menu

import B.u_2
import V.t_2
import app.adjustment.AdjustmentState

class ToolMenuContent(
    private val kind: Int,
    private val onPrimary: (Any?) -> Unit,
    private val onSecondary: (Any?) -> Unit,
    private val onTertiary: (Any?) -> Unit,
    private val stateHolder: AdjustmentState,
    private val isPortrait: Boolean,
) : (u_2, t_2, Int) -> Unit {
    override fun invoke(scope: u_2, composer: t_2, changed: Int) {
        // Only 0 is matched; every other value, negative ones included, takes the else branch.
        when (kind) {
            0 -> {
                // Both branches use the same skip test. With changed = 0x10 and z() true, only Q()
                // runs; with changed = 0x11 the menu is always built.
                if ((changed and 0x11) == 16 && composer.z()) {
                    composer.Q()
                } else {
                    composer.W(1814810953)
                    val primaryChanged = composer.f(onPrimary) or composer.h(stateHolder)
                    var curvesCached = composer.K()
                    val empty = V.n_2.a
                    if (primaryChanged || curvesCached === empty) {
                        // CurvesCallback captures onPrimary and stateHolder, and it is invoked
                        // with four point lists.
                        curvesCached = CurvesCallback(onPrimary, stateHolder)
                        composer.h0(curvesCached)
                    }
                    // At run time the cast checks only that this is a four-argument function,
                    // because the list element types are erased.
                    val onCurvesChange = curvesCached as (List<*>, List<*>, List<*>, List<*>) -> Unit
                    composer.p(false)
                    composer.W(1814803926)
                    val secondaryChanged = composer.f(onSecondary) or composer.h(stateHolder)
                    var secondaryCached = composer.K()
                    if (secondaryChanged || secondaryCached === empty) {
                        // ToolAction variant 1 over onSecondary becomes the cancel action, and
                        // variant 2 over onTertiary becomes the reset action.
                        secondaryCached = ToolAction(onSecondary, stateHolder, 1)
                        composer.h0(secondaryCached)
                    }
                    val onCancel = secondaryCached as () -> Unit
                    composer.p(false)
                    composer.W(1814797303)
                    val tertiaryChanged = composer.f(onTertiary) or composer.h(stateHolder)
                    var tertiaryCached = composer.K()
                    if (tertiaryChanged || tertiaryCached === empty) {
                        tertiaryCached = ToolAction(onTertiary, stateHolder, 2)
                        composer.h0(tertiaryCached)
                    }
                    val onReset = tertiaryCached as () -> Unit
                    composer.p(false)
                    a.a_2.d(isPortrait, onCurvesChange, onCancel, onReset, composer, 0)
                }
            }

            else -> {
                if ((changed and 0x11) == 16 && composer.z()) {
                    composer.Q()
                } else {
                    composer.W(1814855079)
                    val primaryChanged = composer.f(onPrimary) or composer.h(stateHolder)
                    var primaryCached = composer.K()
                    val empty = V.n_2.a
                    if (primaryChanged || primaryCached === empty) {
                        // This object is built from onPrimary, 14 and stateHolder and is then used
                        // through a two-argument cast.
                        primaryCached = B.v_2(onPrimary, 14, stateHolder)
                        composer.h0(primaryCached)
                    }
                    // This callback takes two values and returns a result, unlike the four-list
                    // callback used when kind is 0.
                    val onValueChange = primaryCached as (Any?, Any?) -> Any?
                    composer.p(false)
                    composer.W(1814848403)
                    val secondaryChanged = composer.f(onSecondary) or composer.h(stateHolder)
                    var secondaryCached = composer.K()
                    if (secondaryChanged || secondaryCached === empty) {
                        // Variants 4 and 5 in this branch stand in place of the 1 and 2 used by
                        // the curves branch.
                        secondaryCached = ToolAction(onSecondary, stateHolder, 4)
                        composer.h0(secondaryCached)
                    }
                    val onCancel = secondaryCached as () -> Unit
                    composer.p(false)
                    composer.W(1814841876)
                    val tertiaryChanged = composer.f(onTertiary) or composer.h(stateHolder)
                    var tertiaryCached = composer.K()
                    if (tertiaryChanged || tertiaryCached === empty) {
                        tertiaryCached = ToolAction(onTertiary, stateHolder, 5)
                        composer.h0(tertiaryCached)
                    }
                    val onReset = tertiaryCached as () -> Unit
                    composer.p(false)
                    // a.a_2.b receives the same argument layout as a.a_2.d, but with the
                    // two-argument value callback.
                    a.a_2.b(isPortrait, onValueChange, onCancel, onReset, composer, 0)
                }
            }
        }
    }
}
