package com.lorratec.kmp

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * README's start command: launches the app from its launcher activity and writes what each
 * activity shows to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    private val dir = File("target/screens")

    @After
    fun tearDown() = AppRun.stop()

    @Test
    fun start() {
        val (splash, main) = AppRun.start()
        AppRun.frame(splash, File(dir, "1-splash.png"))
        AppRun.frame(main, File(dir, "2-main.png"))
        println("Screens written to ${dir.absolutePath}: " + dir.list()!!.sorted())
    }
}
