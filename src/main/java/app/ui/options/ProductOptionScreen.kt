/*
 * Draws a selectable product tile with an optional badge overlapping its top edge, and keeps the
 * tile's colors in an object of the same name. The tile row shows a selection dot, the upper-cased
 * name, a description that takes the leftover width, and the prices at the end. Its background is
 * blue when selected and translucent gray otherwise. A tap only calls onSelected, so the caller
 * owns the selected state and must pass the new value back for the tile to change.
 */
package app.ui.options

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.TextStyles

/**
 * Colors used by the product option tile.
 */
object ProductOptionScreen {
    val colorDarkText: Color = Color(0xFF242424)
    val colorWhite: Color = Color.White
    /**
     * colorBorderLight, colorWhiteBright and colorWhiteHighlight are separate values that are all
     * white, so each can be changed without touching the others.
     */
    val colorBorderLight: Color = Color.White
    val colorBlue: Color = Color(0xFF1268A8)
    /**
     * This has the same RGB as colorDarkText with alpha 0x80, so it draws at about half opacity.
     */
    val colorGrayBorder: Color = Color(0x80242424)
    val colorWhiteBright: Color = Color.White
    val colorBlack: Color = Color.Black
    val colorWhiteHighlight: Color = Color.White
}

@Composable
fun ProductOptionScreen(
    modifier: Modifier,
    shape: Shape = RectangleShape,
    productName: String,
    price: String?,
    description: AnnotatedString?,
    originalPrice: String?,
    badge: String?,
    selected: Boolean,
    onSelected: () -> Unit
) {
    // The badge row is 30dp tall from the top of the Box and the tile is padded down by 15dp, so
    // the badge's lower half overlaps the tile's top edge.
    val badgeHeight = 30.dp
    // Box stacks its children in order, so the badge, declared after the tile, draws on top of it.
    Box(modifier = modifier) {
        // The tile starts half a badge below the top so the badge straddles its upper edge
        Row(
            modifier = Modifier
                .padding(top = badgeHeight / 2)
                .height(60.dp)
                .background(if (selected) ProductOptionScreen.colorBlue else ProductOptionScreen.colorGrayBorder, shape)
                .border(2.dp, ProductOptionScreen.colorBorderLight, shape)
                .clip(shape)
                .clickable { onSelected() }
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Selection indicator: outlined when unselected, filled when selected
            Spacer(
                modifier = Modifier
                    .size(12.dp)
                    .border(1.dp, if (!selected) ProductOptionScreen.colorWhiteBright else Color.Transparent, CircleShape)
                    .background(if (!selected) Color.Transparent else ProductOptionScreen.colorWhiteBright, CircleShape)
                    .clip(CircleShape)
            )
            // A fixed 80dp width keeps the description starting at the same offset whatever the
            // name's length.
            Text(
                text = productName.uppercase(),
                modifier = Modifier.width(80.dp),
                color = ProductOptionScreen.colorWhiteBright,
                style = TextStyles.heading1.copy(fontSize = 14.sp, fontWeight = FontWeight.Bold)
            )
            // weight(1f) gives the description all the width left after the fixed items; a null
            // description becomes empty text, so the slot stays and the prices keep to the end.
            Text(
                text = description ?: buildAnnotatedString { },
                modifier = Modifier.weight(1f),
                color = ProductOptionScreen.colorWhiteBright,
                textAlign = TextAlign.Start,
                style = TextStyles.heading1.copy(fontSize = 12.sp, fontWeight = FontWeight.SemiBold, lineHeight = 16.sp)
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.End),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The struck-through original price, in 30% white, appears only when one is given.
                if (originalPrice != null) {
                    Text(
                        text = originalPrice,
                        color = ProductOptionScreen.colorWhiteBright.copy(alpha = 0.3f),
                        textDecoration = TextDecoration.LineThrough,
                        style = TextStyles.heading1.copy(fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    )
                }
                // A null price still lays out an empty Text, which keeps this row's spacing.
                Text(
                    text = price ?: "",
                    modifier = Modifier,
                    color = ProductOptionScreen.colorWhiteBright,
                    style = TextStyles.heading1.copy(fontSize = 14.sp, fontWeight = FontWeight.Bold)
                )
            }
        }

        // Badge in the top end corner, hidden when there is no badge text
        Row(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .height(badgeHeight)
                .padding(end = 16.dp)
                .graphicsLayer { alpha = if (badge != null) 1f else 0f }
        ) {
            // When badge is null, the empty text is still laid out but the row's graphicsLayer
            // makes it transparent, so the layout does not shift; the badge uses the same shape as
            // the tile.
            Text(
                text = badge ?: "",
                modifier = Modifier
                    .background(ProductOptionScreen.colorWhiteHighlight, shape)
                    .padding(horizontal = 16.dp)
                    .alignByBaseline(),
                color = ProductOptionScreen.colorBlack,
                textAlign = TextAlign.Center,
                style = TextStyles.heading1.copy(fontSize = 12.sp, fontWeight = FontWeight.Bold)
            )
        }
    }
}
