package adjust

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The colour adjustments, in the order of the adjustment pipeline. */
@Serializable
@SerialName("com.screenshot.editor.domain.filter.AdjustmentType")
enum class AdjustmentType { BRIGHTNESS, CONTRAST, SATURATION, VIBRANCE, CURVES, HUE }
