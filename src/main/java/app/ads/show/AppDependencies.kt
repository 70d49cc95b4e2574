package app.ads.show

import android.app.Activity
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope

/** A screen's dialog: its title and message, whether it shows, and what its confirm runs. */
class AppDependencies(val scope: CoroutineScope, val activity: Activity) {
    val title = mutableStateOf("")
    val message = mutableStateOf("")
    val visible = mutableStateOf(false)
    var onConfirm: () -> Unit = {}
}
