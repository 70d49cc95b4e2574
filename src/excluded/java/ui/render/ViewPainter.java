/*
 * Paints a d3.k view. f packs the view's getWidth() and a(), and g draws the view scaled so those
 * two values fit the area in ctx.d().
 */
package ui.render;

import G0.L_2;

import androidx.lifecycle.Y_2;

public final class ViewPainter extends t0.b_2 {
    public final d3.k view;

    public ViewPainter(d3.k view) {
        this.view = view;
    }

    @Override
    public final long f() {
        d3.k surface = view;
        // Negative dimensions are reported as NaN.
        int w = surface.getWidth();
        float fw = w >= 0 ? w : Float.NaN;
        int h = surface.a();
        float fh = h >= 0 ? h : Float.NaN;
        return U8.a_2.e(fw, fh);
    }

    @Override
    public final void g(L_2 scope) {
        q0.b_2 ctx = scope.z;
        // Scale factors from the view's size to the draw area.
        float width = n0.e_2.d(ctx.d());
        d3.k surface = view;
        int w = surface.getWidth();
        float sx = width / (w >= 0 ? w : Float.NaN);
        float height = n0.e_2.b(ctx.d());
        int h = surface.a();
        float sy = height / (h >= 0 ? h : Float.NaN);
        Y_2 canvas = ctx.A;
        // The value from canvas.t() is restored with canvas.G after drawing, and the scale and
        // draw sit between h().m() and h().k(), so these calls stay paired.
        long saved = canvas.t();
        canvas.h().m();
        ((U4.o_2) canvas.A).k(sx, sy, 0L);
        surface.d(o0.c_2.a(ctx.A.h()));
        canvas.h().k();
        canvas.G(saved);
    }
}
