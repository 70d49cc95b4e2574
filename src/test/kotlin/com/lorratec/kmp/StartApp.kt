package com.lorratec.kmp

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * README's start command: launches the app from its launcher activity as a user would, walks the
 * first-run wizard to the gallery, answers the photo permission, opens the paywall (a card, the
 * purchase, restore, close), browses the albums, taps a photo, starts the app again, and writes
 * what each activity shows to target/screens/.
 *
 * The host's part comes from system properties: photos (a folder whose sub-folders are albums;
 * two sample albums when none is given) and permission (granted unless "refused").
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    private val dir = File("target/screens")
    private var shot = 1

    @After
    fun tearDown() = AppRun.stop()

    private fun show(activity: android.app.Activity, name: String) {
        AppRun.frame(activity, File(dir, "${shot++}-$name.png".replace(' ', '-')))
        println("$name shows: " + AppRun.texts(activity) + " " + AppRun.contentDescriptions(activity))
    }

    @Test
    fun start() {
        dir.deleteRecursively()
        val photos = System.getProperty("photos")?.let(::File)
            ?: AppRun.samplePhotos(File("target/photos").apply { deleteRecursively() }, mapOf("Camera" to 4, "Screenshots" to 2))
        AppRun.photos(photos)
        val (splash, main) = AppRun.start()
        show(splash, "splash")
        show(main, "main")
        for (label in listOf("Next", "Next", "Get started")) {
            AppRun.click(main, label)
            show(main, "after $label")
        }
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
        if (albums.isNotEmpty() && albums[0].isNotEmpty()) {
            AppRun.click(main, albums[0])
            show(main, "album picker")
            val second = AppRun.texts(main).getOrNull(2)
            if (second != null) {
                AppRun.click(main, second)
                show(main, "album $second")
            }
            AppRun.contentDescriptions(main).firstOrNull { it != "Premium" }?.let { photo ->
                AppRun.click(main, photo)
                show(main, "after tapping $photo")
            }
        }
        val (_, again) = AppRun.start()
        show(again, "second start")
        println("Screens written to ${dir.absolutePath}: " + dir.list()!!.sorted())
    }
}
