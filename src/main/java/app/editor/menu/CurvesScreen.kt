/*
 * Draws and edits tone curves for four channels in Compose. CurvesScreen keeps one list of control
 * points per channel (RGB, red, green, blue) in the unit square with y pointing up, and every list
 * starts as the diagonal. A drag that begins within 24dp of a point of the shown channel moves
 * that point by replacing the channel's whole list. The canvas asks CurveTexture for the channel's
 * per-level offsets and draws the resulting curve, the points and a diagonal guide. Apply reports
 * all four lists, or calls onReset when none differs from the diagonal.
 */
package app.editor.menu

import android.graphics.PointF
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import app.editor.MenuActions
import app.ui.theme.ColorPalettes
import app.ui.theme.TextStyles
import filters.CurveTexture
import kotlin.math.hypot

/** Where each channel's curve starts: the diagonal, through its ends and its middle. */
private val diagonal = listOf(PointF(0f, 0f), PointF(0.5f, 0.5f), PointF(1f, 1f))

/**
 * The curves screen: the curve of the chosen channel (RGB for all of them, or red, green or blue)
 * over a square, through its points, which a drag moves. Cancel goes to onCancel; apply hands the
 * four channels' points to onCurvesChange, or discards with onReset while every curve is the
 * diagonal.
 */
@Composable
fun CurvesScreen(
    isPortrait: Boolean,
    onCurvesChange: (List<PointF>, List<PointF>, List<PointF>, List<PointF>) -> Unit,
    onCancel: () -> Unit,
    onReset: () -> Unit,
) {
    val colors = ColorPalettes.localColorScheme.current
    // Order matters: index 0 is RGB, then red, green and blue, matching the points lists and the
    // order of onCurvesChange's arguments.
    val channels = listOf("RGB" to colors.textColor, "R" to Color.Red, "G" to Color.Green, "B" to Color.Blue)
    // Each channel's list is replaced whole on a drag and never changed in place, so diagonal
    // itself stays untouched and the check on apply compares point values.
    val points = remember { mutableStateListOf(diagonal, diagonal, diagonal, diagonal) }
    var channel by remember { mutableIntStateOf(0) }
    // Holds -1 while no point is being dragged.
    var moving by remember { mutableIntStateOf(-1) }
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        val channelChoice = @Composable {
            Row {
                channels.forEachIndexed { i, (name, color) ->
                    Text(
                        name, Modifier.clickable { channel = i }.padding(8.dp).alpha(if (i == channel) 1f else 0.5f),
                        color, style = TextStyles.body1,
                    )
                }
            }
        }
        MenuActions(onCancel, channelChoice) {
            // PointF compares by value, so a curve whose points were dragged back exactly onto the
            // diagonal counts as unchanged.
            if (points.all { it == diagonal }) onReset() else onCurvesChange(points[0], points[1], points[2], points[3])
        }
        Canvas(
            Modifier.align(Alignment.CenterHorizontally).padding(bottom = 8.dp).size(if (isPortrait) 160.dp else 96.dp)
                .pointerInput(Unit) {
                    // onDragStart compares in pixels with y flipped, since points keep y up; on a
                    // 160px canvas the point (0.5, 0.5) sits at (80, 80). With no point in reach,
                    // moving stays -1 and the drag changes nothing until it ends.
                    detectDragGestures(
                        onDragStart = { at ->
                            // The point within reach of the finger, the nearest first.
                            val reach = 24.dp.toPx()
                            moving = points[channel].withIndex()
                                .map { (i, p) -> i to hypot(p.x * size.width - at.x, (1 - p.y) * size.height - at.y) }
                                .filter { it.second <= reach }.minByOrNull { it.second }?.first ?: -1
                        },
                        onDragEnd = { moving = -1 },
                    ) { _, drag ->
                        if (moving >= 0) {
                            // The drag's pixel delta becomes a fraction of the canvas, subtracted
                            // for y because screen y grows downward, and each coordinate is
                            // clamped to 0..1; a 16px drag to the right on a 160px canvas adds 0.1
                            // to x.
                            points[channel] = points[channel].mapIndexed { i, p ->
                                if (i != moving) p
                                else PointF((p.x + drag.x / size.width).coerceIn(0f, 1f), (p.y - drag.y / size.height).coerceIn(0f, 1f))
                            }
                        }
                    }
                },
            contentDescription = "Curve",
        ) {
            // The curve and its points take the shown channel's colour.
            val color = channels[channel].second
            drawRect(colors.surfaceVariant)
            // A guide from bottom-left to top-right, where the curve lies while unchanged.
            drawLine(colors.divider, Offset(0f, size.height), Offset(size.width, 0f))
            // Each entry is read as an offset added to its level index, so level 128 with offset
            // 10 is drawn at 138/255 of the height from the bottom.
            val offsets = CurveTexture.curve(points[channel])
            val curve = Path()
            // x is level/255 of the width, so level 255 lands on the right edge.
            offsets.forEachIndexed { level, added ->
                val x = level / 255f * size.width
                val y = (1 - (level + added) / 255f) * size.height
                // The first level starts the path and each later one extends it.
                if (level == 0) curve.moveTo(x, y) else curve.lineTo(x, y)
            }
            drawPath(curve, color, style = Stroke(2.dp.toPx()))
            // Points get the same y flip as in the touch test, so each circle sits where a drag
            // can grab it.
            points[channel].forEach { drawCircle(color, 6.dp.toPx(), Offset(it.x * size.width, (1 - it.y) * size.height)) }
        }
    }
}
