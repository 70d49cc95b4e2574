package app.ui.options

import android.app.Activity
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.editor.PaywallLoading
import app.editor.PurchaseError
import dev.chrisbanes.haze.HazeState
import org.koin.androidx.compose.koinViewModel

/**
 * The paywall route: SelectionDialogContent over the view model's packages and deal. The CTA buys
 * the selected package, the first link restores purchases, close and the second link return. A
 * purchase or restore that fails shows its message.
 */
@Composable
fun Paywall(onClose: () -> Unit) {
    val viewModel: PaywallViewModel = koinViewModel()
    // Purchasing needs an Activity; this cast throws if the context is any other kind.
    val activity = LocalContext.current as Activity
    val options by viewModel.options.collectAsState()
    val selected by viewModel.selectedPackage.collectAsState()
    val discount by viewModel.discountPackage.collectAsState()
    val allowFallback by viewModel.allowFallback.collectAsState()
    val fallbackText by viewModel.fallbackText.collectAsState()
    val purchaseState by viewModel.purchaseState.collectAsState()
    val hazeState = remember { HazeState() }
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on the state, so each new error shows its message once. A null message shows an empty
    // snackbar.
    LaunchedEffect(purchaseState) {
        (purchaseState as? PurchaseError)?.let { snackbarHostState.showSnackbar(it.exception.message.orEmpty()) }
    }
    // The overlay shows while the state is PaywallLoading, which a restore that found purchases
    // also sets. The title click buys, and onClose follows only a purchase that subscribes.
    // SelectionDialogContent returns a content function, which is called here with the scaffold's
    // padding.
    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { innerPadding ->
        SelectionDialogContent(
            hazeState = hazeState,
            visible = purchaseState is PaywallLoading,
            onNavigateBack = onClose,
            selectedOption = selected,
            onTitleClick = { viewModel.purchase(activity, onClose) },
            options = options,
            allowFallback = allowFallback,
            fallbackOption = discount,
            fallbackText = fallbackText,
            onOptionSelected = { viewModel.selectedPackage.value = it },
            // A restore that found purchases returns; one that found none stays to say so.
            onPrimaryAction = { viewModel.restorePurchases({ if (viewModel.purchaseState.value is PaywallLoading) onClose() }, {}) },
            onSecondaryAction = onClose,
        )(innerPadding)
    }
}
