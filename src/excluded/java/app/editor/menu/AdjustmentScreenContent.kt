/*
 * Renders the adjustment route. It reads the Route.Adjustment from the entry, builds a cached
 * dismiss action, and passes that action, with an AdjustmentMenuContent body, to o0_2.g.
 */
package app.editor.menu

import V.t_2
import app.adjustment.AdjustmentState
import app.navigation.Route
import com.google.android.gms.internal.play_billing.o0_2

class AdjustmentScreenContent(
    private val onBack: (Any?) -> Unit,
    private val stateHolder: AdjustmentState,
    private val isPortrait: Boolean,
    private val onApply: (Any?) -> Unit,
    private val onCancel: (Any?) -> Unit,
) : (t.i_2, l2.i_2, t_2, Int) -> Unit {
    override fun invoke(scope: t.i_2, entry: l2.i_2, composer: t_2, changed: Int) {
        // NavGraphContent registers this content only under Route.Adjustment, which this cast
        // relies on; any other result throws ClassCastException.
        val adjustmentEntry = I8.f_2.Y(entry, Route.Adjustment::class) as Route.Adjustment
        composer.W(1374946445)
        val onBackChanged = composer.f(onBack)
        val dismissChanged = onBackChanged or composer.h(stateHolder) or composer.f(adjustmentEntry)
        var dismissCached = composer.K()
        if (dismissChanged || dismissCached === V.n_2.a) {
            // This is variant 0 of AdjustmentAction over onBack. The menu's reset uses variant 1
            // of the same class.
            dismissCached = AdjustmentAction(onBack, stateHolder, adjustmentEntry, 0)
            composer.h0(dismissCached)
        }
        val onDismiss = dismissCached as () -> Unit
        composer.p(false)
        // The body receives onApply, onBack and onCancel in the positions of onLeft, onRight and
        // onReset. So onBack is reached both by dismissing and by the right-hand control.
        o0_2.g(
            null,
            0L,
            false,
            onDismiss,
            d0.e_2.e(
                -1901762124,
                AdjustmentMenuContent(stateHolder, adjustmentEntry, isPortrait, onApply, onBack, onCancel),
                composer,
            ),
            composer,
            24576,
        )
    }
}
