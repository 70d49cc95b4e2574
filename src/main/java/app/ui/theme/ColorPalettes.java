package app.ui.theme;

import A7.f_2;

import V.d1_2;

import o0.G_2;

public abstract class ColorPalettes {
    /**
     * Each ColorScheme takes its colors by position, so the order of the 19 arguments decides
     * which slot each color fills.
     */
    public static final ColorScheme lightColorScheme;

    public static final d1_2 localColorScheme;

    static {
        // This palette is built but not stored
        new ColorScheme(
                G_2.c(4294440951L),
                G_2.c(4292927712L),
                G_2.c(4290098613L),
                G_2.c(4288782753L),
                G_2.c(4279571733L),
                G_2.c(4291151301L),
                G_2.c(4282861383L),
                G_2.c(4278190080L),
                G_2.c(4278190080L),
                G_2.c(4278190080L),
                G_2.b(855638016),
                G_2.b(1711276032),
                G_2.c(4286054655L),
                G_2.c(4279900698L),
                G_2.c(4285098345L),
                G_2.c(4292927712L),
                G_2.c(4279571733L),
                G_2.c(4290098613L),
                G_2.c(4279571733L)
        );

        // This is the scheme ThemeWrapper provides through localColorScheme.
        lightColorScheme =
                new ColorScheme(
                        G_2.c(4278782217L),
                        G_2.c(4279571733L),
                        G_2.c(4280295456L),
                        G_2.c(4283782485L),
                        G_2.c(4294967295L),
                        G_2.c(4281348144L),
                        G_2.c(4282861383L),
                        G_2.c(4294967295L),
                        G_2.c(4294967295L),
                        G_2.c(4294967295L),
                        G_2.b(872415231),
                        G_2.b(1728053247),
                        G_2.c(4286054655L),
                        G_2.c(4279900698L),
                        G_2.c(4285098345L),
                        G_2.c(4292927712L),
                        G_2.c(4279571733L),
                        G_2.c(4281611316L),
                        G_2.c(4294967295L)
                );

        // The composition local that lets nested content read the current ColorScheme.
        localColorScheme =
                new d1_2(new f_2(20));
    }
}
