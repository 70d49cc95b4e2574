/*
 * Shows an album's photos in a fixed-column grid of square thumbnails. Each cell loads its own
 * bitmap from the media library, so a thumbnail appears when its load finishes. A cell that
 * scrolls out of composition cancels its load.
 */
package app.albums

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.editor.PaywallLoading
import app.gallery.LoadedThumbnail
import app.gallery.model.Photo
import app.storage.MediaLibrary
import org.koin.compose.koinInject

/** The photos in columns, each a square thumbnail that hands its photo to onClick. */
@Composable
fun PhotoGrid(modifier: Modifier, photos: List<Photo>, columns: Int, firstVisibleIndex: Int, onClick: (Photo) -> Unit) {
    // firstVisibleIndex only seeds the remembered scroll state. Later changes to it do not scroll
    // the grid.
    LazyVerticalGrid(GridCells.Fixed(columns), modifier, rememberLazyGridState(firstVisibleIndex)) {
        // Cells are keyed by photo id, so a cell keeps its loaded bitmap when the list shifts
        // around it.
        items(photos, key = { it.id }) { photo ->
            Box(Modifier.aspectRatio(1f).padding(1.dp).clickable { onClick(photo) }) {
                PhotoThumbnail(photo)
            }
        }
    }
}

@Composable
private fun PhotoThumbnail(photo: Photo) {
    val library = koinInject<MediaLibrary>()
    // The bitmap starts as null, and the load restarts whenever the uri changes. A result other
    // than PaywallLoading leaves it null.
    val bitmap by produceState<Bitmap?>(null, photo.uri) {
        value = ((library.loadThumbnail(photo.uri) as? PaywallLoading)?.data as LoadedThumbnail?)?.bitmap
    }
    // No image is drawn until the bitmap arrives, so the cell stays blank at its square size. The
    // bitmap is cropped to fill the square.
    bitmap?.let { Image(it.asImageBitmap(), photo.name, Modifier.fillMaxSize(), contentScale = ContentScale.Crop) }
}
