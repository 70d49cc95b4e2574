package unnamed

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.navigation.editorDestination
import destinations.PhotoEvent
import editor.Editor
import host.AppTheme
import org.koin.compose.koinInject
import presentation.ThemePresenter
import theme.ThemeColor

/**
 * Keeps the window in step with the theme: each composition hands the current theme colour and
 * dark flag to statusBarColorUpdate. With an id, it shows the editor, under the theme, on the photo
 * the editor opened under that id; leaving the editor leaves the activity.
 */
@Composable
fun ThemedScreen(id: Long? = null, activity: Activity, statusBarColorUpdate: (ThemeColor, Boolean) -> Unit) {
    val presenter = koinInject<ThemePresenter>()
    // Reading the value recomposes this screen on a theme switch, so the side effect runs again.
    val darkTheme = presenter.darkTheme.value
    // Runs after each composition that succeeds.
    SideEffect { statusBarColorUpdate(presenter.themeColor, darkTheme) }
    // Without an id, only the window colours are kept in step and nothing is shown.
    if (id != null) {
        val photo = koinInject<Editor>().photoUri(id)
        AppTheme {
            NavHost(rememberNavController(), PhotoEvent(null, photo.toString())) {
                editorDestination(this) { activity.finish() }
            }
        }
    }
}
