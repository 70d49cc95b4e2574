/*
 * Forwards checked-state changes to the listener stored in the chip's H field, and does nothing
 * when that field is null.
 */
package ui.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public ChipCheckedListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CompoundButton.OnCheckedChangeListener cued = this.chip.H;
        if (cued != null) {
            cued.onCheckedChanged(buttonView, isChecked);
        }
    }
}
