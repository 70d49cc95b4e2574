/*
 * Defines two fixed ColorScheme palettes, each built at class initialization from nineteen ARGB
 * values, and a static composition local whose default, used where no value is provided, is the
 * dark scheme.
 */
package app.ui.theme;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPalettes {
    public static final ColorScheme darkColorScheme;

    public static final ColorScheme lightPalette;

    /**
     * Read by ThemeContentFunction and provided with darkColorScheme by ThemeWrapper; because it
     * is static, a change to the provided value recomposes everything beneath the provider rather
     * than only its readers.
     */
    public static final ProvidableCompositionLocal<ColorScheme> localColorScheme;

    static {
        // The light palette, for ThemeColor's light variant.
        lightPalette = new ColorScheme(
                ColorKt.Color(4294440951L),
                ColorKt.Color(4292927712L),
                ColorKt.Color(4290098613L),
                ColorKt.Color(4288782753L),
                ColorKt.Color(4279571733L),
                ColorKt.Color(4291151301L),
                ColorKt.Color(4282861383L),
                ColorKt.Color(4278190080L),
                ColorKt.Color(4278190080L),
                ColorKt.Color(4278190080L),
                ColorKt.Color(855638016),
                ColorKt.Color(1711276032),
                ColorKt.Color(4286054655L),
                ColorKt.Color(4279900698L),
                ColorKt.Color(4285098345L),
                ColorKt.Color(4292927712L),
                ColorKt.Color(4279571733L),
                ColorKt.Color(4290098613L),
                ColorKt.Color(4279571733L)
        );

        // Shares the seventh and the thirteenth through seventeenth slots with the light palette;
        // values above Integer.MAX_VALUE need the L suffix and use the long overload of
        // ColorKt.Color, while smaller ones are int literals.
        darkColorScheme =
                new ColorScheme(
                        ColorKt.Color(4278782217L),
                        ColorKt.Color(4279571733L),
                        ColorKt.Color(4280295456L),
                        ColorKt.Color(4283782485L),
                        ColorKt.Color(4294967295L),
                        ColorKt.Color(4281348144L),
                        ColorKt.Color(4282861383L),
                        ColorKt.Color(4294967295L),
                        ColorKt.Color(4294967295L),
                        ColorKt.Color(4294967295L),
                        ColorKt.Color(872415231),
                        ColorKt.Color(1728053247),
                        ColorKt.Color(4286054655L),
                        ColorKt.Color(4279900698L),
                        ColorKt.Color(4285098345L),
                        ColorKt.Color(4292927712L),
                        ColorKt.Color(4279571733L),
                        ColorKt.Color(4281611316L),
                        ColorKt.Color(4294967295L)
                );

        // The lambda supplies darkColorScheme as the default, reading the field assigned just
        // above.
        localColorScheme =
                CompositionLocalKt.staticCompositionLocalOf(() -> darkColorScheme);
    }
}
