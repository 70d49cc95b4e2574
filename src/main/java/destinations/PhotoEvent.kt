package destinations

import kotlinx.serialization.Serializable

/** The editor's route: the photo at uri, from the album albumId (none for a shared photo). */
@Serializable
data class PhotoEvent(val albumId: Long?, val uri: String)
