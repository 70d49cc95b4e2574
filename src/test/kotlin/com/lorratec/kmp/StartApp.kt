package com.lorratec.kmp

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * README's start command: launches the app from its launcher activity as a user would, walks the
 * first-run wizard to the main screen, starts the app again, and writes what each activity shows to
 * target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    private val dir = File("target/screens")

    @After
    fun tearDown() = AppRun.stop()

    @Test
    fun start() {
        dir.deleteRecursively()
        val (splash, main) = AppRun.start()
        AppRun.frame(splash, File(dir, "1-splash.png"))
        var shot = 2
        AppRun.frame(main, File(dir, "${shot++}-main.png"))
        for (label in listOf("Next", "Next", "Get started")) {
            println("Shows: " + AppRun.texts(main))
            AppRun.click(main, label)
            AppRun.frame(main, File(dir, "${shot++}-after-$label.png".replace(' ', '-')))
        }
        val (_, again) = AppRun.start()
        AppRun.frame(again, File(dir, "${shot}-second-start.png"))
        println("Second start shows: " + AppRun.texts(again))
        println("Screens written to ${dir.absolutePath}: " + dir.list()!!.sorted())
    }
}
