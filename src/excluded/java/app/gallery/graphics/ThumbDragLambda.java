/*
 * Sets isDragging to TRUE and writes into isTracking a packed position derived from the current
 * fraction. The position uses the same formula as SliderValueLambda, with trackStart in the role
 * of the thumb radius and trackEnd in the role of the track height. Both branches do the same, so
 * kind has no effect.
 */
package app.gallery.graphics;

import A0.A_2;
import A0.Q;

import V.c0_2;
import V.g0_2;

public final class ThumbDragLambda implements S8.b_2 {
    public final int kind;
    public final A_2 transition;
    public final float trackStart;
    public final float trackEnd;
    public final c0_2 isDragging;
    public final g0_2 fraction;
    public final c0_2 isTracking;

    public ThumbDragLambda(
            A_2 transition,
            float trackStart,
            float trackEnd,
            c0_2 isDragging,
            g0_2 fraction,
            c0_2 isTracking,
            int kind) {
        this.kind = kind;
        this.transition = transition;
        this.trackStart = trackStart;
        this.trackEnd = trackEnd;
        this.isDragging = isDragging;
        this.fraction = fraction;
        this.isTracking = isTracking;
    }

    @Override
    public final Object invoke(Object arg1) {
        int kind = this.kind;
        n0.b_2 achievement = (n0.b_2) arg1;
        switch (kind) {
            case 0:
                Boolean bool = Boolean.TRUE;
                isDragging.setValue(bool);
                float f = fraction.g();

                float size = (float) (int) (((Q) transition).W >> 32);
                float offset = trackStart;
                // size is the high 32 bits of W as an int, and the point runs from trackStart at
                // fraction 0 to size - trackStart at fraction 1. With size 400, trackStart 10 and
                // fraction 0.25, it lands at 0.25 * 380 + 10 = 105.
                float x = f * (size - (offset * 2));

                // With trackEnd 10, the second coordinate is -12.
                long position = P2.x_2.e(x + offset, -trackEnd * 1.2f);
                n0.b_2 pos = new n0.b_2(position);
                isTracking.setValue(pos);
                break;

            default:
                bool = Boolean.TRUE;
                isDragging.setValue(bool);
                f = fraction.g();

                size = (float) (int) (((Q) transition).W >> 32);
                offset = trackStart;
                x = f * (size - (offset * 2));

                position = P2.x_2.e(x + offset, -trackEnd * 1.2f);
                pos = new n0.b_2(position);
                isTracking.setValue(pos);
                break;
        }
        return E8.A_2.a;
    }
}
