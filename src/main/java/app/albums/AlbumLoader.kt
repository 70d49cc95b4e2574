/*
 * Loads the device's images into albums and wraps the outcome of a suspending load as a result.
 * AlbumLoader queries the media store once and groups the rows by bucket, in the order buckets are
 * first met, then sorts the photos and the albums. runForResult runs any such load and turns its
 * value into PaywallLoading, or an exception it throws into PurchaseError.
 */
package app.albums

import android.content.ContentUris
import android.provider.MediaStore
import app.editor.PaywallLoading
import app.editor.PurchaseError
import app.editor.ReporterConfig
import app.gallery.model.Album
import app.gallery.model.Photo
import app.storage.MediaLibrary
import kotlinx.coroutines.CancellationException
import kotlinx.datetime.Instant
import kotlin.coroutines.Continuation

/**
 * Reads the library's images from the media store, grouped by bucket into albums, newest photo
 * first; the album with the newest photo comes first.
 */
class AlbumLoader(private val library: MediaLibrary, continuation: Continuation<*>?) : suspend () -> List<Album> {
    override suspend fun invoke(): List<Album> {
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
        )
        val buckets = LinkedHashMap<Long, Pair<String, MutableList<Photo>>>()
        // A null cursor leaves the map empty, so the load returns no albums, and use closes the
        // cursor when reading ends. The column indexes read below follow the projection's order.
        library.context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null)?.use {
            while (it.moveToNext()) {
                val id = it.getLong(0)
                val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                val photo = Photo(id, it.getString(1), Instant.fromEpochSeconds(it.getLong(4)), uri)
                // getOrPut takes the bucket's name from the first photo seen in it, and later
                // photos of the same bucket only append to its list.
                buckets.getOrPut(it.getLong(2)) { it.getString(3) to mutableListOf() }.second += photo
            }
        }
        val newestFirst = compareBy<Photo> { it.dateAdded }.reversed()
        // Each album is sorted newest first, so its first photo is its newest, and the albums are
        // then ordered by that photo, newest first. first() cannot fail, because every bucket got
        // at least one photo.
        return buckets.map { (id, bucket) -> Album(id, bucket.first, bucket.second.sortedWith(newestFirst)) }
            .sortedWith(compareBy(newestFirst) { it.photoList.first() })
    }
}

/** Runs the load, giving its data or the error that stopped it. */
suspend fun runForResult(load: suspend () -> Any?): ReporterConfig = try {
    PaywallLoading(load())
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    PurchaseError(e)
}
