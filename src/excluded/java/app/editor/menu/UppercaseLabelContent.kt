/*
 * Shows one text element: a string resource read through Y2.f_2.R, turned into upper case and
 * styled with TextStyles.body1.
 */
package app.editor.menu

import B.Y_2
import S.U0_2
import V.t_2
import app.ui.theme.TextStyles

object UppercaseLabelContent : (Y_2, t_2, Int) -> Unit {
    override fun invoke(scope: Y_2, composer: t_2, changed: Int) {
        if ((changed and 0x11) == 16 && composer.z()) {
            composer.Q()
        } else {
            // Kotlin's uppercase() uses the invariant locale, so the result does not follow
            // device-language casing rules.
            val label = Y2.f_2.R(2131820592, composer).uppercase()
            U0_2.b(label, null, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, TextStyles.body1, composer, 0, 0, 65534)
        }
    }
}
