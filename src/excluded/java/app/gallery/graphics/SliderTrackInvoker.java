/*
 * Stores the arguments of a call to a.a_2.g and replays that call when invoked, with the composer
 * taken from the first argument. The parameter list matches SliderRangeInvoker, except that a
 * single onValueChangeFinished callback takes the place of the drag start and stop callbacks.
 */
package app.gallery.graphics;

import B.Q;

import E8.A_2;

public final class SliderTrackInvoker implements S8.d_2 {
    public final h0.m_2 modifier;
    public final Q padding;
    public final long containerColor;
    public final long activeColor;
    public final long inactiveColor;
    public final float thumbWidth;
    public final float thumbHeight;
    public final long activeTrackColor;
    public final long inactiveTrackColor;
    public final float trackHeight;
    public final X8.a_2 range;
    public final boolean enabled;
    public final S8.b_2 onValueChange;
    public final S8.b_2 onValueChangeFinished;
    /**
     * Two flag words are kept, and invoke treats them differently.
     */
    public final int changed;
    public final int changedInner;

    public SliderTrackInvoker(
            h0.m_2 modifier,
            Q padding,
            long containerColor,
            long activeColor,
            long inactiveColor,
            float thumbWidth,
            float thumbHeight,
            long activeTrackColor,
            long inactiveTrackColor,
            float trackHeight,
            X8.a_2 range,
            boolean enabled,
            S8.b_2 onValueChange,
            S8.b_2 onValueChangeFinished,
            int changed,
            int changedInner) {
        this.modifier = modifier;
        this.padding = padding;
        this.containerColor = containerColor;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        this.thumbWidth = thumbWidth;
        this.thumbHeight = thumbHeight;
        this.activeTrackColor = activeTrackColor;
        this.inactiveTrackColor = inactiveTrackColor;
        this.trackHeight = trackHeight;
        this.range = range;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.onValueChangeFinished = onValueChangeFinished;
        this.changed = changed;
        this.changedInner = changedInner;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        V.t_2 composer = (V.t_2) arg1;
        ((Integer) arg2).getClass();
        // Setting bit 0 before V.b_2.B turns a stored 4 into 5 and leaves a 5 unchanged.
        int updated = V.b_2.B(this.changed | 1);

        // This second word is forwarded as stored, without going through V.b_2.B.
        int changedInner = this.changedInner;

        // Arguments go out in constructor order, then the composer and the two flag words. Several
        // are longs or floats of the same type, so swapping two of them still compiles but passes
        // the wrong value.
        a.a_2.g(
                this.modifier,
                this.padding,
                this.containerColor,
                this.activeColor,
                this.inactiveColor,
                this.thumbWidth,
                this.thumbHeight,
                this.activeTrackColor,
                this.inactiveTrackColor,
                this.trackHeight,
                this.range,
                this.enabled,
                this.onValueChange,
                this.onValueChangeFinished,
                composer,
                updated,
                changedInner
        );
        return A_2.a;
    }
}
