/*
 * Draws the paywall's background picture over all the space it is given, cropped to keep its
 * aspect ratio, with no content description because it is decorative.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.R

/** The paywall's background picture, filling the screen. */
@Composable
fun SelectionBackground() {
    Image(painterResource(R.drawable.paywall_background), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
}
