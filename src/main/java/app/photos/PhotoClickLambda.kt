/*
 * Handles a photo tap in the gallery: reports the photo with its album's id, then selects the
 * photo's position within that album.
 */
package app.photos

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.albums.NavigationState
import app.albums.SelectPhotoTask
import app.gallery.model.Album
import app.gallery.model.Photo
import kotlinx.coroutines.launch

/** A photo tap in the gallery. */
class PhotoClickLambda(
    val onPhoto: (Long?, Photo) -> Unit,
    val state: NavigationState,
    val selectedAlbum: State<Album?>,
) : (Photo) -> Unit {
    override fun invoke(photo: Photo) {
        // With no album selected, the id passed is null.
        onPhoto.invoke(selectedAlbum.value?.id, photo)
        val album: Album? = selectedAlbum.value
        val index: Int =
            if (album != null) album.photoList.indexOf(photo) else 0
        state.viewModelScope.launch(block = SelectPhotoTask(state, index, null))
    }
}
