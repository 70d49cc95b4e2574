/*
 * Supplies either an alpha value or an enabled flag from two states, chosen by kind. Kind 0 turns
 * a percentage held in second into 1 - percent / 100. Every other kind returns true only when
 * first holds true and second holds a non-null item.
 */
package app.editor.actions;

import app.aspect.AspectRatio;
import app.aspect.RatioOrigin;

import app.purchase.sync.ListItem;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class AlphaOrEnabledSupplier implements Function0<Object> {
    public final int kind;
    public final State first;
    public final State second;

    public AlphaOrEnabledSupplier(State first, State second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                float percent;
                // For a RatioOrigin ratio the percentage is raised to at least 1, so the alpha is
                // at most 0.99. For example, 0 gives 0.99 and 40 gives 0.6. Other ratios use the
                // raw value, so 0 gives 1.0.
                if (((AspectRatio) this.first.getValue()) instanceof RatioOrigin) {
                    percent = ((Number) ((MutableState) this.second).getValue()).floatValue();
                    if (percent < 1.0f) {
                        percent = 1.0f;
                    }
                } else percent = ((Number) ((MutableState) this.second).getValue()).floatValue();
                return 1.0f - percent / 100.0f;
        }
        // Unboxing first as a Boolean throws if it holds null.
        return (Boolean) this.first.getValue() && (ListItem) this.second.getValue() != null;
    }
}
