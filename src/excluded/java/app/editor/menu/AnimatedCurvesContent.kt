/*
 * Renders the tools route. curvesProvider is wrapped in a cached SendEventAction that serves as
 * the dismiss action, and ToolsScreenContent is shown as the body through o0_2.g.
 */
package app.editor.menu

import V.t_2
import app.editor.events.SendEventAction
import app.editor.tools.ToolsScreenContent
import com.google.android.gms.internal.play_billing.o0_2

class AnimatedCurvesContent(
    private val curvesProvider: (Any?) -> Unit,
    private val levelsProvider: (Any?) -> Unit,
    private val histogramProvider: (Any?) -> Unit,
    private val onDone: () -> Unit,
) : (t.i_2, l2.i_2, t_2, Int) -> Unit {
    override fun invoke(scope: t.i_2, entry: l2.i_2, composer: t_2, changed: Int) {
        composer.W(1374911180)
        val curvesProviderChanged = composer.f(curvesProvider)
        var backCached = composer.K()
        if (curvesProviderChanged || backCached === V.n_2.a) {
            // The action is rebuilt only when curvesProvider reports a change. Variant 3 sets it
            // apart from variants 1 and 2, which AnimatedHostContent and DimensionsMenuContent
            // build over their own providers.
            backCached = SendEventAction(curvesProvider, 3)
            composer.h0(backCached)
        }
        val onBack = backCached as () -> Unit
        composer.p(false)
        // ToolsScreenContent gets levelsProvider first and curvesProvider second, the reverse of
        // this class's field order, and its last argument is 1.
        o0_2.g(
            null,
            0L,
            false,
            onBack,
            d0.e_2.e(
                1167539379,
                ToolsScreenContent(levelsProvider, curvesProvider, histogramProvider, onDone, 1),
                composer,
            ),
            composer,
            24576,
        )
    }
}
