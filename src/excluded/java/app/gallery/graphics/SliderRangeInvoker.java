/*
 * Stores the arguments of a call to a.a_2.f and replays that call when invoked, taking the
 * composer from the first argument. The stored modifier, padding, colors, thumb and track sizes,
 * range, enabled flag and three callbacks are forwarded in constructor order. Unlike
 * SliderTrackInvoker, it carries onDragStarted and onDragStopped instead of a single finishing
 * callback, and it passes both flag words through V.b_2.B.
 */
package app.gallery.graphics;

import B.Q;

import E8.A_2;

public final class SliderRangeInvoker implements S8.d_2 {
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
    public final S8.b_2 onDragStarted;
    public final S8.b_2 onDragStopped;
    /**
     * changed and changedInner are two separate flag words, and invoke adjusts and forwards each
     * one on its own.
     */
    public final int changed;
    public final int changedInner;

    public SliderRangeInvoker(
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
            S8.b_2 onDragStarted,
            S8.b_2 onDragStopped,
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
        this.onDragStarted = onDragStarted;
        this.onDragStopped = onDragStopped;
        this.changed = changed;
        this.changedInner = changedInner;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        V.t_2 composer = (V.t_2) arg1;
        ((Integer) arg2).getClass();
        // OR-ing 1 sets the lowest bit before V.b_2.B, so a stored 6 becomes 7 while a 7 stays 7.
        int changed = V.b_2.B(this.changed | 1);

        // changedInner goes through V.b_2.B as stored, without the extra bit.
        int changedInner = V.b_2.B(this.changedInner);

        X8.a_2 range = this.range;
        S8.b_2 onDragStarted = this.onDragStarted;
        S8.b_2 onDragStopped = this.onDragStopped;

        a.a_2.f(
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
                range,
                this.enabled,
                this.onValueChange,
                onDragStarted,
                onDragStopped,
                composer,
                changed,
                changedInner
        );
        return A_2.a;
    }
}
