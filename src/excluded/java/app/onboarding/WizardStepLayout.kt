/*
 * Lays out the body of Scaffold-hosted screens. One composable hands the screen state and two
 * callbacks to ScreenContent. The other stacks the current wizard step, an optional loading
 * overlay and a bottom navigation bar in a column. Both take the Scaffold's inner padding. The
 * wizard body reads its step and loading flags from MutableState holders, so changing those values
 * recomposes it.
 */
package app.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.content.ScreenContent
import app.navigation.BottomNavigationItems
import app.navigation.NavigationController
import app.screens.ScreenController
import app.state.ScreenState
import app.steps.OnboardingStep
import app.ui.buttons.OutlinedActionButton
import app.ui.buttons.PrimaryButton
import app.ui.loading.LoadingIndicator
import app.ui.support.NavigationBarContainer
import app.ui.theme.LocalAppColors
import app.ui.theme.TextStyles
import app.widgets.StepProgressIndicator

/**
 * Contenuto dello Scaffold: applica il padding interno allo schermo.
 */
@Composable
fun ScaffoldScreenBody(
    innerPadding: PaddingValues,
    screenState: ScreenState,
    inputState: MutableState<String>,
    controller: ScreenController
) {
    // The content fills the screen inside the Scaffold insets. Each text change is written
    // straight into inputState, and every action is forwarded unchanged to controller.onAction.
    ScreenContent(
        Modifier.fillMaxSize().padding(innerPadding),
        screenState,
        { inputState.value = it },
        { controller.onAction(it) }
    )
}

/**
 * Corpo del wizard: contenuto dello step, indicatore di caricamento e barra di navigazione.
 */
@Composable
fun WizardScaffoldBody(
    innerPadding: PaddingValues,
    currentStep: MutableState<OnboardingStep>,
    isLoading: MutableState<Boolean>,
    navigationController: NavigationController
) {
    // Only the top inset is applied here, and the bottom of the column is taken by the navigation
    // bar container.
    Column(
        modifier = Modifier.fillMaxSize().padding(top = innerPadding.calculateTopPadding())
    ) {
        // Weight 1f gives this box all the height left after the navigation bar is measured, so
        // the bar stays pinned at the bottom.
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            BoxWithConstraints(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                StepContent(currentStep)
            }
            // The indicator is drawn after the step content inside the same Box, so it sits
            // centered on top of that content for as long as isLoading is true.
            if (isLoading.value) {
                LoadingIndicator(Modifier.align(Alignment.Center))
            }
        }
        NavigationBarContainer(containerColor = LocalAppColors.current.background) {
            BottomNavigationItems(navigationController)
        }
    }
}
