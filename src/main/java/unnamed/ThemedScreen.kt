package unnamed

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import org.koin.compose.koinInject
import presentation.ThemePresenter
import theme.ThemeColor

/**
 * Keeps the window in step with the theme: each composition hands the current theme colour and
 * dark flag to statusBarColorUpdate. id names a photo the editor opened for this screen.
 */
@Composable
fun ThemedScreen(id: Long? = null, platformUtil: Activity, statusBarColorUpdate: (ThemeColor, Boolean) -> Unit) {
    val presenter = koinInject<ThemePresenter>()
    val darkTheme = presenter.darkTheme.value
    SideEffect { statusBarColorUpdate(presenter.themeColor, darkTheme) }
}
