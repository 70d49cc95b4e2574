package com.lorratec.kmp

import androidx.compose.ui.graphics.toArgb
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import presentation.ThemePresenter
import org.koin.core.context.GlobalContext

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun tearDown() = AppRun.stop()

    @Test
    fun splashLeadsToMainActivityUnderTheAppTheme() {
        val (splash, main) = AppRun.start()
        assertTrue(splash.isFinishing)
        val colors = GlobalContext.get().get<ThemePresenter>().themeColor.dark.colors
        assertEquals(colors.statusBar.toArgb(), main.window.statusBarColor)
        val image = main.scene!!.render(10_000_000_000L)
        val pixels = org.jetbrains.skia.Bitmap.makeFromImage(image)
        assertEquals(colors.background.toArgb(), pixels.getColor(4, 4))
    }
}
