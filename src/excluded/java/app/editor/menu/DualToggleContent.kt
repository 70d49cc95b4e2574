/*
 * Draws a row with two buttons, but only when checked is true; otherwise nothing is emitted. The
 * row node is set up step by step: its measure policy, local map, key hash and modifier are
 * applied before the buttons, and p(true) closes it. The left button calls onCheckedChange and the
 * right button calls onClick. Both buttons use the same tint and disabled color.
 */
package app.editor.menu

import S.b0_2
import V.t_2
import com.google.android.gms.internal.play_billing.g1_2

class DualToggleContent(
    private val checked: Boolean,
    private val onCheckedChange: () -> Unit,
    private val bordered: Boolean,
    private val disabled: Boolean,
    private val readOnly: Boolean,
    private val tint: Long,
    private val onClick: () -> Unit,
    private val highlighted: Boolean,
) : (t_2, Int) -> Unit {
    override fun invoke(composer: t_2, changed: Int) {
        // This skip test masks with 3 and compares to 2, unlike the 0x11 against 16 used by the
        // three-argument contents. For example, changed = 2 may skip, while changed = 3 never
        // does.
        if ((changed and 3) == 2 && composer.z()) {
            composer.Q()
        } else if (checked) {
            // Row layout node with both buttons
            val modifier = h0.j.b
            val verticalAlignment = h0.b_2.J
            val measurePolicy = B.V_2.a(B.k.a, verticalAlignment, composer, 48)
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = a.a_2.M(composer, modifier)
            val factory = G0.h_2.b
            composer.a0()
            // When S is true the node is created from factory; otherwise k0() is called. The same
            // setters follow in either case.
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.k0()
            }
            V.b_2.z(G0.h_2.e, composer, measurePolicy)
            V.b_2.z(G0.h_2.d, composer, localMap)
            val setCompositeKeyHash = G0.h_2.f
            // The hash is written when S is true or when the value read by K() differs from
            // compositeKeyHash.
            if (composer.S || composer.K() != compositeKeyHash) {
                g1_2.q(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            V.b_2.z(G0.h_2.c, composer, materialized)
            // The left button is enabled only when bordered is true and the row is neither
            // disabled nor read-only. The right button applies the same test with highlighted in
            // place of bordered.
            val leftEnabled = bordered && !disabled && !readOnly
            val disabledColor = o0.s_2.f
            val leftColors = b0_2.i(0L, tint, disabledColor, composer, 5)
            b0_2.d(onCheckedChange, null, leftEnabled, leftColors, ItemAnimator.leftContent, composer, 196608, 18)
            val rightEnabled = highlighted && !disabled && !readOnly
            val rightColors = b0_2.i(0L, tint, disabledColor, composer, 5)
            b0_2.d(onClick, null, rightEnabled, rightColors, ItemAnimator.rightContent, composer, 196608, 18)
            composer.p(true)
        }
    }
}
