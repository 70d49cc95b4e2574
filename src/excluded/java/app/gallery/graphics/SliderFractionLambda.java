/*
 * Turns a position into a stored fraction. The x read from the incoming n0.b_2 is divided by an
 * int width taken from the transition's W field, and the ratio goes with range through P2.x_2.v.
 * The result is written into fractionState and then reported to onValueChange. Both branches do
 * the same, so kind has no effect.
 */
package app.gallery.graphics;

import A0.A_2;
import A0.Q;

import V.g0_2;

public final class SliderFractionLambda implements S8.b_2 {
    public final int kind;
    public final A_2 transition;
    public final X8.a_2 range;
    public final S8.b_2 onValueChange;
    public final g0_2 fractionState;

    public SliderFractionLambda(
            A_2 transition,
            X8.a_2 range,
            S8.b_2 onValueChange,
            g0_2 fractionState,
            int kind) {
        this.kind = kind;
        this.transition = transition;
        this.range = range;
        this.onValueChange = onValueChange;
        this.fractionState = fractionState;
    }

    @Override
    public final Object invoke(Object arg1) {
        int kind = this.kind;
        n0.b_2 pos9 = (n0.b_2) arg1;
        switch (kind) {
            case 0:
                long packed = pos9.a;
                float x = n0.b_2.d(packed);

                // The divisor is the high 32 bits of W taken as an int: if that half is 400 and x
                // is 100, the ratio handed on is 0.25. A zero divisor yields an infinite or NaN
                // float rather than an exception.
                int w = (int) (((Q) transition).W >> 32);
                float frac = ((Number) P2.x_2.v(x / (float) w, range)).floatValue();
                fractionState.h(frac);
                onValueChange.invoke(frac);
                break;
            default:


                packed = pos9.a;
                x = n0.b_2.d(packed);

                w = (int) (((Q) transition).W >> 32);
                frac = ((Number) P2.x_2.v(x / (float) w, range)).floatValue();
                fractionState.h(frac);
                onValueChange.invoke(frac);
                break;

        }
        return E8.A_2.a;
    }
}
