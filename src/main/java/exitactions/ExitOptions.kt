package exitactions

import androidx.compose.runtime.Composable

/** What the exit may show first; the three the export screen names. */
sealed class ExitOption

class FirstExitOption : ExitOption()

class SecondExitOption : ExitOption()

class ThirdExitOption : ExitOption()

/**
 * Readies the options for the exit. They stand for the app's full-screen ad kinds, which come with
 * the ads (compare SwitchLambda 16's preparation); until then there is nothing to ready.
 */
@Composable
fun ExitOptionsEffect(holder: Any?, options: Array<ExitOption>) {
}
