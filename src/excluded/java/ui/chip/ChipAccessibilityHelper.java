/*
 * Presents a chip to accessibility services as virtual views. l lists id 0 always and id 1 when a
 * close icon applies. o fills the node for id 1 with a description, bounds from Chip.a(chip),
 * action K1.e_2.e and the chip's enabled state.
 */
package ui.chip;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

public final class ChipAccessibilityHelper extends Q1.a_2 {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip view) {
        super(view);
        this.chip = chip;
    }

    @Override
    public final void l(ArrayList virtualViewIds) {
        virtualViewIds.add(0);
        Rect rect = Chip.V;
        Chip chip = this.chip;
        // Id 1 is added only when chip.c() is true, chip.D is non-null and closable, and chip.G is
        // set.
        if (chip.c()) {
            LoopHandler drawable = chip.D;
            if ((drawable != null && drawable.closable) && chip.G != null) {
                virtualViewIds.add(1);
            }
        }
    }

    @Override
    public final void o(int virtualViewId, K1.f_2 info) {
        if (virtualViewId == 1) {
            Chip chip = this.chip;
            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            if (closeIconContentDescription != null) {
                info.a.setContentDescription(closeIconContentDescription);
            } else {
                // Without a close-icon description, the chip text is formatted into a string
                // resource and trimmed. Null or empty text becomes an empty string first, since
                // TextUtils.isEmpty accepts null.
                CharSequence text = chip.getText();
                Context context = chip.getContext();
                int i = 2131820802;
                Object[] objArr = new Object[1];
                if (TextUtils.isEmpty(text)) {
                    text = "";
                }
                objArr[0] = text;
                info.a.setContentDescription(context.getString(i, objArr).trim());
            }
            info.a.setBoundsInParent(Chip.a(chip));
            info.b(K1.e_2.e);
            info.a.setEnabled(chip.isEnabled());
            return;
        }
        // Any id other than 1, including 0, gets an empty description and the bounds in Chip.V.
        info.a.setContentDescription("");
        info.a.setBoundsInParent(Chip.V);
    }
}
