package app.navigation

import android.content.Context
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.onboarding.MainRoute
import app.onboarding.OnboardingRoute
import app.onboarding.OnboardingViewModel
import app.session.AppController

/**
 * The app's navigation graph: the first-run wizard and the main screen.
 */
class AppGraphBuilder(
    private val navController: NavHostController,
    private val viewModel: OnboardingViewModel,
    private val appController: AppController,
    private val context: Context,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable<OnboardingRoute> { }
        builder.composable<MainRoute> { }
    }
}
