/*
 * Robolectric tests that start the app through AppRun and check that the palette held by the
 * ThemePresenter in Koin's global container shows up in two places: as the window's status-bar
 * colour and in the rendered Compose scene. The Boolean "SettingDarkTheme" in the "settings"
 * preferences picks dark or light; a test either writes it before a start or switches it on the
 * settings screen, and tearDown stops the run after each test.
 */
package com.lorratec.kmp

import android.content.Context
import androidx.compose.ui.graphics.toArgb
import app.ui.theme.ColorScheme
import effects.SettingScreen
import org.jetbrains.skia.Bitmap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import presentation.ThemePresenter

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun tearDown() = AppRun.stop()

    private fun assertShowsTheme(main: MainActivity, colors: ColorScheme) {
        assertEquals(colors.statusBar.toArgb(), main.window.statusBarColor)
        // The scene is rendered at a frame time of 10 s (render takes nanoseconds), and pixel (4,
        // 4), near the top-left corner, is taken as the background colour.
        val pixels = Bitmap.makeFromImage(main.scene!!.render(10_000_000_000L))
        assertEquals(colors.background.toArgb(), pixels.getColor(4, 4))
    }

    @Test
    fun splashLeadsToMainActivityUnderTheAppTheme() {
        val (splash, main) = AppRun.start()
        assertTrue(splash.isFinishing)
        // With nothing stored under SettingDarkTheme, the dark palette is the one expected.
        assertShowsTheme(main, GlobalContext.get().get<ThemePresenter>().themeColor.dark.colors)
    }

    @Test
    fun darkThemeTurnedOffShowsTheLightPalette() {
        // commit() writes synchronously, so the value is stored before AppRun.start() reads the
        // preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)
            .edit().putBoolean("SettingDarkTheme", false).commit()
        val (_, main) = AppRun.start()
        assertShowsTheme(main, GlobalContext.get().get<ThemePresenter>().themeColor.light.colors)
    }

    @Test
    fun settingsDarkThemeSwitchedOffTurnsTheAppLightAndAStartKeepsIt() {
        val (_, main) = AppRun.start()
        listOf("Next", "Next", "Get started").forEach { AppRun.click(main, it) }
        AppRun.navigate(main, SettingScreen)
        AppRun.click(main, "Dark theme")
        assertTrue(AppRun.texts(main).contains("Dark theme"))
        val themeColor = GlobalContext.get().get<ThemePresenter>().themeColor
        assertShowsTheme(main, themeColor.light.colors)
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)
        assertFalse(prefs.getBoolean("SettingDarkTheme", true))
        // After the restart, the light palette can only come from the stored preference, since the
        // switch is not touched again.
        AppRun.restart()
        assertShowsTheme(AppRun.start().second, themeColor.light.colors)
    }
}
