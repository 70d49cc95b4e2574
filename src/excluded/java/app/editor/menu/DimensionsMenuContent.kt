/*
 * Builds the resize menu. The packed size becomes a "width x height" label, and three callbacks
 * are prepared: a size click, a reset and an option change. Each callback lives in its own cached
 * slot under a distinct W key. It is rebuilt only when a function it captures reports a change or
 * the slot reads back as the sentinel V.n_2.a. ResizeMenu.show then receives the label and the
 * three callbacks.
 */
package app.editor.menu

import B.u_2
import V.t_2
import app.editor.callbacks.ChainedAction
import app.editor.events.SendEventAction
import app.editor.input.ForwardingCallback
import app.editor.resize.ResizeMenu

class DimensionsMenuContent(
    private val sizeProvider: (Any?) -> Unit,
    private val onReset: (Any?) -> Unit,
    private val onSelect: () -> Unit,
    private val onOption: (Any?) -> Unit,
    private val size: Long,
) : (u_2, t_2, Int) -> Unit {
    override fun invoke(scope: u_2, composer: t_2, changed: Int) {
        if ((changed and 0x11) == 16 && composer.z()) {
            composer.Q()
        } else {
            // Width is packed in the high 32 bits, height in the low 32 bits
            val text = "${(size shr 32).toInt()} x ${(size and 0xffffffffL).toInt()}"
            composer.W(1814682893)
            val sizeProviderChanged = composer.f(sizeProvider)
            var sizeClickCached = composer.K()
            val empty = V.n_2.a
            if (sizeProviderChanged || sizeClickCached === empty) {
                sizeClickCached = SendEventAction(sizeProvider, 2)
                composer.h0(sizeClickCached)
            }
            val onSizeClick = sizeClickCached as () -> Unit
            composer.p(false)
            composer.W(1814687223)
            val onResetChanged = composer.f(onReset)
            // Reset captures both onReset and onSelect, so a change in either one rebuilds the
            // ChainedAction.
            val resetChanged = onResetChanged or composer.f(onSelect)
            var resetCached = composer.K()
            if (resetChanged || resetCached === empty) {
                resetCached = ChainedAction(onReset, 20, onSelect)
                composer.h0(resetCached)
            }
            val onResetClick = resetCached as () -> Unit
            composer.p(false)
            composer.W(1814692812)
            val onOptionChanged = composer.f(onOption)
            var optionCached = composer.K()
            if (onOptionChanged || optionCached === empty) {
                // Option changes go through ForwardingCallback variant 3, the only callback here
                // that is cast to take an argument.
                optionCached = ForwardingCallback(onOption, 3)
                composer.h0(optionCached)
            }
            val onOptionChange = optionCached as (Any?) -> Unit
            composer.p(false)
            ResizeMenu.show(text, onSizeClick, onResetClick, onOptionChange, composer, 0)
        }
    }
}
