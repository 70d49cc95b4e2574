// Stand-in for the export's GL offscreen renderer (a GL renderer, which no host here has): drawFrame
// draws what the GL pass would, the photo in its quad under the background that has a hole for it,
// and leaves the pixels in mPixelBuf as glReadPixels returns them, rows bottom-up, in the bitmap's
// own byte layout (glReadPixels itself does nothing here).
package render

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import java.nio.ByteBuffer
import java.nio.ByteOrder

class OffscreenRenderer(private val width: Int, private val height: Int, private val background: Bitmap) {
    val mTextureRender = TextureRender()
    val mPixelBuf: ByteBuffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder())

    /** The photo quad: its lower-left corner and its size, in normalized device coordinates. */
    class TextureRender {
        internal var corner = FloatArray(2)
        internal var size = FloatArray(2)
        internal var bitmap: Bitmap? = null

        fun setVertices(corner: FloatArray, size: FloatArray) {
            this.corner = corner
            this.size = size
        }

        fun setBitmap(bitmap: Bitmap) {
            this.bitmap = bitmap
        }
    }

    fun drawFrame() {
        val frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(frame)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
        with(mTextureRender) {
            // Device coordinates run from -1 to 1, y upwards.
            val quad = RectF(
                (corner[0] + 1) / 2 * width, (1 - corner[1] - size[1]) / 2 * height,
                (corner[0] + size[0] + 1) / 2 * width, (1 - corner[1]) / 2 * height,
            )
            bitmap?.let { canvas.drawBitmap(it, null, quad, paint) }
        }
        canvas.drawBitmap(background, null, Rect(0, 0, width, height), paint)
        val rows = ByteBuffer.allocate(width * height * 4)
        frame.copyPixelsToBuffer(rows)
        val row = ByteArray(width * 4)
        mPixelBuf.rewind()
        for (y in height - 1 downTo 0) {
            rows.position(y * row.size)
            rows.get(row)
            mPixelBuf.put(row)
        }
        mPixelBuf.rewind()
        frame.recycle()
    }

    fun release() {}
}
