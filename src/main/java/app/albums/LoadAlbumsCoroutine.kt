/*
 * If state is ready and the result is PaywallLoading, publishes its album list and selects the
 * first album, or null when the list is empty.
 */
package app.albums

import app.editor.PaywallLoading
import app.gallery.model.Album

@Suppress("UNCHECKED_CAST")
suspend fun loadAlbums(state: NavigationState) {
    if (!state.isReady()) return
    val result = runForResult(AlbumLoader(state.repository, null))
    if (result is PaywallLoading) {
        val albums = result.data as List<Album>
        state.albums.value = albums
        state.selectedAlbum.value = albums.firstOrNull()
    }
}
