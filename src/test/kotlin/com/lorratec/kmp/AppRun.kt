package com.lorratec.kmp

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.tooling.CompositionGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerType
import app.data.json.SessionInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.startup.InitializationProvider
import device.MediaStoreProvider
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
@OptIn(ExperimentalComposeUiApi::class)
object AppRun {
    /**
     * Nanoseconds handed to the scene; it must grow for animations to move on.
     */
    private var frameTime = 0L

    /** Starts SplashActivity, lets its second pass and follows the intent it starts. */
    fun start(): Pair<SplashActivity, MainActivity> {
        // Android creates the content providers that the manifest declares as the app starts.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.lorratec.kmp.androidx-startup")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        frame(splash)
        // 1.1 s of main-looper time, a little over the splash's second.
        idle(1100)
        val next = shadowOf(splash).nextStartedActivity
        // Fails naming the intent if the splash started anything but MainActivity.
        check(next.component?.className == MainActivity::class.java.name) { "Splash started $next" }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        settle(main)
        return splash to main
    }

    /** Starts the app on the device's photos, goes through onboarding and answers the gallery's permission request. */
    fun startInGallery(folder: File, granted: Boolean = true): MainActivity = start().second.also { main ->
        photos(folder)
        // The wizard's three steps, as OnboardingTest walks them.
        listOf("Next", "Next", "Get started").forEach { click(main, it) }
        answerPermissions(main, granted)
    }

    /** Follows the intent that the activity started last to the activity it names, as Android would. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val next = shadowOf(from).nextStartedActivity
        // A missing intent fails here too, naming null.
        check(next?.component?.className == type.name) { "Started $next" }
        return Robolectric.buildActivity(type, next).setup().get().also { settle(it) }
    }

    /** Presses the system back button. */
    fun back(activity: Activity) {
        activity.onBackPressed()
        settle(activity)
    }

    /** Sets the slider on show to value, as a user's drag or an accessibility service would. */
    fun setProgress(activity: Activity, value: Float) {
        // The first slider in tree order; with none shown, first() throws.
        nodes(activity).first { it.config.getOrNull(SemanticsActions.SetProgress) != null }.config[SemanticsActions.SetProgress].action!!.invoke(value)
        settle(activity)
    }

    /** Shares a file to the app as another app would: ACTION_SEND with the file as EXTRA_STREAM. */
    fun share(file: File): ExternalEditorActivity {
        val intent = Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        val activity = Robolectric.buildActivity(ExternalEditorActivity::class.java, intent).setup().get()
        settle(activity)
        return activity
    }

    fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    /** Draws a frame of the activity's scene; with a file name, writes it as a PNG there. */
    fun frame(activity: Activity, file: File? = null) {
        // Half a second per frame: 500,000,000 ns.
        frameTime += 500_000_000L
        val image = (activity as ComponentActivity).scene!!.render(frameTime)
        // Creates the folders the PNG goes in first.
        file?.apply { parentFile.mkdirs() }?.writeBytes(image.encodeToData()!!.bytes)
    }

    fun texts(activity: Activity): List<String> = nodes(activity).flatMap {
        // Nodes with no text give nothing.
        it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text }
    }

    /** The device's photos: a folder whose sub-folders are albums, served by the media store. */
    fun photos(folder: File) {
        // The folder is set before the provider is registered, as the provider is what reads it.
        MediaStoreProvider.folder = folder
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
    }

    /** Writes albums of photos (a few coloured shapes on a grey ground) of the given size to folder. */
    fun samplePhotos(folder: File, albums: Map<String, Int>, width: Int = 400, height: Int = 300): File {
        val colors = listOf(Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW, Color.MAGENTA)
        var n = 0
        albums.forEach { (album, count) ->
            repeat(count) {
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                Canvas(bitmap).apply {
                    drawColor(Color.GRAY)
                    // n runs across albums, so the rectangle's colour cycles through all five
                    // colours.
                    drawRect(0f, 0f, width / 2f, height / 2f, Paint().apply { color = colors[n % colors.size] })
                    drawCircle(width * 0.75f, height * 0.75f, height / 5f, Paint().apply { color = Color.WHITE })
                }
                // ++n before use: names run photo1, photo2, ... across all albums, never
                // restarting per album.
                val file = File(folder, "$album/photo${++n}.jpg").apply { parentFile.mkdirs() }
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
                // One minute later per photo, so the last written is the newest.
                file.setLastModified(1_700_000_000_000L + n * 60_000L)
            }
        }
        return folder
    }

    /** Answers the permission request the activity made last: granted, or refused. */
    fun answerPermissions(activity: Activity, granted: Boolean) {
        // With no request made, nothing is answered.
        val request = shadowOf(activity).lastRequestedPermission ?: return
        // Granted first, so a permission check after the result agrees with it.
        if (granted) shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // One result per requested permission, all the same.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        settle(activity)
    }

    fun contentDescriptions(activity: Activity): List<String> = nodes(activity).flatMap {
        it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    /**
     * Clicks the node that shows text (or has it as content description), or holds a node that does;
     * waits up to ten seconds of frames for it to show, as work on other threads may take that.
     */
    fun click(activity: Activity, text: String) {
        fun find() = nodes(activity).firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text)
        }
        // What loads off the main thread (a thumbnail, say) may show a little later.
        repeat(10) { if (find() == null) settle(activity) }
        val node = find() ?: error("Nothing shows $text")
        var target: SemanticsNode? = node
        // A text node often has no click action itself; its nearest clickable ancestor does.
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        // Fails here if no ancestor is clickable.
        target!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle(activity)
    }

    /** Where the node that shows text (or has it as content description) lies, in pixels. */
    fun bounds(activity: Activity, text: String): Rect = nodes(activity).first { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text)
    }.boundsInRoot

    /** Taps the screen at a position, in pixels. */
    fun tap(activity: Activity, x: Float, y: Float) = drag(activity, x, y, x, y)

    /** Drags a finger from one position to another, in pixels, in ten moves. */
    fun drag(activity: Activity, fromX: Float, fromY: Float, toX: Float, toY: Float) {
        val scene = (activity as ComponentActivity).scene!!
        scene.sendPointerEvent(PointerEventType.Press, Offset(fromX, fromY), type = PointerType.Touch)
        // Ten equal moves: from x 600 to 100, each moves 50 px.
        for (step in 1..10) {
            scene.sendPointerEvent(PointerEventType.Move, Offset(fromX + (toX - fromX) * step / 10, fromY + (toY - fromY) * step / 10), type = PointerType.Touch)
        }
        scene.sendPointerEvent(PointerEventType.Release, Offset(toX, toY), type = PointerType.Touch)
        settle(activity)
    }

    /** What read gives once it gives expected, or what it gives after some ten seconds of frames. */
    fun <T> awaited(activity: Activity, expected: T, read: () -> T): T {
        // A read that throws, as before its view exists, counts as not yet.
        repeat(50) { if (runCatching(read).getOrNull() == expected) return expected else settle(activity) }
        // The last read is unguarded, so its value or exception reaches the test's assert.
        return read()
    }

    /** Lets a second of frames pass, giving work on other threads the time to come back. */
    fun settle(activity: Activity) = repeat(10) {
        Thread.sleep(10)
        idle(100)
        frame(activity)
    }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        // A dialog or popup has its own owner, so all owners are walked.
        val owners = (activity as ComponentActivity).scene!!.semanticsOwners
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            all += node
            node.children.forEach(::walk)
        }
        // The unmerged tree, so each text stands as its own node.
        owners.forEach { walk(it.unmergedRootSemanticsNode) }
        return all
    }

    /** Opens a route as a deep link from outside would: the activity's NavHostController navigates there. */
    fun navigate(activity: Activity, route: Any) {
        fun field(owner: Any, name: String): Any {
            var type: Class<*> = owner.javaClass
            // Climbs to the superclass that declares the field; if none does, it runs past Object
            // and throws.
            while (type.declaredFields.none { it.name == name }) type = type.superclass
            return type.getDeclaredField(name).apply { isAccessible = true }.get(owner)
        }
        val composition = field(field((activity as ComponentActivity).scene!!, "scene"), "composition")
        // Kotlin gives an internal member's getter a $module suffix.
        val composer = composition.javaClass.getMethod("getComposer\$runtime").invoke(composition) as Composer
        fun find(groups: Iterable<CompositionGroup>): NavHostController? = groups.firstNotNullOfOrNull { group ->
            group.data.filterIsInstance<NavHostController>().firstOrNull() ?: find(group.compositionGroups)
        }
        // The first NavHostController held in the composition, depth-first; none found throws.
        find(composer.compositionData.compositionGroups)!!.navigate(route)
        settle(activity)
    }

    /** A new process for the app, as after Android ended it: the next start makes all anew. */
    fun stop() = stopKoin()

    /** Starts the app's process again: what it stored on the device stays, Koin and the Application start anew. */
    fun restart() {
        stopKoin()
        // The same Application's onCreate: stored preferences and files stay.
        RuntimeEnvironment.getApplication().onCreate()
    }

    /** Leaves on the device what a crash of the app's previous run leaves for the analytics SDK: its session and log. */
    fun storeCrash(session: SessionInfo, log: String) {
        // The previous session, with no last events.
        val batch = """{"session":${Json.encodeToString(SessionInfo.serializer(), session)},"lastEvents":[]}"""
        // commit writes before returning, so the restart reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(SessionStoreHolder.PREFS, 0).edit()
            .putString(SessionStoreHolder.PREVIOUS_SESSION, batch).putString(SessionStoreHolder.CRASH_LOG, log).commit()
    }

    /** Waits (up to 20 s) until the analytics server's stand-in has received what [done] looks for. */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        // Polls real time, as the server answers on its own threads.
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(100)
        // Checked once more after the deadline, so a late arrival still passes.
        check(done()) { "The analytics server did not receive it" }
    }

    fun printReceived(gateway: GatewayStandIn) {
        println("The analytics server's stand-in received:")
        // Bodies cut to 300 characters.
        gateway.received.forEach { println("  ${it.method} ${it.path} ${it.body.take(300)}") }
    }
}
