/*
 * Turns one editor step into a bitmap. Rotations and flips copy the bitmap through a matrix.
 * Straightening redraws the picture, rotated and enlarged, onto a canvas of the same size. Crop
 * cuts out a sub-rectangle given in normalised coordinates. Any other step returns a mutable copy
 * of the bitmap unchanged.
 */
package bitmaps

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import app.editor.EditAction
import app.editor.actions.CropAction
import app.editor.actions.FlipHorizontalAction
import app.editor.actions.FlipVerticalAction
import app.editor.actions.FloatBox
import app.editor.actions.RotateAction
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/** Applies an edit step to a bitmap's pixels, always into a new bitmap. */
object BitmapActions {
    fun applyAction(action: EditAction, bitmap: Bitmap): Bitmap = when (action) {
        is RotateAction -> transformed(bitmap, Matrix().apply { postRotate(90f) })
        is FlipHorizontalAction -> transformed(bitmap, Matrix().apply { postScale(-1f, 1f) })
        is FlipVerticalAction -> transformed(bitmap, Matrix().apply { postScale(1f, -1f) })
        is FloatBox -> straightened(bitmap, action.value)
        is CropAction -> {
            // Crop values lie in −1..1 space: offset −1 maps to the left or top edge, and a scale
            // of 2 spans the whole side. On a 1000 px width, offset −0.5 gives left 250 and scale
            // 1 gives width 500. The clamps keep the rectangle at least 1 px and inside the
            // bitmap.
            val left = ((action.offset[0] + 1) / 2 * bitmap.width).roundToInt().coerceIn(0, bitmap.width - 1)
            val top = ((action.offset[1] + 1) / 2 * bitmap.height).roundToInt().coerceIn(0, bitmap.height - 1)
            val width = (action.scale[0] / 2 * bitmap.width).roundToInt().coerceIn(1, bitmap.width - left)
            val height = (action.scale[1] / 2 * bitmap.height).roundToInt().coerceIn(1, bitmap.height - top)
            Bitmap.createBitmap(bitmap, left, top, width, height)
        }
        // Colour steps are drawn by the renderer's filters; the pixels pass as they are.
        else -> bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, true)
    }

    private fun transformed(bitmap: Bitmap, matrix: Matrix) =
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

    /** Turns the photo about its centre, scaled up just enough that it still fills its own frame. */
    private fun straightened(bitmap: Bitmap, degrees: Float): Bitmap {
        val radians = Math.toRadians(degrees.toDouble())
        val w = bitmap.width.toDouble()
        val h = bitmap.height.toDouble()
        val c = abs(cos(radians))
        val s = abs(sin(radians))
        // The rotated frame's bounding box is w·c+h·s wide and w·s+h·c tall. Taking the larger
        // ratio of these to the original sides makes the picture cover the whole frame. At 90° on
        // 400×300, the ratios are 0.75 and 1.33, so the scale is 1.33.
        val scale = maxOf((w * c + h * s) / w, (w * s + h * c) / h).toFloat()
        val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        Canvas(result).apply {
            // Translating to the centre first makes the rotation and scale pivot there. The bitmap
            // is then drawn offset by half its size, so its centre lands on that pivot.
            translate(bitmap.width / 2f, bitmap.height / 2f)
            rotate(degrees)
            scale(scale, scale)
            drawBitmap(bitmap, -bitmap.width / 2f, -bitmap.height / 2f, Paint(Paint.FILTER_BITMAP_FLAG))
        }
        return result
    }
}
