package app.ads.show

import android.app.Activity
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope

/**
 * A screen's dialog and ads: the dialog's title and message, whether it shows, and what its confirm
 * runs; whether an ad is asked for (or showing), and what goes on after it.
 */
class AppDependencies(val scope: CoroutineScope, val activity: Activity) {
    val title = mutableStateOf("")
    val message = mutableStateOf("")
    val visible = mutableStateOf(false)
    /**
     * Runs when the dialog is confirmed. OK copies it into onAdFinished, so it runs only after the
     * ad.
     */
    var onConfirm: () -> Unit = {}
    val adShowing = mutableStateOf(false)

    /**
     * JvmField exposes this as a plain field to Java, with no getter or setter.
     */
    @JvmField
    var onAdFinished: () -> Unit = {}

    fun isVisible() = visible.value

    fun setAdShowing(showing: Boolean) {
        adShowing.value = showing
    }
}
