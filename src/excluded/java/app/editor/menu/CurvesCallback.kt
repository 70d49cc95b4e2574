package app.editor.menu

import app.adjustment.AdjustmentState
import app.adjustment.AdjustmentType
import app.filter.CurveData

/**
 * Bundles the four curve point lists into CurveData, applies it as a CURVES adjustment and
 * forwards the result.
 */
class CurvesCallback(
    private val onAction: (Any?) -> Unit,
    private val stateHolder: AdjustmentState,
) : (List<*>, List<*>, List<*>, List<*>) -> Unit {
    override fun invoke(
        rgb: List<*>,
        red: List<*>,
        green: List<*>,
        blue: List<*>,
    ) {
        onAction(
            stateHolder.applyAdjustment(
                AdjustmentType.CURVES,
                CurveData(rgb, red, green, blue),
            ),
        )
    }
}
