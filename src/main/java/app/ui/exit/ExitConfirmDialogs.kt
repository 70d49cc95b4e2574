/*
 * Builds an export screen with an exit confirmation dialog, plus a null-aware encoding helper. The
 * composable gathers injected objects and view models, collects their flows as state, and lays out
 * a Scaffold with a top bar, export content and a snackbar host. ExitDialog is composed after the
 * Scaffold and shares the remembered AppDependencies, whose confirm action runs the injected
 * ExitJob. Side effects request an in-app review once and show an export message whenever the done
 * flag changes.
 */
package app.ui.exit

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.rememberNavController
import app.R
import app.ads.show.AppDependencies
import app.ads.show.ExitDialog
import exitactions.ExitJob
import exitactions.ExitOptionsEffect
import app.ads.InterstitialAdType
import app.ads.RewardedAdType
import app.ads.RewardedInterstitialAdType
import export.ExportContent
import export.ExportTopBar
import app.export.ExportViewModel
import export.requestInAppReview
import export.showExportMessage
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.Encoder
import androidx.activity.compose.LocalActivity
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import effects.UiPreferences as UiPrefsViewModel
import toolbar.ResultContract
import app.purchase.sync.CustomerInfoSink

object ExitConfirmDialogs {

    @Composable
    fun ExitConfirmDialog(
        viewModel: ExportViewModel,
        onBackPressed: () -> Unit
    ) {
        val context: Context = LocalContext.current
        val sink: CustomerInfoSink = koinInject()
        val uiPrefs: UiPrefsViewModel = koinViewModel()
        val navController = rememberNavController()
        // Each collected flow recomposes the screen when it emits a new value.
        val state by viewModel.uiState.collectAsState()
        val saving by uiPrefs.saving.collectAsState()
        val showMessage by uiPrefs.done.collectAsState()
        val actions by sink._entitlementStatuses.collectAsState()
        val snackbarHostState = remember { SnackbarHostState() }
        // Throws IllegalArgumentException when no Activity is provided to this composition, since
        // AppDependencies is built with it.
        val activity: Activity = requireNotNull(LocalActivity.current)
        val exitJob: ExitJob = koinInject()
        val scope = rememberCoroutineScope()
        val exitTitle = stringResource(R.string.exit_title)
        val exitMsg = stringResource(R.string.exit_message)
        // Remembered without keys, so it is built once with the strings read on the first pass;
        // later recompositions keep the same instance, title and message.
        val appDependencies = remember {
            AppDependencies(scope, activity).apply {
                title.value = exitTitle
                message.value = exitMsg
                onConfirm = {
                    exitJob.execute()
                }
            }
        }

        rememberLauncherForActivityResult(ResultContract(0)) { }

        // While this is composed, system back presses go to onBackPressed instead of the default
        // handling.
        BackHandler {
            onBackPressed()
        }

        // Keyed on Unit, so the review request runs once when the screen enters composition, not
        // on each recomposition.
        LaunchedEffect(Unit) {
            requestInAppReview(context)
        }

        // Restarts whenever showMessage changes, cancelling any run still in progress for the
        // previous value.
        LaunchedEffect(showMessage) {
            showExportMessage(snackbarHostState, context, uiPrefs, showMessage)
        }

        // ExitOptionsEffect takes the ads by type, so their order here does not matter.
        ExitOptionsEffect(null, arrayOf(InterstitialAdType(), RewardedInterstitialAdType(), RewardedAdType()))

        // The content receives the Scaffold's inner padding so it is laid out clear of the top
        // bar.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                ExportTopBar(onBackPressed, appDependencies, actions, context, state, viewModel, uiPrefs)
            },
            snackbarHost = {
                SnackbarHost(snackbarHostState)
            }
        ) { innerPadding ->
            ExportContent(state, saving, navController, innerPadding)
        }

        ExitDialog(appDependencies)
    }

    // Serializers that accept null encode the value themselves; otherwise null is written explicitly
    @OptIn(ExperimentalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> Encoder.encodeOptional(serializer: SerializationStrategy<T>, value: T?) {
        if (serializer.descriptor.isNullable) {
            // The unchecked cast only widens the type to T?, so the nullable serializer can handle
            // null itself.
            encodeSerializableValue(serializer as SerializationStrategy<T?>, value)
        } else {
            if (value == null) {
                // A non-nullable serializer never receives null; the encoder writes the null
                // marker directly instead.
                encodeNull()
            } else {
                encodeSerializableValue(serializer, value)
            }
        }
    }
}
