// Stand-in for androidx.core.splashscreen (an AAR that no registry here serves): the system splash
// is the window's own; the stand-in keeps the condition that holds it on screen.
package androidx.core.splashscreen

import android.app.Activity

class SplashScreen private constructor() {
    fun interface KeepOnScreenCondition {
        fun shouldKeepOnScreen(): Boolean
    }

    var keepOnScreenCondition: KeepOnScreenCondition? = null
        private set

    fun setKeepOnScreenCondition(condition: KeepOnScreenCondition) {
        // Only stored here; the library checks it before each frame is drawn.
        keepOnScreenCondition = condition
    }

    companion object {
        fun Activity.installSplashScreen(): SplashScreen = SplashScreen()
    }
}
