/*
 * Stateless singleton that renders a TextState through ContentRenderer.renderText, leaving the
 * other arguments null, zero or false.
 */
package ui.render;

import E8.A_2;

public final class ContentLambda implements S8.e_2 {
    public static final ContentLambda INSTANCE = new ContentLambda();

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        TextState textState = (TextState) arg1;
        V.t_2 composer = (V.t_2) arg2;
        int value = ((Number) arg3).intValue();
        // If neither the 2 bit nor the 4 bit is set, composer.f(textState) adds 4 when it returns
        // true and 2 when it returns false.
        if ((value & 6) == 0) {
            value |= composer.f(textState) ? 4 : 2;
        }
        // Skip when nothing changed and the composer allows skipping.
        if ((value & 19) == 18 && composer.z()) {
            composer.Q();
        } else {
            ContentRenderer.renderText(
                    textState,
                    null,
                    null,
                    null,
                    null,
                    0.0f,
                    false,
                    composer,
                    value & 14
            );
        }
        return A_2.a;
    }
}
