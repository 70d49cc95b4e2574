/*
 * Stateless policy that returns scope.X with a width and height read from the long argument
 * through c1.a_2.j and c1.a_2.i.
 */
package ui.render;

import E0.T_2;
import E0.U_2;
import E0.V_2;

import java.util.List;

import app.core.H0_2;

public final class EmptyMeasurePolicy implements T_2 {
    public static final EmptyMeasurePolicy INSTANCE = new EmptyMeasurePolicy();

    @Override
    public final U_2 c(V_2 scope, List measurables, long contentPadding) {
        int width = c1.a_2.j(contentPadding);
        int height = c1.a_2.i(contentPadding);

        H0_2 content = new H0_2(11);
        return scope.X(width, height, F8.u_2.z, content);
    }
}
