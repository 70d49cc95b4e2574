/*
 * A no-argument action that reports the current value of fractionState to an optional callback and
 * then sets isDragging to false. Both switch branches run the same steps, so kind does not change
 * the outcome.
 */
package app.gallery.graphics;

import E8.A_2;

import V.c0_2;
import V.g0_2;

import kotlin.jvm.functions.Function0;

public final class SliderCallbackLambda implements Function0 {
    public final int kind;
    public final S8.b_2 callback;
    public final g0_2 fractionState;
    public final c0_2 isDragging;

    public SliderCallbackLambda(S8.b_2 callback, g0_2 fractionState, c0_2 isDragging, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.fractionState = fractionState;
        this.isDragging = isDragging;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                S8.b_2 cb = this.callback;
                // A null callback is skipped, but isDragging is still set to false afterwards.
                if (cb != null) {

                    cb.invoke(this.fractionState.g());

                }
                this.isDragging.setValue(false);
                return A_2.a;
            default:
                cb = this.callback;
                if (cb != null) {

                    cb.invoke(this.fractionState.g());

                }
                this.isDragging.setValue(false);
                return A_2.a;
        }
    }
}
