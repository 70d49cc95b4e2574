package app.editor

import adjust.AdjustmentType
import androidx.lifecycle.ViewModel
import app.adjust.Filter
import app.editor.actions.FilterAction
import photoeditor.edit.Brightness
import photoeditor.edit.Contrast
import photoeditor.edit.Curves
import photoeditor.edit.EditTool
import photoeditor.edit.Hue
import photoeditor.edit.Saturation
import photoeditor.edit.Vibrance

/**
 * The colour adjustments of the editor's menu: each type's filter, which its screen sets to show a
 * value on the photo, and the title of its tool. applyAdjustment makes a value into an edit step.
 */
class AdjustViewModel(val adjustments: Map<AdjustmentType, Filter>) : ViewModel() {
    private val tools: Map<AdjustmentType, EditTool> = mapOf(
        AdjustmentType.BRIGHTNESS to Brightness.BRIGHTNESS, AdjustmentType.CONTRAST to Contrast.CONTRAST,
        AdjustmentType.SATURATION to Saturation.SATURATION, AdjustmentType.VIBRANCE to Vibrance.VIBRANCE,
        AdjustmentType.CURVES to Curves.CURVES, AdjustmentType.HUE to Hue.HUE,
    )
    /**
     * The string resource id of each tool's title, by adjustment type.
     */
    val titles: Map<AdjustmentType, Int> = tools.mapValues { it.value.textId }

    /** The step of data (a value of the type's kind) under its tool's icon and title, with its own filter. */
    fun applyAdjustment(type: AdjustmentType, data: Any?): EditAction {
        // getValue throws for a type that has no entry. Every AdjustmentType is in tools, but
        // adjustments must hold the type too.
        val tool = tools.getValue(type)
        // clone gives the step its own filter, so values set later on the shared adjustment do not
        // change it.
        return FilterAction(tool.iconId, tool.textId, data, adjustments.getValue(type).withValue(data).clone())
    }
}
