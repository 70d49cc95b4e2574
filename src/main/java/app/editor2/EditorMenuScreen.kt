package app.editor2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The screens of the editor's menu, under the photo. */
@Serializable
sealed class EditorMenuScreen {
    /** The tool list. */
    @Serializable
    @SerialName("com.screenshot.editor.ui.editor.components.group.EditorMenuScreen.Root")
    object Root : EditorMenuScreen()

    @Serializable
    @SerialName("com.screenshot.editor.ui.editor.components.group.EditorMenuScreen.Crop")
    object Crop : EditorMenuScreen()

    @Serializable
    @SerialName("com.screenshot.editor.ui.editor.components.group.EditorMenuScreen.Straighten")
    object Straighten : EditorMenuScreen()
}
