/*
 * Builds the lower part of a wizard step inside a parent Column: a progress indicator, the step
 * title and one action button. The labels come from the currentStep state passed in. The step
 * list, the last-step check and the advance action come from the view model. On every step but the
 * last, the button calls viewModel.nextStep(), and on the last it calls onCompleteCallback
 * instead.
 */
package app.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import app.steps.OnboardingStep
import app.ui.buttons.OutlinedActionButton
import app.ui.buttons.PrimaryButton
import app.ui.theme.ColorPalettes
import app.ui.theme.TextStyles
import app.widgets.StepProgressIndicator

/**
 * Layout standard per i wizard steps.
 * Stateless: riceve i dati come parametri.
 */
@Composable
fun ColumnScope.WizardStepLayout(
    viewModel: OnboardingViewModel,
    onCompleteCallback: () -> Unit,
    currentStep: MutableState<OnboardingStep>
) {
    Column(
        modifier = Modifier.padding(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val steps = viewModel.steps
        // The total is the highest step index plus one, so indices 0, 1 and 2 give a total of 3
        // with the current index marked. An empty steps list makes maxOf throw
        // NoSuchElementException.
        StepProgressIndicator(
            Modifier.padding(top = 24.dp),
            8.dp,
            Color.White,
            Color.White.copy(alpha = 0.3f),
            currentStep.value.index,
            steps.maxOf { it.index } + 1
        )

        // Header Title
        val stepTitle = stringResource(currentStep.value.labelRes).uppercase()
        // minLines and maxLines are both 3, so the title always takes three lines of height and
        // the button below keeps its place across steps. Longer titles are cut to three lines.
        Text(
            text = stepTitle,
            modifier = Modifier.padding(horizontal = 24.dp).fillMaxWidth(),
            color = ColorPalettes.localColorScheme.current.accent,
            textAlign = TextAlign.Center,
            maxLines = 3,
            minLines = 3,
            style = TextStyles.heading1.copy(
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 28.sp
            )
        )

        // L'ultimo step mostra il pulsante di completamento
        if (viewModel.currentStep.value != steps.last()) {
            // Which button shows depends on viewModel.currentStep, not on the currentStep
            // parameter, so both must hold the same step for the label and the action to match.
            PrimaryButton(
                modifier = Modifier.padding(horizontal = 32.dp).fillMaxWidth(),
                text = stringResource(currentStep.value.actionLabelRes),
                onClick = { viewModel.nextStep() }
            )
        } else {
            OutlinedActionButton(
                modifier = Modifier.padding(horizontal = 32.dp).fillMaxWidth(),
                text = stringResource(currentStep.value.actionLabelRes),
                borderWidth = 2.dp,
                borderColor = Color.White,
                contentColor = Color.White,
                onClick = { onCompleteCallback() }
            )
        }
    }
}
