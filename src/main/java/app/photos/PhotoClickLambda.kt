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
    val second: (Long?, Photo) -> Unit,
    val third: NavigationState,
    val first: State<Album?>,
) : (Photo) -> Unit {
    override fun invoke(p: Photo) {
        var i = 0
        // Album id and photo go to the callback before the index is looked up, and the album
        // state is read again afterwards, so a change made by the callback is seen.
        val photo: Photo = p
        val state = first
        val value: Album? = state.value
        val l1: Long? = value?.id
        second.invoke(l1, photo)
        val value1: Album? = state.value
        val i1: Int =
            if (value1 != null) value1.photoList.indexOf(photo) else i
        val l: NavigationState = third
        l.viewModelScope.launch(block = SelectPhotoTask(l, i1, null))
    }
}
