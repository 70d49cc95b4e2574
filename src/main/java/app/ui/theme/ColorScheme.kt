/*
 * Holds the app's palette as Compose colours. Each packed Long argument is turned into a Color
 * once, at construction. Parameters and properties share names; inside each initializer the name
 * refers to the constructor parameter. statusBar is an alias that is read again on each access.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The app's 19 colours, given by position as packed colour values (ColorPalettes builds them from
 * Java).
 */
class ColorScheme(
    background: Long,
    surface: Long,
    surfaceVariant: Long,
    divider: Long,
    textColor: Long,
    outline: Long,
    textSecondary: Long,
    iconColor: Long,
    content: Long,
    primary: Long,
    scrim: Long,
    disabled: Long,
    accent: Long,
    dialogBackground: Long,
    hint: Long,
    dialogText: Long,
    panel: Long,
    navigationBar: Long,
    foreground: Long,
) {
    /**
     * toULong keeps the Long's 64 bits as they are, so a packed value with the top bit set
     * (negative as a Long) reaches Color unchanged.
     */
    val background = Color(background.toULong())
    val surface = Color(surface.toULong())
    val surfaceVariant = Color(surfaceVariant.toULong())
    val divider = Color(divider.toULong())
    val textColor = Color(textColor.toULong())
    val outline = Color(outline.toULong())
    val textSecondary = Color(textSecondary.toULong())
    val iconColor = Color(iconColor.toULong())
    val content = Color(content.toULong())
    val primary = Color(primary.toULong())
    val scrim = Color(scrim.toULong())
    val disabled = Color(disabled.toULong())
    val accent = Color(accent.toULong())
    val dialogBackground = Color(dialogBackground.toULong())
    val hint = Color(hint.toULong())
    val dialogText = Color(dialogText.toULong())
    val panel = Color(panel.toULong())
    val navigationBar = Color(navigationBar.toULong())
    val foreground = Color(foreground.toULong())

    /** The status bar shows the app's background. */
    val statusBar get() = background
}
