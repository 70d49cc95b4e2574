/*
 * Defines the editor's bottom menu as a nested navigation graph. The root screen lists editTools,
 * and a tap goes to AdjustmentDispatch, which is given ToolDispatch. ToolDispatch opens the crop
 * or straighten screen, or sends an edit step at once for rotation and the two flips. The crop
 * screen previews ratios on the image view and then applies a CropAction. The straighten screen
 * previews each slider move and applies the final angle through StraightenApply. adjustmentScreens
 * adds more screens to the same graph, and MenuItem and MenuActions draw the rows and their cancel
 * and apply bar.
 */
package app.editor

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.R
import app.editor.actions.FlipHorizontalAction
import app.editor.actions.FlipVerticalAction
import app.editor.actions.FloatBox
import app.editor.actions.RotateAction
import app.editor.actions.CropAction
import app.editor2.EditorMenuScreen
import app.editor.menu.AdjustmentDispatch
import app.editor.menu.adjustmentScreens
import app.ui.theme.ColorPalettes
import app.ui.theme.TextStyles
import gpu.EditorImageView
import photoeditor.edit.Brightness
import photoeditor.edit.Contrast
import photoeditor.edit.Crop
import photoeditor.edit.Crop10x8Aspect
import photoeditor.edit.Crop16x9Aspect
import photoeditor.edit.Crop1x1Aspect
import photoeditor.edit.Crop3x4Aspect
import photoeditor.edit.Crop4x3Aspect
import photoeditor.edit.Crop4x6Aspect
import photoeditor.edit.Crop5x7Aspect
import photoeditor.edit.Crop6x4Aspect
import photoeditor.edit.Crop7x5Aspect
import photoeditor.edit.Crop8x10Aspect
import photoeditor.edit.Crop9x16Aspect
import photoeditor.edit.CropAspect
import photoeditor.edit.CropFreeAspect
import photoeditor.edit.CropGoldenLAspect
import photoeditor.edit.CropGoldenPAspect
import photoeditor.edit.CropOriginalAspect
import photoeditor.edit.Curves
import photoeditor.edit.EditTool
import photoeditor.edit.FlipHorizontal
import photoeditor.edit.FlipVertical
import photoeditor.edit.Hue
import photoeditor.edit.Rotation
import photoeditor.edit.Saturation
import photoeditor.edit.Straighten
import photoeditor.edit.Vibrance

/** The editor's tools, in the order the tool list shows them. */
val editTools: List<EditTool> = listOf(
    Crop.CROP, Straighten.STRAIGHTEN, Rotation.ROTATION, FlipHorizontal.FLIP_HORIZONTAL, FlipVertical.FLIP_VERTICAL,
    Brightness.BRIGHTNESS, Contrast.CONTRAST, Saturation.SATURATION, Vibrance.VIBRANCE, Hue.HUE, Curves.CURVES,
)

/** The crop ratios, in the order the crop screen shows them. */
val cropAspects: List<CropAspect> = listOf(
    CropFreeAspect.CROP_FREE, CropOriginalAspect.CROP_ORIGINAL, Crop1x1Aspect.CROP_1X1, Crop16x9Aspect.CROP_16X9,
    Crop4x3Aspect.CROP_4X3, Crop3x4Aspect.CROP_3X4, Crop9x16Aspect.CROP_9X16, Crop10x8Aspect.CROP_10X8,
    Crop8x10Aspect.CROP_8X10, Crop7x5Aspect.CROP_7X5, Crop5x7Aspect.CROP_5X7, Crop6x4Aspect.CROP_6X4,
    Crop4x6Aspect.CROP_4X6, CropGoldenLAspect.CROP_GOLDEN_L, CropGoldenPAspect.CROP_GOLDEN_P,
)

/** A tap on a tool of the list. */
class ToolDispatch(val navController: NavHostController, val onAction: (EditAction) -> Unit) : (EditTool) -> Unit {
    // Tools are compared against each constant in turn. Crop and straighten only navigate, and
    // each of the other three sends a new step with its own icon and title. Any other tool, such
    // as a colour adjustment, does nothing here.
    override fun invoke(tool: EditTool) {
        if (tool == Crop.CROP) {
            navController.navigate(EditorMenuScreen.Crop)
        } else if (tool == Straighten.STRAIGHTEN) {
            navController.navigate(EditorMenuScreen.Straighten)
        } else {
            if (tool == Rotation.ROTATION) {
                // Each tap builds a new action, so repeated taps add repeated steps.
                onAction.invoke(RotateAction(R.drawable.ic_rotate, R.string.rotate))
            } else if (tool == FlipHorizontal.FLIP_HORIZONTAL) {
                onAction.invoke(FlipHorizontalAction(R.drawable.ic_flip_horizontal, R.string.flip_horizontal))
            } else if (tool == FlipVertical.FLIP_VERTICAL) {
                onAction.invoke(FlipVerticalAction(R.drawable.ic_flip_vertical, R.string.flip_vertical))
            }
        }
    }
}

/** Applying the straightening angle. */
class StraightenApply(val onAction: (EditAction) -> Unit, val onDone: () -> Unit) : (Float) -> Unit {
    /**
     * The angle goes to onAction wrapped in a FloatBox. From the straighten screen, onDone pops
     * the back stack.
     */
    override fun invoke(angle: Float) {
        // The action is delivered before the follow-up callback in onDone runs.
        onAction.invoke(FloatBox(angle))
        onDone.invoke()
    }
}

/** The menu under the photo: the tool list, and the crop, straighten and colour tools' screens. */
@Composable
fun EditorMenu(navController: NavHostController, viewModel: EditorViewModel, imageView: () -> EditorImageView?) {
    // Remembered per view model, this EditorActionHandler (built with 3) receives the applied
    // steps from the tool list and from straighten. The straighten preview builds its own handler
    // with 2.
    val onAction = remember(viewModel) { EditorActionHandler(viewModel, 3) }
    NavHost(navController, EditorMenuScreen.Root) {
        composable<EditorMenuScreen.Root> {
            // The dispatcher is rebuilt only when navController changes, so recompositions keep
            // the same one.
            val dispatch = remember(navController) { AdjustmentDispatch(navController, ToolDispatch(navController, onAction)) }
            LazyRow(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                items(editTools) { tool -> MenuItem(tool.iconId, stringResource(tool.textId), true) { dispatch(tool) } }
            }
        }
        composable<EditorMenuScreen.Crop> {
            // The chosen ratio is remembered only inside this destination, so it resets to free
            // every time the crop screen is opened again.
            var selected by remember { mutableStateOf<CropAspect>(CropFreeAspect.CROP_FREE) }
            Column {
                LazyRow(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                    items(cropAspects) { aspect ->
                        MenuItem(aspect.iconId, stringResource(aspect.textId), aspect == selected) {
                            selected = aspect
                            // Each tap previews the ratio on the image view at once. When there is
                            // no view, the tap only moves the highlight.
                            imageView()?.applyCropRatio(aspect.ratio)
                        }
                    }
                }
                // Cancel pops back to the tool list. Apply sends a new CropAction through an
                // ActionDispatcher built with this view model and an EventBus over the nav
                // controller.
                MenuActions(onCancel = { navController.popBackStack() }) {
                    ActionDispatcher(viewModel, EventBus(navController), 0)(CropAction())
                }
            }
        }
        composable<EditorMenuScreen.Straighten> {
            // The angle starts at 0 each time the straighten screen opens.
            var angle by remember { mutableFloatStateOf(0f) }
            val onPreview = remember(viewModel) { EditorActionHandler(viewModel, 2) }
            Column {
                Text("%.1f°".format(angle), Modifier.align(Alignment.CenterHorizontally), ColorPalettes.localColorScheme.current.textColor, style = TextStyles.body1)
                // Each slider move sends the angle to the preview handler at once, within -45 to
                // 45 degrees. The label above shows it with one decimal, for example 12.3°.
                Slider(angle, { angle = it; onPreview(FloatBox(it)) }, Modifier.padding(horizontal = 16.dp), valueRange = -45f..45f)
                // Cancel first sets the preview back to 0° and then pops. Apply hands the final
                // angle to StraightenApply, which sends the step before the screen pops.
                MenuActions(onCancel = { onPreview(FloatBox(0f)); navController.popBackStack() }) {
                    StraightenApply(onAction) { navController.popBackStack() }(angle)
                }
            }
        }
        // adjustmentScreens adds further destinations to this same graph and shares its view model
        // and image view with them.
        adjustmentScreens(navController, viewModel, imageView)
    }
}

/** A tool or ratio of a menu row: its icon over its title, dimmed unless selected. */
@Composable
private fun MenuItem(icon: Int, title: String, selected: Boolean, onClick: () -> Unit) {
    // Because clickable comes first, the tap area includes the padding. The alpha dims the icon
    // and the title together to half opacity when the item is not selected.
    Column(
        Modifier.clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 4.dp).alpha(if (selected) 1f else 0.5f),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon has no content description, so the title below it names the item for
        // accessibility.
        Image(painterResource(icon), null, Modifier.size(32.dp))
        Text(title, color = ColorPalettes.localColorScheme.current.textColor, style = TextStyles.body1)
    }
}

/** A tool screen's cancel and apply, with what the screen shows between them. */
@Composable
fun MenuActions(onCancel: () -> Unit, middle: @Composable () -> Unit = {}, onApply: () -> Unit) {
    // SpaceBetween keeps cancel at the start, apply at the end, and middle (empty by default)
    // between them.
    Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
        val tint = ColorPalettes.localColorScheme.current.iconColor
        IconButton(onCancel) { Icon(Icons.Filled.Close, "Cancel", tint = tint) }
        middle()
        IconButton(onApply) { Icon(Icons.Filled.Check, "Apply", tint = tint) }
    }
}
