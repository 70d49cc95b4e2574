package app.export

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import app.aspect.GradientPalette
import com.lorratec.kmp.AppRun
import com.screenshot.editor.ui.export.ExportActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.io.File
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class ExportTest {
    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun tearDown() = AppRun.stop()

    /** A gallery photo, rotated in the editor (300x400) and saved: the export screen opens on it. */
    private fun exportAnEditedPhoto(): ExportActivity {
        val main = AppRun.startInGallery(AppRun.samplePhotos(folder.root, mapOf("Camera" to 1)))
        AppRun.click(main, "photo1.jpg")
        AppRun.click(main, "Rotate")
        AppRun.click(main, "Save")
        return AppRun.follow(main, ExportActivity::class.java)
    }

    /** Lets frames pass, up to 10 s, until done() holds: work on other threads takes its time. */
    private fun waitFor(activity: Activity, done: () -> Boolean) {
        // Each settle is one second of main-looper time and about 100 ms of real time.
        repeat(100) { if (!done()) AppRun.settle(activity) }
        // Asserting after the loop turns a timeout into a failure naming no more than done().
        assertTrue(done())
    }

    private fun assertColor(expected: Int, actual: Int) {
        // Alpha is ignored; 12 per channel allows for JPEG and scaling loss.
        val near = listOf(Color::red, Color::green, Color::blue).all { abs(it(expected) - it(actual)) <= 12 }
        assertTrue("#${Integer.toHexString(expected)} expected, #${Integer.toHexString(actual)} found", near)
    }

    /**
     * 765 is 3 x 255: white gives 0, black 765.
     */
    private fun darkness(color: Int) = 765 - Color.red(color) - Color.green(color) - Color.blue(color)

    @Test
    fun savesThePhotoInASquareFrameOnAGradientWithRoundedCornersAndAShadow() {
        val export = exportAnEditedPhoto()
        // The rotated 300x400 photo as a readable ARGB_8888 copy, taken before any frame option is
        // set.
        val photo = GlobalContext.get().get<PreviewState>().imageData.bitmap!!.copy(Bitmap.Config.ARGB_8888, false)
        AppRun.click(export, "Frame")
        AppRun.click(export, "1:1")
        // The third background chip, at the bottom of the menu: 16 dp in, 40 dp wide, 8 dp apart.
        val dp = export.resources.displayMetrics.density
        // Chips are 40 dp wide and 8 dp apart, 48 dp a step: 16 + 2 x 48 + 20 = 132 dp, the third
        // chip's centre.
        AppRun.tap(export, (16 + 2 * 48 + 20) * dp, export.resources.displayMetrics.heightPixels - 36 * dp)
        AppRun.back(export)
        AppRun.click(export, "Corner")
        AppRun.setProgress(export, 40f)
        AppRun.back(export)
        AppRun.click(export, "Shadow")
        AppRun.setProgress(export, 60f)
        AppRun.back(export)
        AppRun.click(export, "Save")
        waitFor(export) { "Photo saved to the gallery" in AppRun.texts(export) }

        val saved = File(folder.root, "Pictures").listFiles()!!.single()
        val frame = BitmapFactory.decodeFile(saved.path)
        // A 1:1 frame around a 300x400 photo takes the longer side: 400x400.
        assertEquals(400 to 400, frame.width to frame.height)
        // The 300x400 photo fills the frame's height, 50 px in, the right way up (its red corner at
        // the top, its white circle below); the third background is one colour.
        val background = (GradientPalette.gradientPair2.colors[0] as Long).let { (it ushr 32).toInt() }
        assertColor(background, frame.getPixel(5, 200))
        // The photo sits (400 - 300) / 2 = 50 px in, so its x 225 lies at frame x 275.
        assertColor(photo.getPixel(225, 100), frame.getPixel(275, 100))
        assertColor(photo.getPixel(75, 245), frame.getPixel(125, 245))
        // Its corners are rounded off (80 px: 40 dp at density 2) onto the background.
        assertColor(background, frame.getPixel(53, 3))
        // Its shadow falls to the right of it.
        assertTrue(darkness(frame.getPixel(356, 200)) > darkness(frame.getPixel(5, 200)) + 30)
    }

    @Test
    fun backAsksToLeaveAndOnlyConfirmingLeaves() {
        val export = exportAnEditedPhoto()
        // Back opens the leave dialog, not the previous screen.
        AppRun.back(export)
        assertTrue("Leave the export?" in AppRun.texts(export))
        AppRun.click(export, "Cancel")
        assertFalse("Leave the export?" in AppRun.texts(export))
        assertFalse(export.isFinishing)
        AppRun.back(export)
        AppRun.click(export, "OK")
        assertTrue(export.isFinishing)
    }
}
