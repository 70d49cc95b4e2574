/*
 * Drives the gallery through AppRun on two sample albums and checks four things: the album header,
 * the album picker it opens, a switch of album, and a photo tap that leaves the gallery. It also
 * checks what a refused photo permission leaves on screen.
 */
package app.albums

import com.lorratec.kmp.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GalleryTest {
    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun tearDown() = AppRun.stop()

    /**
     * samplePhotos numbers photos across albums in map order, so Camera holds photo1 and photo2
     * and Screenshots holds photo3. Each photo's modified time is a minute later than the one
     * before, so photo3 is the newest.
     */
    private fun startGallery(granted: Boolean) =
        AppRun.startInGallery(AppRun.samplePhotos(folder.root, mapOf("Camera" to 2, "Screenshots" to 1)), granted)

    @Test
    fun albumsListAndAPhotoTapLeavesForTheEditor() {
        val main = startGallery(granted = true)
        // Screenshots holds the newest photo, so it comes first.
        assertEquals(listOf("SCREENSHOTS"), AppRun.awaited(main, listOf("SCREENSHOTS")) { AppRun.texts(main) })
        AppRun.click(main, "SCREENSHOTS")
        // The picker lists each album's name followed by its photo count, and the header text
        // stays after them.
        assertEquals(listOf("Screenshots", "1", "Camera", "2", "SCREENSHOTS"), AppRun.texts(main))
        AppRun.click(main, "Camera")
        assertEquals(listOf("CAMERA"), AppRun.texts(main))
        AppRun.click(main, "photo2.jpg")
        // A photo tap only has to take the gallery off screen; the header's absence shows that.
        assertFalse(AppRun.texts(main).contains("CAMERA"))
    }

    @Test
    fun refusedPermissionLeavesTheGalleryEmpty() {
        val main = startGallery(granted = false)
        // With the permission refused, the only text left is one empty string.
        assertEquals(listOf(""), AppRun.texts(main))
        // No description ends in .jpg, so no photo tile shows.
        assertTrue(AppRun.contentDescriptions(main).none { it.endsWith(".jpg") })
    }
}
