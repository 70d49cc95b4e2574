package theme

import app.ui.theme.ColorPalettes
import app.ui.theme.ColorScheme

/**
 * A theme's light and dark variants, each with its colour scheme.
 */
class ThemeColor(val light: Variant, val dark: Variant) {
    /**
     * A variant holds only its colour scheme.
     */
    class Variant(val colors: ColorScheme)

    companion object {
        /** ColorPalettes' light palette and its dark colour scheme. */
        val Default = ThemeColor(Variant(ColorPalettes.lightPalette), Variant(ColorPalettes.darkColorScheme))
    }
}
