/*
 * Describes one photo by its id, name, time added and content Uri.
 */
package app.gallery.model

import android.net.Uri
import kotlinx.datetime.Instant

data class Photo(
    val id: Long,
    val name: String,
    val dateAdded: Instant,
    val uri: Uri
)
