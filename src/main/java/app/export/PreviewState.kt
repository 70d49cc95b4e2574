package app.export

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Size
import com.screenshot.editor.ui.export.ExportActivity
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The edited photo on its way from the editor to the export screen (FileStore to ExportViewModel):
 * the editor's save leaves it in imageData, the export screen publishes it to bitmapFlow.
 */
class PreviewState {
    /**
     * imageData lives as long as this object; publishBitmap reads it but never clears it.
     */
    val imageData = ExportImageData()
    val bitmapFlow = MutableStateFlow<Bitmap?>(null)

    /** The editor's save: keeps the edited photo, whether it is the whole photo, its steps and size, and opens the export screen. */
    fun export(context: Context, bitmap: Bitmap?, loaded: Boolean, items: List<Any>, size: Size) {
        // Everything is stored before the activity starts, so the export screen finds it when it
        // loads.
        imageData.bitmap = bitmap
        imageData.loaded = loaded
        imageData.items = items
        imageData.size = size
        context.startActivity(Intent(context, ExportActivity::class.java))
    }

    /** Publishes the kept photo to bitmapFlow and returns it; with none kept it fails. */
    fun publishBitmap(): Bitmap {
        // Throws when no save has stored a photo, for example when the export screen opens on its
        // own.
        val bitmap = imageData.bitmap ?: throw IllegalStateException("Bitmap is null")
        bitmapFlow.value = bitmap
        return bitmap
    }
}
