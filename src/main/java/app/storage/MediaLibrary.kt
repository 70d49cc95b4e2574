package app.storage

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Size
import app.albums.runForResult
import app.editor.ReporterConfig
import app.gallery.LoadedThumbnail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The device's photo library, read through the media store.
 */
class MediaLibrary(val context: Context) {
    /** Photos in a row of the gallery grid. */
    val columnCount = 3

    /** The photo at uri, sampled down by powers of two until its longer side fits 2048 px. */
    suspend fun loadThumbnail(uri: Uri): ReporterConfig = withContext(Dispatchers.IO) {
        runForResult {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // This first pass decodes no pixels; it only fills bounds with the size.
            context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, bounds) }
            var sampleSize = 1
            // A 5000 px side goes 5000, 2500, 1250, so sampleSize ends at 4. Zero bounds from an
            // unreadable stream leave it at 1.
            while (maxOf(bounds.outWidth, bounds.outHeight) / sampleSize > 2048) sampleSize *= 2
            val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
            // The stream is opened a second time because the first pass consumed it.
            val bitmap = context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, options) }
                ?: throw IllegalArgumentException("Not an image: $uri")
            LoadedThumbnail(bitmap, sampleSize == 1, Size(bounds.outWidth, bounds.outHeight))
        }
    }
}
