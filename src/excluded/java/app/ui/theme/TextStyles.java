/*
 * Nine shared text styles, created once at class initialization, each built from a size value from
 * F4.a_2.z, an x_2 constant, the common Y7.a_2.a font and a final int argument.
 */
package app.ui.theme;

import Q0.L_2;

import T0.x_2;

public abstract class TextStyles {
    /**
     * heading1 alone passes 0L instead of a value from F4.a_2.z, and it ends with 16_777_179 where
     * every other style ends with 16_777_177.
     */
    public static final L_2 heading1 =
            new L_2(
                    0L,
                    x_2.H,
                    Y7.a_2.a,
                    16_777_179
            );

    public static final L_2 heading2 =
            new L_2(
                    F4.a_2.z(18),
                    x_2.I,
                    Y7.a_2.a,
                    16_777_177
            );

    public static final L_2 heading3 =
            new L_2(
                    F4.a_2.z(14),
                    x_2.G,
                    Y7.a_2.a,
                    16_777_177
            );

    public static final L_2 body1 =
            new L_2(
                    F4.a_2.z(16),
                    x_2.H,
                    Y7.a_2.a,
                    16_777_177
            );

    public static final L_2 body2 =
            new L_2(
                    F4.a_2.z(14),
                    x_2.H,
                    Y7.a_2.a,
                    16_777_177
            );

    /**
     * Built from the same arguments as body1.
     */
    public static final L_2 body3 =
            new L_2(
                    F4.a_2.z(16),
                    x_2.H,
                    Y7.a_2.a,
                    16_777_177
            );

    /**
     * Built from the same arguments as heading3.
     */
    public static final L_2 caption =
            new L_2(
                    F4.a_2.z(14),
                    x_2.G,
                    Y7.a_2.a,
                    16_777_177
            );

    public static final L_2 button =
            new L_2(
                    F4.a_2.z(20),
                    x_2.I,
                    Y7.a_2.a,
                    16_777_177
            );

    /**
     * Differs from button only in the value passed to F4.a_2.z, 16 rather than 20.
     */
    public static final L_2 overline =
            new L_2(
                    F4.a_2.z(16),
                    x_2.I,
                    Y7.a_2.a,
                    16_777_177
            );
}
