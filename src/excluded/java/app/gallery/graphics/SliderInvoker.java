/*
 * Stores the arguments of a slider call and replays that call when invoked. invoke takes the
 * composer from its first argument and forwards the stored modifier, padding, shape, colors,
 * sizes, range and both callbacks to Y2.f_2.a in constructor order, followed by the composer and a
 * flag word.
 */
package app.gallery.graphics;

import B.Q;

import o0.A_2;

public final class SliderInvoker implements S8.d_2 {
    public final h0.m_2 modifier;
    public final Q padding;
    public final A_2 shape;
    /**
     * The three colors are kept as raw long values and passed through unchanged, so swapping two
     * of them still compiles.
     */
    public final long backgroundColor;
    public final long trackColor;
    public final long thumbColor;
    public final float thumbSize;
    public final float trackHeight;
    public final X8.a_2 range;
    public final S8.b_2 onValueChange;
    public final S8.b_2 onValueChangeFinished;

    public SliderInvoker(
            h0.m_2 modifier,
            Q padding,
            A_2 shape,
            long backgroundColor,
            long trackColor,
            long thumbColor,
            float thumbSize,
            float trackHeight,
            X8.a_2 range,
            S8.b_2 onValueChange,
            S8.b_2 onValueChangeFinished,
            int changed) {
        this.modifier = modifier;
        this.padding = padding;
        this.shape = shape;
        this.backgroundColor = backgroundColor;
        this.trackColor = trackColor;
        this.thumbColor = thumbColor;
        this.thumbSize = thumbSize;
        this.trackHeight = trackHeight;
        this.range = range;
        this.onValueChange = onValueChange;
        this.onValueChangeFinished = onValueChangeFinished;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        V.t_2 composer = (V.t_2) arg1;
        ((Integer) arg2).getClass();
        // The flag word comes from V.b_2.B applied to a fixed constant, so it is the same on every
        // call.
        int updated = V.b_2.B(100663303);

        Q padding = this.padding;
        X8.a_2 range = this.range;
        S8.b_2 onValueChange = this.onValueChange;
        S8.b_2 onValueChangeFinished = this.onValueChangeFinished;

        Y2.f_2.a(
                this.modifier,
                padding,
                this.shape,
                this.backgroundColor,
                this.trackColor,
                this.thumbColor,
                this.thumbSize,
                this.trackHeight,
                range,
                onValueChange,
                onValueChangeFinished,
                composer,
                updated
        );
        return E8.A_2.a;
    }
}
