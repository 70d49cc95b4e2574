/*
 * Lists the editor menu's screens as one sealed, serializable hierarchy, so the screen shown can
 * be encoded and restored with kotlinx.serialization. Each object is encoded under the fixed name
 * in its SerialName. AdjustmentLut is the only screen that carries data, and
 * AdjustmentLutSerializer encodes it together with its adjustment type.
 */
package app.editor2

import adjust.AdjustmentType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The screens of the editor's menu, under the photo. */
@Serializable
sealed class EditorMenuScreen {
    /** The tool list. */
    @Serializable
    @SerialName("com.screenshot.editor.ui.editor.components.group.EditorMenuScreen.Root")
    object Root : EditorMenuScreen()

    /**
     * The SerialName, not the Kotlin class name, is what gets encoded, so renaming this object
     * leaves stored values decodable.
     */
    @Serializable
    @SerialName("com.screenshot.editor.ui.editor.components.group.EditorMenuScreen.Crop")
    object Crop : EditorMenuScreen()

    @Serializable
    @SerialName("com.screenshot.editor.ui.editor.components.group.EditorMenuScreen.Straighten")
    object Straighten : EditorMenuScreen()

    /** A colour adjustment's slider. */
    @Serializable(with = AdjustmentLutSerializer::class)
    data class AdjustmentLut(val adjustmentType: AdjustmentType) : EditorMenuScreen()

    @Serializable
    @SerialName("com.screenshot.editor.ui.editor.components.group.EditorMenuScreen.Hue")
    object Hue : EditorMenuScreen()

    @Serializable
    @SerialName("com.screenshot.editor.ui.editor.components.group.EditorMenuScreen.Curves")
    object Curves : EditorMenuScreen()
}
