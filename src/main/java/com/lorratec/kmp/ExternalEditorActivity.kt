/*
 * Opens a file shared to the app through ACTION_SEND. FileLoader reads the stream Uri into bytes,
 * Editor opens those bytes, and the id it returns drives a themed Compose screen that also sets
 * the status bar color. Intents arriving in onCreate and in onNewIntent take the same path. Any
 * other action, or a send without a Uri stream, leaves the content unset.
 */
package com.lorratec.kmp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.toArgb
import editor.Editor
import files.FileLoader
import org.koin.android.ext.android.inject
import presentation.ThemePresenter
import theme.ThemeColor
import unnamed.ThemedScreen

class ExternalEditorActivity : AppCompatActivity() {
    /**
     * The Koin delegates resolve on first access, which happens in onCreate.
     */
    private val presenter by inject<ThemePresenter>()
    private val editor by inject<Editor>()
    private val fileLoader by inject<FileLoader>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes sure the window's decor view is installed.
        window.decorView
        attachPresenter()
        handleExternalIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleExternalIntent(intent)
    }

    private fun attachPresenter() {
        presenter.attach(this)
    }

    private fun handleExternalIntent(intent: Intent?) {
        // The as? cast turns a missing extra, or a Parcelable that is not a Uri, into null, so
        // nothing is read.
        val stream = if (intent?.action == Intent.ACTION_SEND) {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
        } else {
            null
        }
        if (stream != null) {
            fileLoader.readBytes(this, stream, ::handleSharedBytes)
        }
    }

    private fun handleSharedBytes(bytes: ByteArray?) {
        // A null result opens nothing and leaves the current content as it was.
        bytes?.let { editor.open(it, ::setEditorContent) }
    }

    private fun setEditorContent(id: Long) {
        // Each opened file replaces the whole Compose content, so a second shared file shows only
        // its own id.
        setContent {
            ThemedScreen(id, this@ExternalEditorActivity, ::applyStatusBarColor)
        }
    }

    private fun applyStatusBarColor(themeColor: ThemeColor, isDarkTheme: Boolean) {
        // The status bar follows whichever scheme the screen reports, light or dark.
        val colorScheme = if (isDarkTheme) themeColor.dark else themeColor.light
        window.statusBarColor = colorScheme.colors.statusBar.toArgb()
    }
}
