package app.ads.show

import androidx.activity.compose.BackHandler
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import app.ui.theme.ColorPalettes

/** Back asks with the dialog, back again or cancel dismisses it; confirm runs onConfirm. */
@Composable
fun ExitDialog(dependencies: AppDependencies) {
    var visible by dependencies.visible
    BackHandler { visible = !visible }
    if (!visible) return
    val colors = ColorPalettes.localColorScheme.current
    AlertDialog(
        onDismissRequest = { visible = false },
        confirmButton = {
            TextButton({
                visible = false
                dependencies.onConfirm()
            }) { Text(stringResource(android.R.string.ok), color = colors.accent) }
        },
        dismissButton = { TextButton({ visible = false }) { Text(stringResource(android.R.string.cancel), color = colors.accent) } },
        title = { Text(dependencies.title.value) },
        text = { Text(dependencies.message.value) },
        containerColor = colors.dialogBackground,
        titleContentColor = colors.dialogText,
        textContentColor = colors.dialogText,
    )
}
