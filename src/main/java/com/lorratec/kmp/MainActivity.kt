/*
 * Hosts the main Compose UI. It attaches the theme presenter to this activity, then sets content
 * holding ThemedScreen and HostContent. ThemedScreen calls back into applyStatusBarColor to
 * recolor the status bar.
 */
package com.lorratec.kmp

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.toArgb
import host.HostContent
import org.koin.android.ext.android.inject
import presentation.ThemePresenter
import theme.ThemeColor
import unnamed.ThemedScreen

class MainActivity : AppCompatActivity() {
    private val presenter by inject<ThemePresenter>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes sure the window's decor view is installed.
        window.decorView
        attachPresenter()
        setContent {
            ThemedScreen(activity = this, statusBarColorUpdate = ::applyStatusBarColor)
            HostContent()
        }
    }

    private fun attachPresenter() {
        presenter.attach(this)
    }

    /**
     * Picks the dark or light scheme of the theme and writes its statusBar color to the window as
     * an ARGB int.
     */
    private fun applyStatusBarColor(themeColor: ThemeColor, isDarkTheme: Boolean) {
        val colorScheme = if (isDarkTheme) themeColor.dark else themeColor.light
        window.statusBarColor = colorScheme.colors.statusBar.toArgb()
    }
}
