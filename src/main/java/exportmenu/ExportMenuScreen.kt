package exportmenu

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The export screen's menu: Root lists the options, whose rows open the routes "frame", "corner" and "shadow". */
@Serializable
sealed class ExportMenuScreen {
    /**
     * SerialName fixes Root's route name apart from this class's name and package.
     */
    @Serializable
    @SerialName("com.screenshot.editor.ui.export.navigation.ExportMenuScreen.Root")
    object Root : ExportMenuScreen()
}
