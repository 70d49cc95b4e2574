package com.screenshot.editor.ui.export

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import app.ads.ConsentHolder
import app.export.ExportViewModel
import app.ui.exit.ExitConfirmDialogs
import exitactions.ExitJob
import host.AppTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The export screen, under the app theme. Leaving it clears the export and finishes: back from the
 * top bar, or the exit dialog's confirm (ExitJob). It gathers the user's consent to its ads first.
 */
class ExportActivity : ComponentActivity() {
    private val consentHolder by inject<ConsentHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Consent is asked for on every onCreate, before the content is set.
        consentHolder.gatherConsent(this)
        setContent {
            val viewModel: ExportViewModel = koinViewModel()
            val exitJob: ExitJob = koinInject()
            // This collects only while the content is composed. With no replay, an exit asked for
            // while nothing collects is lost.
            LaunchedEffect(exitJob) { exitJob.exits.collect { leave(viewModel) } }
            AppTheme {
                // Remembered per view model, so recomposition hands the dialog the same lambda.
                ExitConfirmDialogs.ExitConfirmDialog(viewModel, remember(viewModel) { { leave(viewModel) } })
            }
        }
    }

    /**
     * Both ways out clear the export before finishing.
     */
    private fun leave(viewModel: ExportViewModel) {
        viewModel.clearExport()
        finish()
    }
}
