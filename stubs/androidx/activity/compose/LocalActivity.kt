// Stand-in for androidx.activity.compose.LocalActivity (an AAR that no registry here serves): the
// activity that setContent composes for (null outside one, as in the library).
package androidx.activity.compose

import android.app.Activity
import androidx.compose.runtime.staticCompositionLocalOf

val LocalActivity = staticCompositionLocalOf<Activity?> { null }
