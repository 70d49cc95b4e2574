/*
 * Stores the arguments of a ContentRenderer.renderBox call and replays that call when invoked,
 * taking the composer from the first argument. Both flag words pass through V.b_2.B before being
 * forwarded.
 */
package ui.render;

import E8.A_2;

import w.G_2;

public final class BoxContentInvoker implements S8.d_2 {
    public final f3.a_2 source;
    public final h0.m_2 modifier;
    public final S8.b_2 content;
    public final h0.e_2 alignment;
    public final E0.j measurePolicy;
    public final d0.d_2 arguments;
    public final int changed;
    public final int changedInner;

    public BoxContentInvoker(
            f3.a_2 source,
            h0.m_2 modifier,
            S8.b_2 content,
            G_2 scope,
            h0.e_2 alignment,
            E0.j measurePolicy,
            d0.d_2 arguments,
            int changed,
            int changedInner) {
        this.source = source;
        this.modifier = modifier;
        this.content = content;
        this.alignment = alignment;
        this.measurePolicy = measurePolicy;
        this.arguments = arguments;
        this.changed = changed;
        this.changedInner = changedInner;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        V.t_2 encoder = (V.t_2) arg1;
        ((Integer) arg2).getClass();
        // OR-ing 1 sets bit 0 of the first word, so a stored 8 becomes 9.
        int changed1 = V.b_2.B(this.changed | 1);
        int changedInner1 = V.b_2.B(this.changedInner);
        f3.a_2 source = this.source;
        d0.d_2 arguments = this.arguments;
        // Arguments are forwarded in constructor order, with null in the fourth position.
        ContentRenderer.renderBox(
                source,
                this.modifier,
                this.content,
                null,
                this.alignment,
                this.measurePolicy,
                arguments,
                encoder,
                changed1,
                changedInner1
        );
        return A_2.a;
    }
}
