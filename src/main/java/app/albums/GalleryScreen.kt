/*
 * Builds the gallery screen from NavigationState's flows. The selected album, the picker's
 * visibility and the album list are collected as Compose state, so each new value from the view
 * model redraws the screen. The top bar toggles the picker and shows the premium badge or button,
 * and the body stacks the photo grid with the sliding album picker above it. Permission answers
 * and album taps both go to AlbumLambda, each with its own number, while photo taps go through
 * PhotoClickLambda. BarContainer, AlbumModeToggle and PremiumAction are the bar's building blocks.
 */
package app.albums

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.gallery.model.Photo
import app.photos.PhotoClickLambda
import app.ui.bars.BarDefaults
import app.ui.icons.AppIcons
import app.ui.theme.ColorPalettes
import app.ui.theme.TextStyles
import org.koin.androidx.compose.koinViewModel
import java.util.Locale

/**
 * The gallery: a top bar with the album's name, which opens the album picker, and the premium
 * state; below it the album's photos, with the picker sliding over them. The device's photos are
 * asked for at once unless they may already be read.
 */
@Composable
fun GalleryScreen(premium: Boolean, onPremiumClick: () -> Unit, onPhoto: (Long?, Photo) -> Unit) {
    // koinViewModel gives the view model of this screen's owner, so the album state outlives
    // recomposition and configuration changes.
    val state: NavigationState = koinViewModel()
    val colors = ColorPalettes.localColorScheme.current
    val selectedAlbum = state.selectedAlbum.collectAsState()
    val albumPickerVisible = state.albumPickerVisible.collectAsState()
    val albums = state.albums.collectAsState()
    // The launcher must be created during composition, before the effect below launches it. The
    // map of permission results goes to AlbumLambda(state, 0).
    val permissionLauncher = rememberLauncherForActivityResult(RequestMultiplePermissions(), AlbumLambda(state, 0))
    DisposableEffect(state) {
        // Runs once per state. It asks for every gallery permission in a single request unless all
        // of them are already granted, and onDispose has nothing to undo.
        if (!state.isReady()) permissionLauncher.launch(galleryPermissions.toTypedArray())
        onDispose { }
    }
    Scaffold(
        containerColor = colors.background,
        topBar = {
            BarContainer(color = colors.background) {
                Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                    // Before any album is chosen the label is empty, so the toggle shows only its
                    // icon.
                    AlbumModeToggle(label = selectedAlbum.value?.name.orEmpty()) {
                        // Flips the picker open or shut.
                        state.albumPickerVisible.value = !state.albumPickerVisible.value
                    }
                    // PremiumAction is an extension on RowScope, so it needs this inner Row to be
                    // called.
                    Row { PremiumAction(premium, onPremiumClick) }
                }
            }
        },
    ) { innerPadding ->
        Box(Modifier.fillMaxSize().padding(innerPadding)) {
            // The grid is drawn only for a selected album with at least one photo.
            val album = selectedAlbum.value
            if (album?.photoList?.isNotEmpty() == true) {
                // The click handler is remembered on its inputs. A new onPhoto builds a new
                // handler, and recompositions with the same inputs reuse the old one.
                val onClick = remember(onPhoto, selectedAlbum, state) { PhotoClickLambda(onPhoto, state, selectedAlbum) }
                // The grid always starts scrolled to index 0, and it takes its column count from
                // the library.
                PhotoGrid(Modifier.fillMaxSize(), album.photoList, state.repository.columnCount, 0, onClick)
            }
            // The picker slides in and out at the same 160 ms.
            AnimatedVisibility(
                albumPickerVisible.value,
                Modifier.fillMaxWidth(),
                enter = slideInVertically(tween(160, easing = LinearEasing)) { -it },
                exit = slideOutVertically(tween(160, easing = LinearEasing)) { -it },
            ) {
                // Album taps go to AlbumLambda(state, 1). The picker comes after the grid inside
                // the Box, so it is drawn over the photos.
                AlbumGrid(Modifier.fillMaxWidth(), albums.value, remember(state) { AlbumLambda(state, 1) })
            }
        }
    }
}

/** The PREMIUM badge for a subscriber, else the button that offers the subscription. */
@Composable
fun RowScope.PremiumAction(premium: Boolean, onPremiumClick: () -> Unit) {
    // The badge uses fixed colours rather than the theme's. Its label is uppercased with
    // Locale.ROOT, so the text does not depend on the device's language.
    if (premium) {
        val modifier = Modifier
            .background(Color(0xFFFF9800), RectangleShape)
            .padding(horizontal = 8.dp, vertical = 4.dp)
        val text = "Premium".uppercase(Locale.ROOT)
        Text(text, modifier, Color(0xFF090909), style = TextStyles.body1.copy(fontSize = 12.sp, letterSpacing = 2.sp))
    } else {
        // Without premium, a star button tinted with the theme's accent calls onPremiumClick.
        IconButton(onPremiumClick) {
            Icon(Icons.Filled.Star, "Premium", tint = ColorPalettes.localColorScheme.current.accent)
        }
    }
}

/**
 * The tappable album label: the name uppercased on one line and cut with an ellipsis when too
 * long, followed by the toggle icon in the same colour. Because clickable comes before padding,
 * the 8 dp padding around the row takes taps too.
 */
@Composable
fun AlbumModeToggle(
    modifier: Modifier = Modifier,
    color: Color = ColorPalettes.localColorScheme.current.accent,
    label: String,
    onToggleAlbumMode: () -> Unit,
) {
    Row(
        modifier = modifier.clickable(onClick = onToggleAlbumMode).padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label.uppercase(Locale.ROOT),
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyles.label.copy(fontSize = 14.sp),
        )
        // contentDescription is null, so accessibility services read only the label.
        Icon(
            imageVector = AppIcons.toggle(),
            contentDescription = null,
            modifier = Modifier,
            tint = color,
        )
    }
}

/**
 * A bar frame: full width, at least minHeight tall but able to grow with its content, filled with
 * color, with the content placed at the start edge and centred vertically.
 */
@Composable
fun BarContainer(
    modifier: Modifier = Modifier,
    minHeight: Dp = BarDefaults.minHeight,
    color: Color,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier = modifier.fillMaxWidth().heightIn(min = minHeight).background(color, RectangleShape),
        contentAlignment = Alignment.CenterStart,
    ) {
        content()
    }
}
