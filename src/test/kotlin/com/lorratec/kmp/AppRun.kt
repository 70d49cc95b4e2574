package com.lorratec.kmp

import android.app.Activity
import androidx.activity.ComponentActivity
import app.data.json.SessionInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import io.ellarix.gateway.GatewayStandIn
import jobs.SessionStoreHolder
import kotlinx.serialization.json.Json
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** Runs the app as Android would from its launcher, and reads what its activities show. */
object AppRun {
    private var frameTime = 0L

    /** Starts SplashActivity, lets its second pass and follows the intent it starts. */
    fun start(): Pair<SplashActivity, MainActivity> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        frame(splash)
        idle(1100)
        val next = shadowOf(splash).nextStartedActivity
        check(next.component?.className == MainActivity::class.java.name) { "Splash started $next" }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        settle(main)
        return splash to main
    }

    fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    /** Draws a frame of the activity's scene; with a file name, writes it as a PNG there. */
    fun frame(activity: Activity, file: File? = null) {
        frameTime += 500_000_000L
        val image = (activity as ComponentActivity).scene!!.render(frameTime)
        file?.apply { parentFile.mkdirs() }?.writeBytes(image.encodeToData()!!.bytes)
    }

    fun texts(activity: Activity): List<String> = nodes(activity).flatMap {
        it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text }
    }

    /** Clicks the node that shows text, or holds a node that does. */
    fun click(activity: Activity, text: String) {
        val node = nodes(activity).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        var target: SemanticsNode? = node
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        target!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle(activity)
    }

    /** Lets a second of frames pass, giving work on other threads the time to come back. */
    fun settle(activity: Activity) = repeat(10) {
        Thread.sleep(10)
        idle(100)
        frame(activity)
    }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        val owners = (activity as ComponentActivity).scene!!.semanticsOwners
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            all += node
            node.children.forEach(::walk)
        }
        owners.forEach { walk(it.unmergedRootSemanticsNode) }
        return all
    }

    fun stop() = stopKoin()

    /** Starts the app's process again: what it stored on the device stays, Koin and the Application start anew. */
    fun restart() {
        stopKoin()
        RuntimeEnvironment.getApplication().onCreate()
    }

    /** Leaves on the device what a crash of the app's previous run leaves for the analytics SDK: its session and log. */
    fun storeCrash(session: SessionInfo, log: String) {
        val batch = """{"session":${Json.encodeToString(SessionInfo.serializer(), session)},"lastEvents":[]}"""
        RuntimeEnvironment.getApplication().getSharedPreferences(SessionStoreHolder.PREFS, 0).edit()
            .putString(SessionStoreHolder.PREVIOUS_SESSION, batch).putString(SessionStoreHolder.CRASH_LOG, log).commit()
    }

    /** Waits (up to 20 s) until the analytics server's stand-in has received what [done] looks for. */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(100)
        check(done()) { "The analytics server did not receive it" }
    }

    fun printReceived(gateway: GatewayStandIn) {
        println("The analytics server's stand-in received:")
        gateway.received.forEach { println("  ${it.method} ${it.path} ${it.body.take(300)}") }
    }
}
