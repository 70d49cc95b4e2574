/*
 * Holds an album's id, its name and the photos it contains, in list order.
 */
package app.gallery.model

data class Album(
    val id: Long,
    val name: String,
    val photoList: List<Photo>,
)
