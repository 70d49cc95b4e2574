/*
 * Registers six routes on the given builder: Main, Dimensions, Tools, Adjustment, Curves and
 * Levels. Each uses DefaultRouteTransition and a content object wrapped by d0.d_2 under its own
 * key. The constructor's callbacks are spread across these screens under different parameter
 * names, so levelsContent, exportContent and histogramContent each reach several screens. Only
 * Route.Adjustment is registered with a type map entry, for AdjustmentType.
 */
package app.editor.menu

import app.adjustment.AdjustmentState
import app.adjustment.AdjustmentType
import app.editor.home.MainScreenContent
import app.navigation.Route
import kotlin.reflect.typeOf
import l2.D_2
import l2.w_2
import l2.y_2

class NavGraphContent(
    private val navController: y_2,
    private val curvesContent: (Any?) -> Unit,
    private val levelsContent: (Any?) -> Unit,
    private val histogramContent: (Any?) -> Unit,
    private val onBack: () -> Unit,
    private val exportContent: (Any?) -> Unit,
    private val imageSize: Long,
    private val stateHolder: AdjustmentState,
    private val isPortrait: Boolean,
    private val overlayContent: (Any?) -> Unit,
) : (w_2) -> Unit {
    override fun invoke(builder: w_2) {
        // navController and curvesContent are used only by the Main screen.
        val mainContent = MainScreenContent(navController, curvesContent)
        val mainLambda = d0.d_2(-1797256478, mainContent, true)
        val noTypeMap = emptyMap<Any, Any>()
        H4.h_2.w(builder, Route.Main::class, noTypeMap, DefaultRouteTransition, mainLambda)
        // Passed through AnimatedHostContent and then DimensionsMenuContent, levelsContent drives
        // both the dismiss action and the size click. histogramContent and onBack feed the reset
        // ChainedAction, exportContent feeds the option callback, and imageSize feeds the label.
        val dimensionsContent = AnimatedHostContent(levelsContent, histogramContent, onBack, exportContent, imageSize)
        val dimensionsLambda = d0.d_2(-2025145575, dimensionsContent, true)
        H4.h_2.w(builder, Route.Dimensions::class, noTypeMap, DefaultRouteTransition, dimensionsLambda)
        // levelsContent fills curvesProvider here, so it is again the function wrapped for
        // dismiss. ToolsScreenContent then receives exportContent, levelsContent, histogramContent
        // and onBack.
        val toolsContent = AnimatedCurvesContent(levelsContent, exportContent, histogramContent, onBack)
        val toolsLambda = d0.d_2(-799479782, toolsContent, true)
        H4.h_2.w(builder, Route.Tools::class, noTypeMap, DefaultRouteTransition, toolsLambda)
        // The map pairs typeOf<AdjustmentType>() with a D_2 built from the Java class of
        // AdjustmentType.
        val adjustmentTypeMap = mapOf(typeOf<AdjustmentType>() to D_2(AdjustmentType::class.java))
        // levelsContent fills onBack, so it handles both dismiss and the right-hand control.
        // overlayContent fills onCancel and becomes the menu's reset callback.
        val adjustmentContent =
            AdjustmentScreenContent(levelsContent, stateHolder, isPortrait, exportContent, overlayContent)
        val adjustmentLambda = d0.d_2(426186011, adjustmentContent, true)
        H4.h_2.w(builder, Route.Adjustment::class, adjustmentTypeMap, DefaultRouteTransition, adjustmentLambda)
        // The Curves and Levels screens are built with the same arguments and differ only in the
        // leading 0 or 1.
        val curvesScreen =
            ToolMenuScreenContent(0, levelsContent, exportContent, overlayContent, stateHolder, isPortrait)
        val curvesLambda = d0.d_2(1651851804, curvesScreen, true)
        H4.h_2.w(builder, Route.Curves::class, noTypeMap, DefaultRouteTransition, curvesLambda)
        val levelsScreen =
            ToolMenuScreenContent(1, levelsContent, exportContent, overlayContent, stateHolder, isPortrait)
        val levelsLambda = d0.d_2(-1417449699, levelsScreen, true)
        H4.h_2.w(builder, Route.Levels::class, noTypeMap, DefaultRouteTransition, levelsLambda)
    }
}
