package app.ui.theme

import androidx.compose.ui.text.TextStyle

/**
 * The app's text styles, for Kotlin callers (TextStyles.java, whose TextStyle constructors Java can't
 * call, is kept in src/excluded/java).
 */
object TextStyles {
    val heading1 = TextStyle()
}
