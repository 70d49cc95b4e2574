/*
 * Builds the menu for one adjustment route. It looks up the title for the route's type and picks
 * the matching filter from a fixed list of five. It then prepares four callbacks (value, left,
 * right and reset) and hands them, with the orientation flag, to I8.f_2.f. Each callback sits in
 * its own cached slot, opened by a distinct W key and closed by p(false). A callback is rebuilt
 * only when a value it captures reports a change or the slot reads back as the sentinel V.n_2.a;
 * otherwise the earlier instance is reused.
 */
package app.editor.menu

import B.u_2
import V.t_2
import app.adjustment.AdjustmentState
import app.editor.values.AdjustmentValueChange
import app.filter.BrightnessAdjustment
import app.filter.ColorAdjustment
import app.filter.ContrastAdjustment
import app.filter.HueAdjustment
import app.filter.SaturationAdjustment
import app.filter.VibranceAdjustment
import app.navigation.Route

class AdjustmentMenuContent(
    private val stateHolder: AdjustmentState,
    private val adjustmentEntry: Route.Adjustment,
    private val isPortrait: Boolean,
    private val onLeft: (Any?) -> Unit,
    private val onRight: (Any?) -> Unit,
    private val onReset: (Any?) -> Unit,
) : (u_2, t_2, Int) -> Unit {
    override fun invoke(scope: u_2, composer: t_2, changed: Int) {
        // With changed = 0x10 the masked value is 16, so if z() is true only Q() runs. With
        // changed = 0x11 it is 17, so the menu is always built.
        if ((changed and 0x11) == 16 && composer.z()) {
            composer.Q()
        } else {
            val entry = adjustmentEntry
            // A type with no entry in titles aborts the whole call with IllegalArgumentException,
            // before any callback is cached.
            val titleRes = stateHolder.titles[entry.type]
                ?: throw IllegalArgumentException("Invalid adjustment type")
            val title = Y2.f_2.R(titleRes, composer)
            val type = entry.type
            // first throws NoSuchElementException when none of the five filters has this type, so
            // a type that has a title can still fail here.
            val adjustment =
                listOf<ColorAdjustment>(
                    BrightnessAdjustment,
                    ContrastAdjustment,
                    HueAdjustment,
                    SaturationAdjustment,
                    VibranceAdjustment,
                ).first { it.type == type }
            composer.W(1814779487)
            // Uses `or` rather than `||`, so every check runs even after an earlier one has
            // already reported a change.
            val valueChanged = composer.h(stateHolder) or composer.f(entry)
            var valueCached = composer.K()
            val empty = V.n_2.a
            // The value callback is rebuilt when stateHolder or the entry changed, or when the
            // slot reads back as the sentinel empty.
            if (valueChanged || valueCached === empty) {
                valueCached = AdjustmentValueChange(stateHolder, 9, entry)
                composer.h0(valueCached)
            }
            val onValueChange = valueCached as (Any?) -> Unit
            composer.p(false)
            composer.W(1814755287)
            val leftChanged = composer.f(onLeft) or composer.h(stateHolder) or composer.f(entry)
            var leftCached = composer.K()
            if (leftChanged || leftCached === empty) {
                // Left and right both use AdjustmentValueCallback and differ only in the wrapped
                // function and the trailing 0 or 1.
                leftCached = AdjustmentValueCallback(onLeft, stateHolder, entry, 0)
                composer.h0(leftCached)
            }
            val onLeftChange = leftCached as (Any?) -> Unit
            composer.p(false)
            composer.W(1814765884)
            val rightChanged = composer.f(onRight) or composer.h(stateHolder) or composer.f(entry)
            var rightCached = composer.K()
            if (rightChanged || rightCached === empty) {
                rightCached = AdjustmentValueCallback(onRight, stateHolder, entry, 1)
                composer.h0(rightCached)
            }
            val onRightChange = rightCached as (Any?) -> Unit
            composer.p(false)
            composer.W(1814772701)
            val resetChanged = composer.f(onReset) or composer.h(stateHolder) or composer.f(entry)
            var resetCached = composer.K()
            if (resetChanged || resetCached === empty) {
                // Reset uses AdjustmentAction variant 1, while AdjustmentScreenContent builds its
                // dismiss action from the same class with variant 0.
                resetCached = AdjustmentAction(onReset, stateHolder, entry, 1)
                composer.h0(resetCached)
            }
            val onResetClick = resetCached as () -> Unit
            composer.p(false)
            I8.f_2.f(isPortrait, title, adjustment, onValueChange, onLeftChange, onRightChange, onResetClick, composer, 0)
        }
    }
}
