/*
 * Checks that a Brightness value set by tapping its slider becomes, after Apply, an entry of the
 * History list that shows the same value.
 */
package app.editor

import com.lorratec.kmp.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdjustmentTest {
    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun tearDown() = AppRun.stop()

    @Test
    fun brightnessSetByTheSliderIsAStepOfTheHistoryWithItsValue() {
        val main = AppRun.startInGallery(AppRun.samplePhotos(folder.root, mapOf("Camera" to 1)))
        AppRun.click(main, "photo1.jpg")
        // The colour tools are further along the tool list.
        val tools = AppRun.bounds(main, "Crop").center.y
        // Dragging from x 600 to x 100 along the tool row's centre line scrolls the row 500 px to
        // the left.
        AppRun.drag(main, 600f, tools, 100f, tools)
        AppRun.click(main, "Brightness")
        val cancel = AppRun.bounds(main, "Cancel")
        val reset = AppRun.bounds(main, "Reset")
        // The slider lies between the title's row and reset; right of its middle brightens.
        AppRun.tap(main, reset.center.x + 150, (cancel.bottom + reset.top) / 2)
        // The slider's value is the text just before the Brightness title.
        val shown = AppRun.texts(main).let { it[it.indexOf("Brightness") - 1] }
        assertTrue(shown.toInt() > 0)
        AppRun.click(main, "Apply")
        AppRun.click(main, "History")
        val texts = AppRun.texts(main)
        // History shows a step's name followed by its value; lastIndexOf takes the latest
        // Brightness entry.
        assertEquals(shown, texts[texts.lastIndexOf("Brightness") + 1])
    }
}
