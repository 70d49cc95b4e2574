// Stand-in for androidx.lifecycle:lifecycle-process's ProcessLifecycleOwner (an AAR that no registry here serves):
// the app process's lifecycle, created with the app and started while one of its activities is started.
package androidx.lifecycle

import android.app.Activity
import android.app.ActivityThread
import android.app.Application
import android.os.Bundle

/**
 * ON_STOP comes as soon as the last activity stops, and ON_RESUME and ON_PAUSE never come, unlike
 * the library, which sends pause and stop 700 ms late.
 */
class ProcessLifecycleOwner private constructor() : LifecycleOwner {
    private val registry = LifecycleRegistry.createUnsafe(this)
    private var started = 0

    override val lifecycle: Lifecycle get() = registry

    private fun attach(app: Application) {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                if (started++ == 0) registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            }

            override fun onActivityStopped(activity: Activity) {
                if (--started == 0) registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    companion object {
        private val owner by lazy { ProcessLifecycleOwner().apply { attach(ActivityThread.currentApplication()) } }

        @JvmStatic
        fun get(): LifecycleOwner = owner
    }
}
