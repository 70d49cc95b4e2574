// Stand-in for Android Compose's LocalContext (not in the Compose desktop jars): setContent provides
// the activity.
package androidx.compose.ui.platform

import android.content.Context
import androidx.compose.runtime.staticCompositionLocalOf

val LocalContext = staticCompositionLocalOf<Context> { error("CompositionLocal LocalContext not present") }
