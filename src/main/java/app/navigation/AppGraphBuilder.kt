package app.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.albums.GalleryScreen
import app.editor.EditorScreen
import app.export.PreviewState
import app.onboarding.MainRoute
import app.onboarding.OnboardingRoute
import app.onboarding.OnboardingViewModel
import app.onboarding.StepSwitcherContent
import app.onboarding.WizardStepLayout
import app.purchase.sync.CustomerInfoSink
import app.ui.options.Paywall
import effects.PaywallScreen
import app.session.AppController
import destinations.PhotoEvent
import effects.SettingScreen
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import ui.settings.SettingsScreen

/**
 * The app's navigation graph: the first-run wizard, the gallery (the main screen), the editor, the
 * settings and the paywall.
 */
class AppGraphBuilder(
    private val navController: NavHostController,
    private val viewModel: OnboardingViewModel,
    private val appController: AppController,
    private val context: Context,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable<OnboardingRoute> {
            // The step's art fills what the title and button leave free.
            Column(Modifier.fillMaxSize()) {
                Box(Modifier.fillMaxWidth().weight(1f)) {
                    // Animates between steps whenever currentStep changes.
                    AnimatedContent(viewModel.currentStep.value) { StepSwitcherContent(it) }
                }
                WizardStepLayout(viewModel, ::completeOnboarding, viewModel.currentStep)
            }
        }
        builder.composable<MainRoute> {
            val billing: CustomerInfoSink = koinInject()
            // Premium means at least one entitlement status; collectAsState recomposes the gallery
            // when that changes.
            val premium = billing._entitlementStatuses.collectAsState().value.isNotEmpty()
            // The photo route carries the album id and the photo's uri as a string.
            GalleryScreen(premium, onPremiumClick = { navController.navigate(PaywallScreen) }) { albumId, photo ->
                navController.navigate(PhotoEvent(albumId, photo.uri.toString()))
            }
        }
        editorDestination(builder) { navController.popBackStack() }
        builder.composable<SettingScreen> { SettingsScreen(navController::popBackStack) }
        builder.composable<PaywallScreen> { Paywall(onClose = { navController.popBackStack() }) }
    }

    /** Stores that the wizard is done and opens the main screen, with the wizard gone from back. */
    private fun completeOnboarding() {
        // The flag is written first, so the main screen opens only after the commit returns.
        viewModel.viewModelScope.launch {
            viewModel.preferences.putBoolean("CompletedOnboarding", true)
            // inclusive removes the wizard itself too, so back from the main screen does not
            // return to it.
            navController.navigate(MainRoute) { popUpTo<OnboardingRoute> { inclusive = true } }
        }
    }
}

/** The editor, on the photo its route names; onClose leaves it, its save opens the export screen. */
fun editorDestination(builder: NavGraphBuilder, onClose: () -> Unit) {
    builder.composable<PhotoEvent> {
        val context = LocalContext.current
        val export = koinInject<PreviewState>()
        // The editor's save hands its result to the shared PreviewState, which stores it and
        // starts the export activity.
        EditorScreen(onClose) { bitmap, pending, steps, size -> export.export(context, bitmap, pending, steps, size) }
    }
}
