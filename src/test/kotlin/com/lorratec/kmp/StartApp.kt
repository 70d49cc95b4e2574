package com.lorratec.kmp

import com.google.android.gms.ads.MobileAds
import com.screenshot.editor.ui.export.ExportActivity
import io.ellarix.gateway.GatewayStandIn
import io.ellarix.sdk.EllarixSDK
import effects.SettingScreen
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.io.File

/**
 * README's start command: launches the app from its launcher activity as a user would, walks the
 * first-run wizard to the gallery, answers the photo permission, opens the paywall (a card, the
 * purchase, restore, close), browses the albums, opens a photo in
 * the editor and edits it (the colour tools, rotate, crop 1:1, undo, redo, history, save), frames and saves it on the
 * export screen that the save opens, leaves that through its exit dialog, opens the settings (nothing
 * in the app leads there: the host navigates, as a deep link would) and turns the dark theme off,
 * starts the app again in a new process, shares a photo to it as another app would, and writes what
 * each activity shows to target/screens/.
 *
 * The host's part comes from system properties: photos (a folder whose sub-folders are albums;
 * two sample albums when none is given), permission (granted unless "refused"), share (the file
 * shared; the first photo when none is given) and failAds (ad unit ids whose loads fail).
 *
 * The analytics server's stand-in is up before the app starts; what it received is printed last.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    /**
     * Relative to the working directory.
     */
    private val dir = File("target/screens")
    /**
     * Numbers the screen files in the order taken.
     */
    private var shot = 1

    @After
    fun tearDown() = AppRun.stop()

    companion object {
        val gateway = GatewayStandIn()

        @JvmStatic
        @BeforeClass
        fun startGateway() {
            gateway.start()
        }
    }

    private fun show(activity: android.app.Activity, name: String) {
        // Spaces in names become dashes in file names.
        AppRun.frame(activity, File(dir, "${shot++}-$name.png".replace(' ', '-')))
        println("$name shows: " + AppRun.texts(activity) + " " + AppRun.contentDescriptions(activity) +
            ", status bar #" + Integer.toHexString(activity.window.statusBarColor))
    }

    /**
     * The export screen that the editor's save opened: a frame ratio, a background, corner and
     * shadow, save (the snackbar tells), then back asks to leave and OK leaves.
     */
    private fun exportAndLeave(export: ExportActivity) {
        show(export, "export")
        AppRun.click(export, "Frame")
        AppRun.click(export, "1:1")
        show(export, "export after 1:1")
        // The third background chip, at the bottom of the menu: 16 dp in, 40 dp wide, 8 dp apart.
        val dp = export.resources.displayMetrics.density
        // Chips step 48 dp (40 wide, 8 apart): 16 + 2 x 48 + 20 = 132 dp, the third chip's centre,
        // 36 dp above the bottom.
        AppRun.tap(export, (16 + 2 * 48 + 20) * dp, export.resources.displayMetrics.heightPixels - 36 * dp)
        show(export, "export after a background")
        for ((option, value) in listOf("Corner" to 40f, "Shadow" to 60f)) {
            // Back closes the open menu before the next option opens.
            AppRun.back(export)
            AppRun.click(export, option)
            AppRun.setProgress(export, value)
            show(export, "export after $option $value")
        }
        // Closes the shadow menu so Save is on show.
        AppRun.back(export)
        AppRun.click(export, "Save")
        // Up to 30 settles for the snackbar.
        repeat(30) { if ("Photo saved to the gallery" !in AppRun.texts(export)) AppRun.settle(export) }
        show(export, "export saved")
        // Back asks to leave; OK confirms.
        AppRun.back(export)
        show(export, "export after back")
        AppRun.click(export, "OK")
        println("The export screen is finishing: ${export.isFinishing}")
    }

    /**
     * The colour tools, further along the tool list: Brightness by the slider (a drag, reset, a drag,
     * apply), Contrast, Saturation, Vibrance and Hue by a tap on it, Curves by moving its middle point.
     */
    private fun adjust(main: android.app.Activity) {
        val tools = AppRun.bounds(main, "Crop").center.y
        // Scrolls the tool row left to the colour tools; the drag at the end scrolls it back.
        AppRun.drag(main, 600f, tools, 100f, tools)
        show(main, "colour tools")
        for (tool in listOf("Brightness", "Contrast", "Saturation", "Vibrance", "Hue")) {
            AppRun.click(main, tool)
            show(main, tool)
            val reset = AppRun.bounds(main, "Reset")
            // The slider lies between the title row's bottom and Reset's top.
            val slider = (AppRun.bounds(main, "Cancel").bottom + reset.top) / 2
            if (tool == "Brightness") {
                // Right of the middle, 200 px; Reset then clears it before a drag 150 px left.
                AppRun.drag(main, reset.center.x, slider, reset.center.x + 200, slider)
                show(main, "$tool after a drag")
                AppRun.click(main, "Reset")
                show(main, "$tool after Reset")
                AppRun.drag(main, reset.center.x, slider, reset.center.x - 150, slider)
            } else {
                // A tap 100 px right of the middle sets a positive value.
                AppRun.tap(main, reset.center.x + 100, slider)
            }
            show(main, "$tool set")
            AppRun.click(main, "Apply")
        }
        AppRun.click(main, "Curves")
        show(main, "Curves")
        val curve = AppRun.bounds(main, "Curve")
        // Moves the curve's middle point up to a quarter of its height from the top.
        AppRun.drag(main, curve.center.x, curve.center.y, curve.center.x, curve.top + curve.height / 4)
        show(main, "Curves after a drag")
        AppRun.click(main, "Apply")
        AppRun.drag(main, 100f, tools, 600f, tools)
        show(main, "after the colour tools")
    }

    @Test
    fun start() {
        // Clears screens of an earlier run.
        dir.deleteRecursively()
        val photos = System.getProperty("photos")?.let(::File)
            ?: AppRun.samplePhotos(File("target/photos").apply { deleteRecursively() }, mapOf("Camera" to 4, "Screenshots" to 2))
        AppRun.photos(photos)
        // Unit ids are comma-separated.
        System.getProperty("failAds")?.let { MobileAds.failLoads(*it.split(',').toTypedArray()) }
        val (splash, main) = AppRun.start()
        show(splash, "splash")
        show(main, "main")
        for (label in listOf("Next", "Next", "Get started")) {
            AppRun.click(main, label)
            show(main, "after $label")
        }
        // Anything but "refused" grants.
        AppRun.answerPermissions(main, System.getProperty("permission") != "refused")
        show(main, "gallery")
        // The paywall, from the gallery's Premium button: a card, the purchase, restore, close.
        AppRun.click(main, "Premium")
        show(main, "paywall")
        for (label in listOf("MONTHLY", "Continue", "RESTORE PURCHASES", "Close")) {
            AppRun.click(main, label)
            show(main, "paywall after $label")
        }
        val albums = AppRun.texts(main)
        // A refused permission leaves one empty text, and the album steps are skipped.
        if (albums.isNotEmpty() && albums[0].isNotEmpty()) {
            // The first text is the current album's title; clicking it opens the picker.
            AppRun.click(main, albums[0])
            show(main, "album picker")
            // The picker lists name, count, name, count: index 2 is the second album's name.
            val second = AppRun.texts(main).getOrNull(2)
            if (second != null) {
                AppRun.click(main, second)
                show(main, "album $second")
            }
            // Photos show by content description; Premium is the one that is not a photo.
            AppRun.contentDescriptions(main).firstOrNull { it != "Premium" }?.let { photo ->
                AppRun.click(main, photo)
                show(main, "editor on $photo")
                adjust(main)
                for (label in listOf("Rotate", "Crop", "1:1", "Apply", "Undo", "Redo", "History", "Close", "Save")) {
                    AppRun.click(main, label)
                    show(main, "after $label")
                }
                // Only logs written after this point belong to the export screen.
                val logged = ShadowLog.getLogs().size
                exportAndLeave(AppRun.follow(main, ExportActivity::class.java))
                println("The app's log on the export screen:")
                ShadowLog.getLogs().drop(logged).filter { it.tag == "dev.log" || it.tag == "Ads" }.forEach { println("  ${it.tag}: ${it.msg}") }
            }
        }
        AppRun.navigate(main, SettingScreen)
        show(main, "settings")
        AppRun.click(main, "Dark theme")
        show(main, "after Dark theme")
        EllarixSDK.log("wizard done")
        // The first run's session; the stored crash and its report are under its id.
        val firstSession = EllarixSDK.config.session!!
        // The log must reach the server under this session's raw-events path.
        AppRun.await { gateway.received("${firstSession.id}/raw-events/").any { "wizard done" in it.body } }
        // The app's previous run ended in a crash; its process starts again.
        AppRun.storeCrash(firstSession, "java.lang.IllegalStateException: crashed in the previous run")
        // The new process finds the stored crash and sends its report.
        AppRun.restart()
        AppRun.await { gateway.received("${firstSession.id}/crash-report/").isNotEmpty() }
        val (_, again) = AppRun.start()
        show(again, "second start")
        // Without a share property, the first file found among the photos.
        val shared = System.getProperty("share")?.let(::File) ?: photos.walk().first { it.isFile }
        val editor = AppRun.share(shared)
        show(editor, "shared ${shared.name}")
        println("Screens written to ${dir.absolutePath}: " + dir.list()!!.sorted())
        // The session of the restarted process.
        AppRun.await { gateway.received("${EllarixSDK.config.sessionId}/raw-events/").isNotEmpty() }
        AppRun.printReceived(gateway)
    }
}
