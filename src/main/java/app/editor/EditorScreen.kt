/*
 * Builds the photo editor screen in Compose and hands the edited photo back through onSave.
 * EditorScreen reads the view model's history, render state, applying flag and panel requests as
 * state, and passes them to the top bar, the photo panel, the tool menu and the history panel. The
 * photo lives in an EditorImageView kept in a one-slot array, which the AndroidView factory fills
 * when it creates the view; the panel's effect loop and the menu both reach the view through that
 * slot. Edit effects flow from the view model's actionChannel to the view, and the view reports
 * back through handlers built on the view model. On save, cloneLatestBitmap copies the preview, or
 * the loaded photo when there is none, before calling onSave.
 */
package app.editor

import android.graphics.Bitmap
import android.util.Log
import android.util.Size
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.NavDestination.Companion.hasRoute
import app.editor.actions.FilterAction
import app.editor2.EditorMenuScreen
import app.history.HistoryState
import app.ui.theme.ColorPalettes
import app.ui.theme.TextStyles
import gpu.EditorImageView
import org.koin.androidx.compose.koinViewModel

/**
 * The editor: a top bar (back, undo, redo, history, save), the photo, and the tool menu under it;
 * the history panel slides over them when asked for. onSave gets a copy of the edited photo, whether
 * the photo loaded whole, the applied steps and the photo's size.
 */
@Composable
fun EditorScreen(onClose: () -> Unit, onSave: (Bitmap?, Boolean, List<Any>, Size) -> Unit) {
    val viewModel: EditorViewModel = koinViewModel()
    val colors = ColorPalettes.localColorScheme.current
    val history by viewModel.effects.collectAsState()
    val render by viewModel.renderFlow.collectAsState()
    val applying by viewModel.applying.collectAsState()
    // Starts as ProcessEventContinuation and restarts only when the view model changes; the
    // history panel below shows only while this holds DecodedImage.
    val panelEvent by produceState<ItemAnimator>(ProcessEventContinuation, viewModel) { StateForwardingJob(this, viewModel) }
    val menuNavController = rememberNavController()
    val menuEntry by menuNavController.currentBackStackEntryAsState()
    // A plain one-slot array rather than state, so filling it when the view is created causes no
    // recomposition. Readers such as the effect loop and the menu's lambda look it up when they
    // need it and get null until the view exists.
    val imageView = remember { arrayOfNulls<EditorImageView>(1) }
    Box(Modifier.fillMaxSize().background(colors.background)) {
        Column(Modifier.fillMaxSize()) {
            // Each callback is remembered per view model, so the top bar gets the same instances
            // on every recomposition.
            EditorTopBar(
                history, onClose,
                remember(viewModel) { ActionCallback(viewModel, 3) },
                remember(viewModel) { ActionCallback(viewModel, 4) },
                remember(viewModel) { ActionCallback(viewModel, 5) },
            ) { cloneLatestBitmap(viewModel, history, onSave) }
            // Takes the height left over after the top bar and the menu.
            Box(Modifier.weight(1f).fillMaxWidth()) {
                // The photo is shown only once the render state is PaywallLoading with non-null
                // data, and that data must be a Bitmap for the cast to succeed.
                val original = (render as? PaywallLoading)?.data as Bitmap?
                if (original != null) {
                    // Cropping is on only while the menu's current destination is the Crop route;
                    // before the menu has a back stack entry it is off.
                    EditorPanel(viewModel, original, menuEntry?.destination?.hasRoute<EditorMenuScreen.Crop>() == true, imageView)
                }
                // Drawn after the photo so it lies over it and takes its touches while the photo
                // loads or an edit is being applied.
                if (render is PhotoLoading || applying) LoadingOverlay(Modifier.fillMaxSize(), colors.accent)
            }
            Box(Modifier.fillMaxWidth().background(colors.surface)) {
                // The lambda reads the slot at call time, so the menu sees the view once the
                // factory has made it.
                EditorMenu(menuNavController, viewModel) { imageView[0] }
            }
        }
        // Placed after the column in the same Box, so the panel is drawn over the whole editor.
        if (panelEvent == DecodedImage) {
            HistoryPanel(
                history,
                remember(viewModel) { ActionCallback(viewModel, 0) },
                remember(viewModel) { EditorActionHandler(viewModel, 5) },
                remember(viewModel) { EditorActionHandler(viewModel, 6) },
                remember(viewModel) { ActionCallback(viewModel, 6) },
            )
        }
    }
}

/** Back, undo, redo and history, enabled as the history allows, and save. */
@Composable
private fun EditorTopBar(history: HistoryState, onBack: () -> Unit, onUndo: () -> Unit, onRedo: () -> Unit, onHistory: () -> Unit, onSave: () -> Unit) {
    val tint = ColorPalettes.localColorScheme.current.iconColor
    Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
        IconButton(onBack) { Icon(Icons.Filled.ArrowBack, "Back", tint = tint) }
        Row {
            // A disabled button also gets its icon dimmed to 0.3 alpha; redo and history follow
            // the same rule.
            IconButton(onUndo, enabled = history.canUndo) { Icon(Icons.Filled.KeyboardArrowLeft, "Undo", tint = tint.copy(alpha = if (history.canUndo) 1f else 0.3f)) }
            IconButton(onRedo, enabled = history.canRedo) { Icon(Icons.Filled.KeyboardArrowRight, "Redo", tint = tint.copy(alpha = if (history.canRedo) 1f else 0.3f)) }
            IconButton(onHistory, enabled = history.historyAvailable) { Icon(Icons.Filled.List, "History", tint = tint.copy(alpha = if (history.historyAvailable) 1f else 0.3f)) }
        }
        IconButton(onSave) { Icon(Icons.Filled.Check, "Save", tint = tint) }
    }
}

/**
 * The photo in its image view. The view reports its work to applying and its new images to the
 * preview; the editor's effects are played on it as they come.
 */
@Composable
private fun EditorPanel(viewModel: EditorViewModel, original: Bitmap, cropping: Boolean, holder: Array<EditorImageView?>) {
    // Remembered per view model so the view keeps the same listeners across recompositions.
    val applyingCallback = remember(viewModel) { EditorActionHandler(viewModel, 0) }
    val bitmapCallback = remember(viewModel) { EditorActionHandler(viewModel, 1) }
    // The factory runs once, when the view is created; the update block below runs on each
    // recomposition and pushes the current cropping flag.
    AndroidView(
        factory = {
            EditorImageView(it).apply {
                loadingListener = applyingCallback
                bitmapListener = bitmapCallback
                setNewImage(original)
            }.also { holder[0] = it }
        },
        modifier = Modifier.fillMaxSize(),
    ) {
        it.setCropping(cropping)
    }
    LaunchedEffect(viewModel) {
        // Loops over the channel for as long as the effect runs; it is cancelled and restarted
        // only if the view model changes.
        for (effect in viewModel.actionChannel) {
            // An effect that arrives before the view exists is consumed and dropped, not kept for
            // later.
            val target = holder[0] ?: continue
            when (effect) {
                is ActionSent -> target.showPreview(effect.action)
                is ActionApplied -> target.applyEditAction(effect.action)
                // Both step-list effects show the photo again with the steps now applied.
                is FiltersDiscarded -> target.applyActions(original, effect.actions.toList())
                is FiltersRestored -> target.applyActions(original, effect.actions.toList())
            }
        }
    }
}

/**
 * The steps so far: a tap on an applied one takes back those after it, a tap on an undone one
 * brings it back with those before it; reset all takes every step back.
 */
@Composable
private fun HistoryPanel(history: HistoryState, onDismiss: () -> Unit, onApplied: (Any?) -> Unit, onUndone: (Any?) -> Unit, onResetAll: () -> Unit) {
    val colors = ColorPalettes.localColorScheme.current
    // A tap on the scrim outside the sheet dismisses the panel.
    Box(Modifier.fillMaxSize().background(colors.scrim).clickable(onClick = onDismiss), contentAlignment = Alignment.BottomCenter) {
        Column(Modifier.fillMaxWidth().background(colors.surface).clickable(enabled = false) {}.padding(16.dp)) {
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                IconButton(onResetAll) { Icon(Icons.Filled.Refresh, "Reset all", tint = colors.iconColor) }
                IconButton(onDismiss) { Icon(Icons.Filled.Check, "Close", tint = colors.iconColor) }
            }
            LazyColumn {
                // Applied steps are listed first at full opacity, then undone steps dimmed to 0.4;
                // each item is cast to EditAction, so both lists must hold only those.
                items(history.appliedActions) { HistoryStep(it as EditAction, 1f) { onApplied(it) } }
                items(history.undoneActions) { HistoryStep(it as EditAction, 0.4f) { onUndone(it) } }
            }
        }
    }
}

@Composable
private fun HistoryStep(action: EditAction, alpha: Float, onClick: () -> Unit) {
    // The alpha dims the whole row, icon and texts together.
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(8.dp).alpha(alpha), verticalAlignment = Alignment.CenterVertically) {
        Image(painterResource(action.icon), null, Modifier.size(24.dp))
        Text(stringResource(action.title), Modifier.padding(start = 12.dp), ColorPalettes.localColorScheme.current.textColor, style = TextStyles.body1)
        // Only filter steps show a value, taken from the filter's displayValue.
        if (action is FilterAction) Text(action.filter.displayValue, Modifier.padding(start = 12.dp), ColorPalettes.localColorScheme.current.textColor, style = TextStyles.body1)
    }
}

/** A copy of the edited photo (the loaded one while nothing is rendered) for onSave. */
private fun cloneLatestBitmap(editorViewModel: EditorViewModel, editState: HistoryState, callback: (Bitmap?, Boolean, List<Any>, Size) -> Unit) {
    var source: Any? = editorViewModel.previewBitmap.value
    var bitmap: Bitmap? = null
    // A missing or recycled preview falls back to the loaded photo, if any.
    if (source == null || (source as Bitmap).isRecycled) {
        val renderState = editorViewModel.renderState.value
        source = if (renderState is PaywallLoading) renderState.data else null
    }
    // Checked again because the fallback may itself be null or recycled.
    if (source != null && !(source as Bitmap).isRecycled) {
        val config = source.config
        // A source whose config is null is not copied, and onSave then gets a null bitmap.
        if (config != null) {
            // A mutable copy with the same config, so the caller holds its own pixels apart from
            // the preview bitmap.
            bitmap = source.copy(config, true)
        }
    } else {
        Log.d("dev.tag", "cloneLatestBitmap: No valid bitmap found")
    }
    // onSave is called in every case, with a null bitmap when no copy was made.
    callback.invoke(bitmap, editorViewModel.hasPendingChanges, editState.appliedActions, editorViewModel.previewSize)
}

/**
 * Fills the area the caller's modifier gives it and centres a spinner in the colour passed in.
 */
@Composable
fun LoadingOverlay(modifier: Modifier, color: Color) {
    Box(
        // Consumes clicks so that the content below can't be touched.
        modifier = modifier.clickable(interactionSource = null, indication = null, onClick = {}),
        contentAlignment = Alignment.Center,
    ) {
        // A transparent track and butt caps leave only the moving arc visible.
        CircularProgressIndicator(
            modifier = Modifier,
            color = color,
            strokeWidth = 4.dp,
            trackColor = Color.Transparent,
            strokeCap = StrokeCap.Butt,
        )
    }
}
