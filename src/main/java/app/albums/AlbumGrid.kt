/*
 * Draws the album picker as a lazy column on the theme's background. Each row shows an album's
 * name and photo count, and a tap hands that album to onSelect.
 */
package app.albums

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.gallery.model.Album
import app.ui.theme.ColorPalettes
import app.ui.theme.TextStyles

/** The album picker: a row per album with its name and photo count, a divider under all but the last. */
@Composable
fun AlbumGrid(modifier: Modifier, albums: List<Album>, onSelect: (Album) -> Unit) {
    val colors = ColorPalettes.localColorScheme.current
    LazyColumn(modifier.background(colors.background)) {
        // Rows are keyed by album id, so each row keeps its state with its album when the list
        // changes. The ids must be unique, since a lazy column rejects duplicate keys.
        itemsIndexed(albums, key = { _, album -> album.id }) { index, album ->
            Row(
                Modifier.fillMaxWidth().clickable { onSelect(album) }.padding(16.dp),
                Arrangement.SpaceBetween,
            ) {
                Text(album.name, color = colors.textColor, style = TextStyles.body1)
                Text(album.photoList.size.toString(), color = colors.textSecondary, style = TextStyles.body1)
            }
            // Only rows before the last get a divider. With three albums, indices 0 and 1 draw one
            // and index 2 does not, and an empty list draws no rows at all.
            if (index < albums.size - 1) {
                HorizontalDivider(Modifier.fillMaxWidth(), 0.5.dp, colors.divider)
            }
        }
    }
}
