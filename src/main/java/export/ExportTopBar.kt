package export

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ads.show.AppDependencies
import app.editor.PaywallLoading
import app.editor.ReporterConfig
import app.export.ExportViewModel
import app.export.TextButtonLabel
import app.purchase.sync.EntitlementStatus
import app.ui.theme.ColorPalettes
import effects.UiPreferences

/**
 * The export screen's top bar: an empty title, back, and the save and share buttons with a divider
 * between them. Unless the subscription state (actions) makes the user premium, a save or share
 * asks the screen's ad controller (appDependencies) for an ad first and goes on after it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExportTopBar(
    onBackPressed: () -> Unit,
    appDependencies: AppDependencies,
    actions: List<EntitlementStatus>,
    context: Context,
    state: ReporterConfig,
    viewModel: ExportViewModel,
    uiPrefs: UiPreferences,
) {
    val colors = ColorPalettes.localColorScheme.current
    TopAppBar(
        title = { Text("", color = colors.foreground, style = MaterialTheme.typography.titleLarge) },
        modifier = Modifier.fillMaxWidth(),
        navigationIcon = { IconButton(onBackPressed) { Icon(Icons.Filled.ArrowBack, null) } },
        actions = {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // Keyed on everything the lambda captures, so the button never saves with stale
                // values.
                val save = remember(appDependencies, actions, context, state, viewModel, uiPrefs) {
                    { afterAd(appDependencies, actions) { savePhoto(context, state, viewModel, uiPrefs, share = false) } }
                }
                TextButton(save) { TextButtonLabel.PRIMARY.Content() }
                // A 1 dp by 14 dp divider between the two buttons.
                Box(Modifier.width(1.dp).height(14.dp).background(colors.outline.copy(alpha = 0.7f)))
                // Same keys as save, so share is rebuilt under the same conditions.
                val share = remember(appDependencies, actions, context, state, uiPrefs, viewModel) {
                    { afterAd(appDependencies, actions) { savePhoto(context, state, viewModel, uiPrefs, share = true) } }
                }
                TextButton(share) { TextButtonLabel.SECONDARY.Content() }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = colors.background,
            scrolledContainerColor = colors.foreground,
            navigationIconContentColor = colors.foreground,
            titleContentColor = colors.foreground,
            actionIconContentColor = colors.foreground,
        ),
    )
}

/** A premium user's save goes at once; anyone else's when the ad asked for is over, or none is loaded. */
private fun afterAd(appDependencies: AppDependencies, actions: List<EntitlementStatus>, save: () -> Unit) {
    // Any entitlement in the list counts as premium and skips the ad.
    if (actions.isNotEmpty()) return save()
    // Set before the ad is asked for, so the ad's end finds this save waiting.
    appDependencies.onAdFinished = save
    appDependencies.setAdShowing(true)
}

/**
 * Saves the loaded photo, framed as the screen shows it, to the gallery; to share, hands the saved
 * photo to the app the user picks.
 */
private fun savePhoto(context: Context, state: ReporterConfig, viewModel: ExportViewModel, uiPrefs: UiPreferences, share: Boolean) {
    // Without a loaded photo, nothing is saved or shared.
    val photo = (state as? PaywallLoading)?.data as Bitmap? ?: return
    // The save may recycle what it is given.
    val copy = photo.copy(Bitmap.Config.ARGB_8888, true)
    // The vignette is worked out from the copy that is saved.
    uiPrefs.save(context, copy, viewModel.vignetteSettings(copy)) { uri ->
        if (share && uri != null) {
            val send = Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, uri)
            // A null title leaves the chooser's title to the system.
            context.startActivity(Intent.createChooser(send, null))
        }
    }
}
