// Stand-in for androidx.activity.compose.rememberLauncherForActivityResult (an AAR that no registry
// here serves): registers the contract with the activity once and always calls the latest onResult.
package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext

@Composable
fun <I, O> rememberLauncherForActivityResult(
    contract: ActivityResultContract<I, O>,
    onResult: (O) -> Unit,
): ActivityResultLauncher<I> {
    val currentOnResult = rememberUpdatedState(onResult)
    val activity = LocalContext.current as ComponentActivity
    // Stays registered after disposal; the library unregisters it.
    return remember(activity) { activity.registerForActivityResult(contract) { currentOnResult.value(it) } }
}
