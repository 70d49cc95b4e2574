/*
 * Applies a drag delta to a slider. The delta is divided by the width from the transition's W
 * field and added to fractionState, and the sum goes through P2.x_2.v with range. The result is
 * stored, reported to onChange, and followed by setting widthState to TRUE. A packed thumb
 * position is then written into positionState. Both branches are the same, so kind has no effect.
 */
package app.gallery.graphics;

import A0.A_2;
import A0.Q;

import V.c0_2;
import V.g0_2;

public final class SliderValueLambda implements S8.d_2 {
    public final int kind;
    public final A_2 transition;
    public final X8.a_2 range;
    public final S8.b_2 onChange;
    public final float thumbRadius;
    public final float trackHeight;
    public final g0_2 fractionState;
    public final c0_2 widthState;
    public final c0_2 positionState;

    public SliderValueLambda(
            A_2 transition,
            X8.a_2 range,
            S8.b_2 onChange,
            float thumbRadius,
            float trackHeight,
            g0_2 fractionState,
            c0_2 widthState,
            c0_2 positionState,
            int kind) {
        this.kind = kind;
        this.transition = transition;
        this.range = range;
        this.onChange = onChange;
        this.thumbRadius = thumbRadius;
        this.trackHeight = trackHeight;
        this.fractionState = fractionState;
        this.widthState = widthState;
        this.positionState = positionState;
    }

    @Override
    public final Object invoke(Object arg1, Object dx) {
        int kind = this.kind;
        A0.v_2 dragScope = (A0.v_2) arg1;
        float floatValue = ((Float) dx).floatValue();
        switch (kind) {
            case 0:
                g0_2 fractionState = this.fractionState;
                // The width is the high 32 bits of W as an int. With a width of 400, a stored 0.5
                // and a delta of 40, the sum is 0.5 + 0.1 = 0.6. A zero width gives an infinite or
                // NaN sum.
                float fraction = fractionState.g() + (floatValue / ((float) (int) (((Q) this.transition).W >> 32)));

                float dx1 = ((Number) P2.x_2.v(fraction, this.range)).floatValue();
                fractionState.h(dx1);
                this.onChange.invoke(dx1);
                this.widthState.setValue(Boolean.TRUE);

                // fractionState is read again after the store. x runs from thumbRadius at fraction
                // 0 to width - thumbRadius at fraction 1: with width 400, thumbRadius 10 and
                // fraction 0.6, x = 0.6 * 380 + 10 = 238.
                float x = this.fractionState.g() * (((float) (int) (((Q) this.transition).W >> 32)) - (this.thumbRadius * 2)) + this.thumbRadius;
                // The second coordinate is -1.2 * trackHeight, so a trackHeight of 10 gives -12.
                long packed = P2.x_2.e(x, -this.trackHeight * 1.2f);
                this.positionState.setValue(new n0.b_2(packed));
                return E8.A_2.a;
            default:

                fractionState = this.fractionState;
                fraction = fractionState.g() + (floatValue / ((float) (int) (((Q) this.transition).W >> 32)));

                dx1 = ((Number) P2.x_2.v(fraction, this.range)).floatValue();
                fractionState.h(dx1);
                this.onChange.invoke(dx1);
                this.widthState.setValue(Boolean.TRUE);

                x = this.fractionState.g() * (((float) (int) (((Q) this.transition).W >> 32)) - (this.thumbRadius * 2)) + this.thumbRadius;
                packed = P2.x_2.e(x, -this.trackHeight * 1.2f);
                this.positionState.setValue(new n0.b_2(packed));
                return E8.A_2.a;

        }


    }
}
