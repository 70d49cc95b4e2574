/*
 * Shows three tappable rows, each pairing a tinted icon with a resource label, that send the
 * NavHostController to the "frame", "corner" or "shadow" route. Icon and text colours come from
 * ColorPalettes.localColorScheme.current, so they follow whatever scheme is provided where this is
 * called.
 */
package app.editor.actions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.RoundedCorner
import androidx.compose.material.icons.outlined.CropSquare
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.R
import app.ui.theme.ColorPalettes
import app.ui.theme.TextStyles

/**
 * Route names go to navigate as they stand, so each one must match a destination in the graph this
 * controller holds, or navigate throws IllegalArgumentException.
 */
@Composable
fun ShapeOptionsContent(navController: NavHostController) {
    // The outer 24dp horizontal and 16dp vertical padding frames the list; rows have no spacing
    // beyond their own 8dp padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 16.dp),
    ) {
        // clickable comes before padding, so the 8dp padding lies inside the touch area and the
        // whole padded row responds to taps.
        Row(
            modifier = Modifier
                .clickable { navController.navigate("frame") }
                .padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The description is a fixed English string, while the visible label below comes from
            // string resources.
            Icon(
                imageVector = Icons.Outlined.CropSquare,
                contentDescription = "Frame",
                tint = ColorPalettes.localColorScheme.current.iconColor,
            )
            // copy keeps the rest of TextStyles.base and changes only the font size, to 12sp.
            Text(
                text = stringResource(R.string.shape_frame),
                style = TextStyles.base.copy(fontSize = 12.sp),
                color = ColorPalettes.localColorScheme.current.textColor,
            )
        }
        Row(
            modifier = Modifier
                .clickable { navController.navigate("corner") }
                .padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = Icons.Filled.RoundedCorner,
                contentDescription = "Corner",
                tint = ColorPalettes.localColorScheme.current.iconColor,
            )
            Text(
                text = stringResource(R.string.shape_corner),
                style = TextStyles.base.copy(fontSize = 12.sp),
                color = ColorPalettes.localColorScheme.current.textColor,
            )
        }
        Row(
            modifier = Modifier
                .clickable { navController.navigate("shadow") }
                .padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Uses a drawable painter rather than a vector from Icons; the tint still recolours it
            // to the scheme's icon colour.
            Icon(
                painter = painterResource(R.drawable.img_shadow),
                contentDescription = "Shadow",
                tint = ColorPalettes.localColorScheme.current.iconColor,
            )
            Text(
                text = stringResource(R.string.shape_shadow),
                style = TextStyles.base.copy(fontSize = 12.sp),
                color = ColorPalettes.localColorScheme.current.textColor,
            )
        }
    }
}
