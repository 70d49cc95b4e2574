/*
 * Handles two NavigationState events by kind. Kind 0 ignores its Map's contents and launches
 * loadAlbums on Dispatchers.IO in viewModelScope. Any other kind selects the given Album and hides
 * the picker.
 */
package app.albums

import androidx.lifecycle.viewModelScope
import app.gallery.model.Album
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlbumLambda(
    val state: NavigationState,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                value as Map<*, *>
                state.viewModelScope.launch(Dispatchers.IO) { loadAlbums(state) }
            }
            else -> {
                val album = value as Album
                state.selectedAlbum.value = album
                state.albumPickerVisible.value = false
            }
        }
    }
}
