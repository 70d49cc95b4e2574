// Stand-in for androidx.activity.compose.setContent (an AAR that no registry here serves): composes
// into a Compose desktop ImageComposeScene of the display's size, on the main Looper, with the
// Android locals that the content reads.
package androidx.activity.compose

import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Density
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.savedstate.compose.LocalSavedStateRegistryOwner
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * parent is ignored, unlike the library, which composes under it.
 */
fun ComponentActivity.setContent(parent: CompositionContext? = null, content: @Composable () -> Unit) {
    val metrics = resources.displayMetrics
    scene?.close()
    scene = ImageComposeScene(
        metrics.widthPixels,
        metrics.heightPixels,
        Density(metrics.density),
        Handler(Looper.getMainLooper()).asCoroutineDispatcher(),
    ) {
        CompositionLocalProvider(
            LocalContext provides this,
            LocalActivity provides this,
            LocalLifecycleOwner provides this,
            LocalViewModelStoreOwner provides this,
            LocalSavedStateRegistryOwner provides this,
            content = content,
        )
    }
}
