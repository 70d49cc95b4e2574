package app.gallery.graphics

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The app's slider over range: a track, its part from startFraction to the thumb in activeColor,
 * and the thumb. A tap puts the thumb where it falls and a drag moves it, each value going to
 * onValueChange; while a drag lasts a bubble over the thumb shows label(value) in labelColor, and
 * its end hands the value to onValueChangeFinished.
 */
@Composable
fun Slider(
    value: Float,
    range: ClosedFloatingPointRange<Float>,
    onValueChange: (Float) -> Unit,
    label: (Float) -> String,
    trackColor: Color,
    activeColor: Color,
    thumbColor: Color,
    modifier: Modifier = Modifier,
    startFraction: Float = 0f,
    onValueChangeFinished: ((Float) -> Unit)? = null,
    thumbSize: Dp = 20.dp,
    trackHeight: Dp = 4.dp,
    labelColor: Color = Color.White,
    bubbleSize: Float = 44f,
) {
    val span = range.endInclusive - range.start
    // The value's place in the range, clamped to 0..1: 0.5 in -1..1 gives 0.75.
    val fraction = ((value - range.start) / span).coerceIn(0f, 1f)
    // The thumb's drawn place, kept apart from value so a drag can move ahead of the caller.
    val progress = remember { mutableFloatStateOf(fraction) }
    val dragging = remember { mutableStateOf(false) }
    val bubble = remember { mutableStateOf(Offset.Zero) }
    // The pointerInput blocks are started once, keyed on Unit; these keep them calling the latest
    // callbacks.
    val onChange by rememberUpdatedState(onValueChange)
    val onFinished by rememberUpdatedState(onValueChangeFinished)
    // After each composition the caller's value is adopted, but not during a drag, so a late value
    // cannot pull the thumb back.
    SideEffect { if (!dragging.value) progress.floatValue = fraction }
    val density = LocalDensity.current
    val thumbRadius = with(density) { thumbSize.toPx() / 2 }
    // The bubble sits 1.2 track heights above the slider: 4.8 dp for a 4 dp track.
    val lift = with(density) { trackHeight.toPx() * 1.2f }
    val bubblePx = with(density) { bubbleSize.dp.roundToPx() }
    // Moves the thumb to fraction f of the track, and the bubble over it, inset by the thumb's radius.
    fun moveTo(f: Float, width: Int) {
        progress.floatValue = f.coerceIn(0f, 1f)
        // The bubble's x follows the inset track: width 300 px, thumb radius 30 px, fraction 0.5
        // gives 0.5 × 240 + 30 = 150.
        bubble.value = Offset(progress.floatValue * (width - thumbRadius * 2) + thumbRadius, -lift)
        onChange(range.start + progress.floatValue * span)
    }
    // Taps and drags count over the slider's whole width; the track is inset by the thumb's radius.
    Box(
        modifier.fillMaxWidth().height(thumbSize * 2)
            .pointerInput(Unit) { detectTapGestures { moveTo(it.x / size.width, size.width) } }
            .pointerInput(Unit) {
                // dx is divided by the whole width, so a drag across the full slider covers the
                // full range.
                detectHorizontalDragGestures(
                    onDragStart = {
                        dragging.value = true
                        moveTo(progress.floatValue, size.width)
                    },
                    onDragEnd = {
                        onFinished?.invoke(range.start + progress.floatValue * span)
                        dragging.value = false
                    },
                    onDragCancel = { dragging.value = false },
                ) { _, dx -> moveTo(progress.floatValue + dx / size.width, size.width) }
            },
    ) {
        // The half-thumb padding makes the track's ends meet the thumb's centre at fractions 0 and
        // 1.
        Canvas(
            Modifier.matchParentSize().padding(horizontal = thumbSize / 2),
            onDraw = remember(trackColor, activeColor, thumbColor, startFraction) {
                TwoStepDotsDraw(trackColor, trackHeight, activeColor, startFraction, thumbColor, thumbSize, progress)
            },
        )
        Box(Modifier.offset(OffsetCenter(bubblePx, bubblePx, bubble.value))) {
            // The bubble shows only while a drag lasts.
            AnimatedVisibility(dragging.value) {
                AnimatedLabelContent(bubbleSize, thumbColor, RoundedCornerShape(8.dp), labelColor, label(range.start + progress.floatValue * span))
            }
        }
    }
}
