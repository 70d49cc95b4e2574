package files

import android.app.Activity
import android.net.Uri
import kotlin.concurrent.thread

/**
 * Reads a content Uri's bytes off the main thread and hands them, or null when they can't be read,
 * to onResult on the main thread.
 */
class FileLoader {
    fun readBytes(activity: Activity, uri: Uri, onResult: (ByteArray?) -> Unit) {
        thread {
            // An unreadable uri, a thrown exception or a null stream all become null.
            val bytes = runCatching { activity.contentResolver.openInputStream(uri)?.use { it.readBytes() } }.getOrNull()
            // The result, null included, always comes back on the UI thread.
            activity.runOnUiThread { onResult(bytes) }
        }
    }
}
