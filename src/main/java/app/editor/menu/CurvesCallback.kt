/*
 * Turns a four-list curve edit into one action. The RGB, red, green and blue point lists are
 * bundled into CurveData and applied to the view model as AdjustmentType.CURVES. Whatever
 * applyAdjustment returns is then passed to onAction.
 */
package app.editor.menu

import adjust.AdjustmentType
import android.graphics.PointF
import app.editor.AdjustViewModel
import app.filter.CurveData

class CurvesCallback(
    private val onAction: (Any?) -> Unit,
    private val adjust: AdjustViewModel,
) : (List<PointF>, List<PointF>, List<PointF>, List<PointF>) -> Unit {
    override fun invoke(
        rgb: List<PointF>,
        red: List<PointF>,
        green: List<PointF>,
        blue: List<PointF>,
    ) {
        // applyAdjustment runs first, and onAction sees only its result. If applyAdjustment
        // throws, onAction is never called.
        onAction(
            adjust.applyAdjustment(
                AdjustmentType.CURVES,
                CurveData(rgb, red, green, blue),
            ),
        )
    }
}
