package editor

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Opens a photo for editing: keeps its bytes under an id in the app's cache and reports the id.
 */
class Editor(private val context: Context) {
    fun open(bytes: ByteArray, onOpened: (Long) -> Unit) {
        // The id is the time of the open in milliseconds. Two opens in the same millisecond write
        // to the same file.
        val id = System.currentTimeMillis()
        File(context.cacheDir, "$id.jpg").writeBytes(bytes)
        onOpened(id)
    }

    /** Where the photo opened under id is kept. */
    fun photoUri(id: Long): Uri = Uri.fromFile(File(context.cacheDir, "$id.jpg"))
}
