/*
 * Draws and edits a crop rectangle, in view coordinates, over the area where the image is shown.
 * Setting imageBounds, the mode or a ratio resets the rectangle to the largest centred one;
 * touches then move it or resize it inside the bounds. getCropBounds and cropRect convert the
 * rectangle to normalised and pixel coordinates, so the bounds and the image size must be set
 * before either is read.
 */
package widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import crop.CropMode
import kotlin.math.hypot
import kotlin.math.min

/**
 * The crop overlay: a rectangle over the image, free or held to an aspect ratio, with the image
 * outside it dimmed. A drag inside moves it; a drag from a corner resizes it.
 */
class CropPreviewView(context: Context) : View(context) {
    /** Where the image shows in this view, and the image's size in pixels. */
    var imageBounds = RectF()
        set(value) {
            field = value
            // Every new bounds discards the user's rectangle, so a relayout that changes the
            // bounds restarts the crop.
            reset()
        }
    var imageWidth = 0
    var imageHeight = 0

    private val rect = RectF()
    private var ratio = 0f
    /**
     * An index into the corner list built on touch-down (0 top-left, 1 top-right, 2 bottom-left, 3
     * bottom-right), or -1 when the drag moves the rectangle.
     */
    private var dragCorner = -1
    private var lastX = 0f
    private var lastY = 0f
    private val dim = Paint().apply { color = Color.argb(0x99, 0, 0, 0) }
    private val frame = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }

    fun setCropMode(mode: CropMode) {
        // Only FREE clears the ratio; any other mode keeps the current ratio and just resets the
        // rectangle.
        if (mode == CropMode.FREE) ratio = 0f
        reset()
    }

    fun setAspectRatio(width: Int, height: Int) {
        ratio = width.toFloat() / height
        reset()
    }

    /** The largest rectangle of the ratio (the whole image when free), centred on the image. */
    private fun reset() {
        rect.set(imageBounds)
        if (ratio > 0f) {
            // For example, bounds of 1000×500 with ratio 1 give width min(1000, 500) = 500 and
            // height 500, a square centred horizontally.
            val width = min(imageBounds.width(), imageBounds.height() * ratio)
            val height = width / ratio
            rect.set(imageBounds.centerX() - width / 2, imageBounds.centerY() - height / 2, imageBounds.centerX() + width / 2, imageBounds.centerY() + height / 2)
        }
        invalidate()
    }

    /** The rectangle's corner and size in the image's -1..1 space, y down. */
    fun getCropBounds(offset: FloatArray, scale: FloatArray) {
        // For example, bounds 1000 wide starting at 0 with rect.left 250 give (250/1000)*2-1 =
        // -0.5; the full image gives offset -1 and scale 2.
        offset[0] = (rect.left - imageBounds.left) / imageBounds.width() * 2 - 1
        offset[1] = (rect.top - imageBounds.top) / imageBounds.height() * 2 - 1
        scale[0] = rect.width() / imageBounds.width() * 2
        scale[1] = rect.height() / imageBounds.height() * 2
    }

    /** The rectangle in the image's pixels. */
    val cropRect: Rect
        get() {
            // This is the view-to-pixel scale: a 4000-pixel-wide image shown 1000 wide gives 4, so
            // a left edge 250 into the bounds maps to pixel 1000.
            val sx = imageWidth / imageBounds.width()
            val sy = imageHeight / imageBounds.height()
            return Rect(
                ((rect.left - imageBounds.left) * sx).toInt(), ((rect.top - imageBounds.top) * sy).toInt(),
                ((rect.right - imageBounds.left) * sx).toInt(), ((rect.bottom - imageBounds.top) * sy).toInt(),
            )
        }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val corners = listOf(rect.left to rect.top, rect.right to rect.top, rect.left to rect.bottom, rect.right to rect.bottom)
                val reach = 24 * resources.displayMetrics.density
                // Corners within 24dp of the finger are checked in list order, so when corners lie
                // close together the first near one is grabbed.
                dragCorner = corners.indexOfFirst { (x, y) -> hypot(x - event.x, y - event.y) < reach }
                // Returning false for a touch outside both the rectangle and the corners declines
                // the gesture, so this view receives no further events from it.
                if (dragCorner < 0 && !rect.contains(event.x, event.y)) return false
            }
            MotionEvent.ACTION_MOVE -> if (dragCorner < 0) move(event.x - lastX, event.y - lastY) else resize(event.x, event.y)
        }
        // This is stored on every event, touch-down included, so the first move's delta is
        // measured from the touch point.
        lastX = event.x
        lastY = event.y
        invalidate()
        return true
    }

    private fun move(dx: Float, dy: Float) {
        // The delta is clamped to what keeps the rectangle inside the bounds, so a drag past an
        // edge slides the rectangle only up to that edge.
        val x = dx.coerceIn(imageBounds.left - rect.left, imageBounds.right - rect.right)
        val y = dy.coerceIn(imageBounds.top - rect.top, imageBounds.bottom - rect.bottom)
        rect.offset(x, y)
    }

    /** Moves the dragged corner, the opposite one staying put; a held ratio follows the width. */
    private fun resize(x: Float, y: Float) {
        val minimum = 32 * resources.displayMetrics.density
        // The corner index gives the side: even indices are left corners, and 0 and 1 are the top
        // ones.
        val left = dragCorner % 2 == 0
        val top = dragCorner < 2
        val fixedX = if (left) rect.right else rect.left
        val fixedY = if (top) rect.bottom else rect.top
        var width = (if (left) fixedX - x.coerceAtLeast(imageBounds.left) else x.coerceAtMost(imageBounds.right) - fixedX).coerceAtLeast(minimum)
        // When a ratio is held, the height comes from the width and the finger's y is ignored.
        var height = if (ratio > 0f) width / ratio else (if (top) fixedY - y.coerceAtLeast(imageBounds.top) else y.coerceAtMost(imageBounds.bottom) - fixedY).coerceAtLeast(minimum)
        val room = if (top) fixedY - imageBounds.top else imageBounds.bottom - fixedY
        // If the height would pass the bounds on the moving side, it is capped there and the width
        // is recomputed to keep the ratio.
        if (height > room) {
            height = room
            if (ratio > 0f) width = height * ratio
        }
        rect.set(if (left) fixedX - width else fixedX, if (top) fixedY - height else fixedY, if (left) fixedX else fixedX + width, if (top) fixedY else fixedY + height)
    }

    override fun onDraw(canvas: Canvas) {
        val outside = Path().apply {
            // Even-odd filling of the two nested rectangles leaves only the band between them, so
            // the dim covers just the image outside the crop.
            fillType = Path.FillType.EVEN_ODD
            addRect(imageBounds, Path.Direction.CW)
            addRect(rect, Path.Direction.CW)
        }
        canvas.drawPath(outside, dim)
        canvas.drawRect(rect, frame)
    }
}
