// Stand-in for the device's media store (the system's MediaStore provider, which no host here has):
// a ContentProvider for MediaStore.Images over the image files of a folder. Each sub-folder is an
// album (bucket); a file keeps the id it got when first listed; a row's content uri opens its file. Inserts
// write a new file under the row's relative path, as saving to the gallery does.
package device

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File

class MediaStoreProvider : ContentProvider() {
    override fun onCreate() = true

    private fun files(): List<File> = folder?.walkTopDown()
        ?.filter { it.isFile && it.extension.lowercase() in setOf("jpg", "jpeg", "png", "webp") }
        ?.sortedBy { it.path }?.toList().orEmpty()

    private fun row(id: Long, file: File): Map<String, Any?> = mapOf(
        MediaStore.MediaColumns._ID to id,
        MediaStore.MediaColumns.DISPLAY_NAME to file.name,
        MediaStore.MediaColumns.MIME_TYPE to if (file.extension.lowercase() == "png") "image/png" else "image/jpeg",
        MediaStore.MediaColumns.BUCKET_ID to file.parentFile.path.hashCode().toLong(),
        MediaStore.MediaColumns.BUCKET_DISPLAY_NAME to file.parentFile.name,
        MediaStore.MediaColumns.DATE_ADDED to file.lastModified() / 1000,
        MediaStore.MediaColumns.SIZE to file.length(),
    )

    /**
     * Ids last only for this process; MediaStore keeps them across restarts.
     */
    private fun idOf(file: File) = ids.getOrPut(file.path) { ids.size + 1L }

    private fun fileOf(uri: Uri): File? = files().find { idOf(it) == ContentUris.parseId(uri) }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        // Selections of the form "column = ?" match that column against the argument.
        val column = selection?.substringBefore("=")?.trim()
        val rows = files().map { row(idOf(it), it) }
            .filter { column == null || it[column]?.toString() == selectionArgs!![0] }
            .filter { uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI || it[MediaStore.MediaColumns._ID] == ContentUris.parseId(uri) }
        val columns = projection ?: rows.firstOrNull()?.keys?.toTypedArray() ?: arrayOf(MediaStore.MediaColumns._ID)
        return MatrixCursor(columns).apply { rows.forEach { row -> addRow(columns.map { row[it] }) } }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val relativePath = values?.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) ?: "Pictures"
        val file = File(File(folder, relativePath), values!!.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        file.parentFile.mkdirs()
        file.createNewFile()
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, idOf(file))
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) =
        if (fileOf(uri) != null) 1 else 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) =
        if (fileOf(uri)?.delete() == true) 1 else 0

    override fun getType(uri: Uri) = fileOf(uri)?.let { row(0, it)[MediaStore.MediaColumns.MIME_TYPE] as String }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(fileOf(uri) ?: throw java.io.FileNotFoundException(uri.toString()), ParcelFileDescriptor.parseMode(mode))

    companion object {
        /** The device's photos; the host sets it. */
        var folder: File? = null
        private val ids = mutableMapOf<String, Long>()
    }
}
