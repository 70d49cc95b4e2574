/*
 * Stores the arguments of a ContentRenderer.renderText call and replays that call when invoked. It
 * takes the composer from the first argument and passes the stored state, modifier, style,
 * alignment, measure policy, stroke width and enabled flag in that order.
 */
package ui.render;

import E8.A_2;

public final class TextContentInvoker implements S8.d_2 {
    public final TextState state;
    public final h0.j modifier;
    public final TextStyle style;
    public final h0.e_2 alignment;
    public final E0.j measurePolicy;
    public final float strokeWidth;
    public final boolean enabled;
    public final int changed;

    public TextContentInvoker(
            TextState state,
            h0.j modifier,
            TextStyle style,
            h0.e_2 alignment,
            E0.j measurePolicy,
            float strokeWidth,
            boolean enabled,
            int changed) {
        this.state = state;
        this.modifier = modifier;
        this.style = style;
        this.alignment = alignment;
        this.measurePolicy = measurePolicy;
        this.strokeWidth = strokeWidth;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        V.t_2 payloadTxt = (V.t_2) arg1;
        ((Integer) arg2).getClass();
        // OR-ing 1 sets bit 0 before V.b_2.B, so a stored 2 becomes 3.
        int changed = V.b_2.B(this.changed | 1);

        float strokeWidth = this.strokeWidth;
        boolean enabled = this.enabled;

        ContentRenderer.renderText(
                this.state,
                this.modifier,
                this.style,
                this.alignment,
                this.measurePolicy,
                strokeWidth,
                enabled,
                payloadTxt,
                changed
        );
        return A_2.a;
    }
}
