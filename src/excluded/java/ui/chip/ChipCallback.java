/*
 * Handles the two V5.u0_2 callbacks for a target chosen by kind: kind 0 holds a Chip, and any
 * other kind holds a j5.i_2. For a Chip only B acts, re-applying the text. For the other target, A
 * and a non-mock B set its d flag, then refresh and invalidate the LoopHandler obtained from its e
 * field.
 */
package ui.chip;

import V5.u0_2;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import j5.h_2;
import j5.i_2;

public final class ChipCallback extends u0_2 {
    public final int kind;
    public final Object target;

    public ChipCallback(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    private final void ignoreIndex(int i) {}

    @Override
    public final void A(int reason) {
        switch (this.kind) {
            case 0:
                break;
            default:
                i_2 delegate = (i_2) this.target;
                delegate.d = true;
                // When e.get() returns null nothing is redrawn, but d is still set.
                h_2 loop = (h_2) delegate.e.get();
                if (loop != null) {
                    LoopHandler drawable = (LoopHandler) loop;
                    drawable.refresh();
                    drawable.invalidateSelf();
                }
                break;
        }
    }

    @Override
    public final void B(Typeface typeface, boolean mock) {
        switch (this.kind) {
            case 0:
                Chip chip = (Chip) this.target;
                // chip.D must be non-null on this path. The custom text is applied when
                // hasCustomText is set; otherwise the chip's current text is set again.
                LoopHandler chipDrawable = chip.D;
                chip.setText(chipDrawable.hasCustomText ? chipDrawable.customText : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                break;
            default:
                // A mock call does nothing for this target.
                if (!mock) {
                    i_2 delegate = (i_2) this.target;
                    delegate.d = true;
                    h_2 loop = (h_2) delegate.e.get();
                    if (loop != null) {
                        LoopHandler drawable = (LoopHandler) loop;
                        drawable.refresh();
                        drawable.invalidateSelf();
                    }
                    break;
                } else {
                    break;
                }
        }
    }
}
