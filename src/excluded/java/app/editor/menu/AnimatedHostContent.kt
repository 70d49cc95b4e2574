/*
 * Renders the dimensions route in the same shape as AnimatedCurvesContent. A cached
 * SendEventAction over titleProvider becomes the dismiss action, and DimensionsMenuContent is the
 * body.
 */
package app.editor.menu

import V.t_2
import app.editor.events.SendEventAction
import com.google.android.gms.internal.play_billing.o0_2

class AnimatedHostContent(
    private val titleProvider: (Any?) -> Unit,
    private val contentProvider: (Any?) -> Unit,
    private val onDismiss: () -> Unit,
    private val actionProvider: (Any?) -> Unit,
    private val size: Long,
) : (t.i_2, l2.i_2, t_2, Int) -> Unit {
    override fun invoke(scope: t.i_2, entry: l2.i_2, composer: t_2, changed: Int) {
        composer.W(1374878630)
        val titleProviderChanged = composer.f(titleProvider)
        var backCached = composer.K()
        if (titleProviderChanged || backCached === V.n_2.a) {
            // This is variant 1. DimensionsMenuContent receives the same titleProvider as its
            // sizeProvider and wraps it with variant 2 for its size click.
            backCached = SendEventAction(titleProvider, 1)
            composer.h0(backCached)
        }
        val onBack = backCached as () -> Unit
        composer.p(false)
        // All five fields are forwarded in order, and size stays packed as width and height.
        o0_2.g(
            null,
            0L,
            false,
            onBack,
            d0.e_2.e(
                -58126414,
                DimensionsMenuContent(titleProvider, contentProvider, onDismiss, actionProvider, size),
                composer,
            ),
            composer,
            24576,
        )
    }
}
