package app.editor.menu

import adjust.AdjustmentType
import android.content.res.Configuration
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import androidx.savedstate.SavedState
import androidx.savedstate.read
import androidx.savedstate.write
import app.editor.ActionDispatcher
import app.editor.AdjustViewModel
import app.editor.EditAction
import app.editor.EditorViewModel
import app.editor.EventBus
import app.editor2.EditorMenuScreen
import app.filter.BrightnessAdjustment
import app.filter.ColorAdjustment
import app.filter.ContrastAdjustment
import app.filter.HueAdjustment
import app.filter.SaturationAdjustment
import app.filter.VibranceAdjustment
import app.ui.theme.ColorPalettes
import app.ui.theme.TextStyles
import gpu.EditorImageView
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import org.koin.androidx.compose.koinViewModel
import photoeditor.edit.Adjustment
import photoeditor.edit.Curves
import photoeditor.edit.EditTool
import photoeditor.edit.Hue
import kotlin.reflect.typeOf

/** A tap on a colour tool opens its screen; any other tool goes on to onOtherTool (ToolDispatch). */
class AdjustmentDispatch(val navController: NavHostController, val onOtherTool: (EditTool) -> Unit) : (EditTool) -> Unit {
    /**
     * The type check runs first, so a tool that is an Adjustment opens the LUT screen even if it
     * also matches a case below.
     */
    override fun invoke(tool: EditTool) = when (tool) {
        is Adjustment -> navController.navigate(EditorMenuScreen.AdjustmentLut(tool.channel))
        Hue.HUE -> navController.navigate(EditorMenuScreen.Hue)
        Curves.CURVES -> navController.navigate(EditorMenuScreen.Curves)
        else -> onOtherTool(tool)
    }
}

/** The shown value of the adjustment that the route opened. */
class AdjustmentValueText(val adjust: Any?, val route: Any?) : () -> Any? {
    override fun invoke(): Any? {
        // The route must be an AdjustmentLut and adjust an AdjustViewModel; anything else throws
        // ClassCastException.
        val adjustmentType = (route as EditorMenuScreen.AdjustmentLut).adjustmentType
        val holder = adjust as AdjustViewModel
        // An adjustment type missing from the map throws IllegalArgumentException instead
        // of yielding null.
        val adjustment = holder.adjustments[adjustmentType]
            ?: throw IllegalArgumentException("Invalid adjustment type")
        return adjustment.displayValue
    }
}

/** An AdjustmentType in a route, by its name. */
private val adjustmentTypeNavType = object : NavType<AdjustmentType>(false) {
    // Stored by the enum constant's name.
    override fun put(bundle: SavedState, key: String, value: AdjustmentType) = bundle.write { putString(key, value.name) }
    override fun get(bundle: SavedState, key: String): AdjustmentType? = bundle.read { AdjustmentType.valueOf(getString(key)) }
    // valueOf throws IllegalArgumentException for a name that matches no constant.
    override fun parseValue(value: String) = AdjustmentType.valueOf(value)
}

/** The colour tools' screens in the editor's menu: the four LUT adjustments, hue and curves. */
fun NavGraphBuilder.adjustmentScreens(navController: NavHostController, editor: EditorViewModel, imageView: () -> EditorImageView?) {
    // AdjustmentType is not a built-in argument type, so the typed route needs this map to store
    // and read it.
    composable<EditorMenuScreen.AdjustmentLut>(mapOf(typeOf<AdjustmentType>() to adjustmentTypeNavType)) {
        AdjustmentScreen(it.toRoute(), navController, editor, imageView)
    }
    composable<EditorMenuScreen.Hue> {
        // Hue reuses the slider screen with a route built here, so AdjustmentValueText still gets
        // an AdjustmentLut.
        AdjustmentScreen(EditorMenuScreen.AdjustmentLut(AdjustmentType.HUE), navController, editor, imageView)
    }
    composable<EditorMenuScreen.Curves> {
        // Taken from this back-stack entry's store, so each visit to the screen gets its own
        // AdjustViewModel.
        val adjust: AdjustViewModel = koinViewModel()
        // Ends in Unit, since popBackStack returns a Boolean and the callbacks expect () -> Unit.
        val close = { navController.popBackStack(); Unit }
        val apply = remember(editor) { ActionDispatcher(editor, EventBus(navController), 0) }
        CurvesScreen(isPortrait(), remember(adjust) { CurvesCallback({ apply(it as EditAction) }, adjust) }, close, close)
    }
}

@Composable
private fun isPortrait() = LocalContext.current.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

/**
 * A slider adjustment's screen: its value as the filter shows it over the FilterScreen. Each value
 * of the slider is set on the type's filter, which the photo shows until the screen closes; apply
 * makes the value a step of the editor's history, cancel and discard just close.
 */
@Composable
private fun AdjustmentScreen(route: EditorMenuScreen.AdjustmentLut, navController: NavHostController, editor: EditorViewModel, imageView: () -> EditorImageView?) {
    val adjust: AdjustViewModel = koinViewModel()
    val type = route.adjustmentType
    val valueText = remember(adjust) { AdjustmentValueText(adjust, route) }
    // displayValue must be a String; anything else throws ClassCastException.
    var shown by remember { mutableStateOf(valueText() as String) }
    val apply = remember(editor) { ActionDispatcher(editor, EventBus(navController), 0) }
    val close = { navController.popBackStack(); Unit }
    // On leaving, whether after apply or cancel, the view gets a plain pass-through filter and the
    // preview filter is dropped.
    DisposableEffect(imageView) { onDispose { imageView()?.setFilter(GPUImageFilter()) } }
    // A type without a title throws IllegalArgumentException, and one without a range
    // NoSuchElementException, instead of drawing an empty screen.
    val title = adjust.titles[type] ?: throw IllegalArgumentException("Invalid adjustment type")
    val adjustment = listOf<ColorAdjustment>(
        BrightnessAdjustment.INSTANCE, ContrastAdjustment.INSTANCE, HueAdjustment.INSTANCE,
        SaturationAdjustment.INSTANCE, VibranceAdjustment.INSTANCE,
    ).first { it.type == type }
    Column {
        val colors = ColorPalettes.localColorScheme.current
        Text(shown, Modifier.fillMaxWidth(), colors.textColor, style = TextStyles.body1, textAlign = TextAlign.Center)
        FilterScreen(
            isPortrait(), stringResource(title), adjustment,
            { value ->
                imageView()?.setFilter(adjust.adjustments.getValue(type).withValue(value).baseFilter)
                shown = valueText() as String
            },
            { close() }, { apply(adjust.applyAdjustment(type, it)) }, close,
        )
    }
}
