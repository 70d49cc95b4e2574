package app.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * The app's text styles, for Kotlin callers (TextStyles.java, whose TextStyle constructors Java can't
 * call, is kept in src/excluded/java).
 */
object TextStyles {
    /**
     * Styles with nothing set inherit every attribute from the surrounding text.
     */
    val heading1 = TextStyle()
    val base = TextStyle()
    val body1 = TextStyle(fontSize = 16.sp)
    val label = TextStyle()
    val p16On24 = TextStyle(fontSize = 16.sp, lineHeight = 24.sp)
}
