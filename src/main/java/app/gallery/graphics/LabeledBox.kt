/*
 * Lays out a text label on a rounded, colored background with a small downward triangle of the
 * same color centered under it, forming a pointer tag.
 */
package app.gallery.graphics

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.TextStyles

@Composable
fun LabeledBox(
    size: Float,
    backgroundColor: Color,
    shape: RoundedCornerShape,
    contentColor: Color,
    text: String
) {
    // size is used in dp for both width and height, so the text and the triangle must fit inside a
    // square of that side.
    Column(
        modifier = Modifier.size(size.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // fillMaxWidth makes the background span the whole column. Because the padding comes after
        // the background, the vertical space falls inside the colored area.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = backgroundColor,
                    shape = shape
                )
                .padding(vertical = 4.dp),
            textAlign = TextAlign.Center,
            style = TextStyles.heading1.copy(
                color = contentColor,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
        )

        // Keyed on backgroundColor, so the same TriangleDraw is reused across recompositions and
        // only rebuilt when the color changes, keeping the pointer matched to the label
        // background.
        val triangleDraw = remember(backgroundColor) { TriangleDraw(backgroundColor) }

        Canvas(
            modifier = Modifier.size(8.dp),
            onDraw = triangleDraw
        )

    }
}
