/*
 * Builds the app's root UI: a theme from ThemePresenter's colour scheme wrapped around a
 * navigation host whose start screen depends on a stored onboarding flag. AppTheme publishes the
 * colours through a composition local and through Material's colour scheme, then draws a full-size
 * surface. AppNavHost reads the flag once, picks MainRoute or OnboardingRoute, and passes a
 * remembered graph builder to NavHost.
 */
package host

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.navigation.AppGraphBuilder
import app.navigation.support.DefaultEnterTransition
import app.navigation.support.DefaultExitTransition
import app.onboarding.MainRoute
import app.onboarding.OnboardingRoute
import app.onboarding.OnboardingViewModel
import app.prefs.ReadBooleanTask
import app.session.AppController
import app.ui.theme.ColorPalettes
import kotlinx.coroutines.runBlocking
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import presentation.ThemePresenter
import kotlin.coroutines.EmptyCoroutineContext

/** The app's screens under the app theme. */
@Composable
fun HostContent() {
    AppTheme { AppNavHost() }
}

/**
 * The app theme: the colour scheme that ThemePresenter holds, Material colours and a surface of its
 * background.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Reading colorScheme.value from the derived state subscribes this composable, so when the
    // dark flag changes the whole tree recomposes with the new palette.
    val colors = koinInject<ThemePresenter>().colorScheme.value
    CompositionLocalProvider(ColorPalettes.localColorScheme provides colors) {
        // Only background and onBackground are replaced; Material's other colours stay as they are
        // in the enclosing MaterialTheme's scheme.
        MaterialTheme(colorScheme = MaterialTheme.colorScheme.copy(background = colors.surface, onBackground = colors.textColor)) {
            Surface(Modifier.fillMaxSize(), color = colors.background, contentColor = colors.textColor, content = content)
        }
    }
}

@Composable
fun AppNavHost(navController: NavHostController = rememberNavController()) {
    val context = LocalContext.current
    val viewModel: OnboardingViewModel = koinViewModel()
    val appController: AppController = koinInject()
    val preferences = viewModel.preferences
    // Read once: a start destination that changes later (a theme switch recomposes all) would
    // build a new graph and reset the back stack.
    val completedOnboarding =
        remember { runBlocking(EmptyCoroutineContext, ReadBooleanTask(preferences, "CompletedOnboarding", false)) }
    // A stored true starts at MainRoute; false, the value handed to the read above, starts at
    // OnboardingRoute.
    val startDestination: Any = if (completedOnboarding) MainRoute else OnboardingRoute
    val enterTransition = remember { DefaultEnterTransition() }
    val exitTransition = remember { DefaultExitTransition() }
    // Keyed on its four inputs, the builder is created again only when one of them changes, so
    // recomposition alone does not give NavHost a new graph builder.
    val graphBuilder = remember(navController, viewModel, appController, context) {
        AppGraphBuilder(navController, viewModel, appController, context)
    }
    NavHost(
        navController = navController,
        startDestination = startDestination,
        enterTransition = enterTransition,
        exitTransition = exitTransition,
        builder = graphBuilder,
    )
}

