/*
 * Maps a float input linearly onto a range and passes the mapped value, value * (range.b -
 * range.a) + range.a, to the callback. Kinds 0 and 2 ignore what the callback returns and return
 * E8.A_2.a. Every other kind returns the callback's result cast to String.
 */
package app.gallery.graphics;

import E8.A_2;

public final class RangeMapLambda implements S8.b_2 {
    public final int kind;
    public final S8.b_2 callback;
    public final X8.a_2 range;

    public RangeMapLambda(S8.b_2 callback, X8.a_2 range, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.range = range;
    }

    public RangeMapLambda(X8.a_2 range, S8.b_2 callback, int kind) {
        this.kind = kind;
        this.range = range;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object arg1) {
        int kind = this.kind;
        float value = ((Float) arg1).floatValue();
        switch (kind) {
            case 0:
                // With range.a = 10 and range.b = 20, an input of 0.25 gives 0.25 * 10 + 10 =
                // 12.5.
                float scale = range.b - range.a;
                float f = range.a;
                callback.invoke((value * scale) + f);
                return A_2.a;
            case 1:
                return (String) callback.invoke((float) ((value * (range.b - range.a)) + range.a));
            case 2:
                scale = range.b - range.a;
                f = range.a;
                callback.invoke((value * scale) + f);
                return A_2.a;
            default:
                return (String) callback.invoke((float) ((value * (range.b - range.a)) + range.a));
        }
    }
}
