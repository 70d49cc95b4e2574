package com.lorratec.kmp

import io.ellarix.gateway.GatewayStandIn
import io.ellarix.sdk.EllarixSDK
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * README's start command: launches the app from its launcher activity as a user would, walks the
 * first-run wizard to the main screen, starts the app again, and writes what each activity shows to
 * target/screens/. The analytics server's stand-in is up before the app starts; what it received is printed last.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    private val dir = File("target/screens")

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
        EllarixSDK.log("wizard done")
        val firstSession = EllarixSDK.config.session!!
        AppRun.await { gateway.received("${firstSession.id}/raw-events/").any { "wizard done" in it.body } }
        // The app's previous run ended in a crash; its process starts again.
        AppRun.storeCrash(firstSession, "java.lang.IllegalStateException: crashed in the previous run")
        AppRun.restart()
        AppRun.await { gateway.received("${firstSession.id}/crash-report/").isNotEmpty() }
        val (_, again) = AppRun.start()
        AppRun.frame(again, File(dir, "${shot}-second-start.png"))
        println("Second start shows: " + AppRun.texts(again))
        println("Screens written to ${dir.absolutePath}: " + dir.list()!!.sorted())
        AppRun.await { gateway.received("${EllarixSDK.config.sessionId}/raw-events/").isNotEmpty() }
        AppRun.printReceived(gateway)
    }
}
