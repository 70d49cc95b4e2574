/*
 * Checks the edited image's size through rotate, crop, undo and redo after a gallery tap, and
 * checks that a photo shared by ACTION_SEND opens in the editor and that Back finishes it. Sizes
 * come from the bitmap of the first EditorImageView in the window's view tree and are polled with
 * awaited, because the image work may finish a few frames later.
 */
package app.editor

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.lorratec.kmp.AppRun
import gpu.EditorImageView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditorTest {
    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun tearDown() = AppRun.stop()

    private fun imageSize(activity: Activity): Pair<Int, Int> {
        // Searches depth first: a view that is an EditorImageView is returned itself, otherwise
        // the children are searched in order. A leaf that is not one gives null.
        fun find(view: View): EditorImageView? = view as? EditorImageView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        // If there is no view or no bitmap yet, the !! throws; awaited runs read inside
        // runCatching, so such a throw counts as not yet and another settle follows.
        val bitmap = find(activity.window.decorView)!!.gpuImage.currentBitmap!!
        return bitmap.width to bitmap.height
    }

    @Test
    fun rotateCropUndoRedoFromAGalleryTap() {
        val main = AppRun.startInGallery(AppRun.samplePhotos(folder.root, mapOf("Camera" to 1)))
        AppRun.click(main, "photo1.jpg")
        // samplePhotos makes 400x300 photos by default.
        assertEquals(400 to 300, AppRun.awaited(main, 400 to 300) { imageSize(main) })
        AppRun.click(main, "Rotate")
        // Rotate swaps the sides, so 400x300 becomes 300x400.
        assertEquals(300 to 400, AppRun.awaited(main, 300 to 400) { imageSize(main) })
        AppRun.click(main, "Crop")
        AppRun.click(main, "1:1")
        AppRun.click(main, "Apply")
        // A 1:1 crop of 300x400 keeps the shorter side, giving 300x300.
        assertEquals(300 to 300, AppRun.awaited(main, 300 to 300) { imageSize(main) })
        AppRun.click(main, "Undo")
        // Undo returns to the rotated 300x400; Redo then brings back the 300x300 crop.
        assertEquals(300 to 400, AppRun.awaited(main, 300 to 400) { imageSize(main) })
        AppRun.click(main, "Redo")
        assertEquals(300 to 300, AppRun.awaited(main, 300 to 300) { imageSize(main) })
    }

    @Test
    fun aSharedPhotoOpensInTheEditor() {
        AppRun.start()
        val photo = AppRun.samplePhotos(folder.root, mapOf("Downloads" to 1)).walk().first { it.isFile }
        val editor = AppRun.share(photo)
        assertEquals(400 to 300, AppRun.awaited(editor, 400 to 300) { imageSize(editor) })
        AppRun.click(editor, "Flip H")
        // Flip H mirrors the image without changing its size.
        assertEquals(400 to 300, AppRun.awaited(editor, 400 to 300) { imageSize(editor) })
        AppRun.click(editor, "Back")
        assertTrue(editor.isFinishing)
    }
}
