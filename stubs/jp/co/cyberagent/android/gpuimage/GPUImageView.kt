// Stand-in for GPUImage's GPUImageView (an AAR that no registry here serves): a FrameLayout that
// draws its GPUImage's image centred inside it, as given (no GL renderer).
package jp.co.cyberagent.android.gpuimage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.widget.FrameLayout
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

open class GPUImageView(context: Context) : FrameLayout(context) {
    val gPUImage = GPUImage(context)
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)

    init {
        setWillNotDraw(false)
    }

    open fun setImage(bitmap: Bitmap?) {
        gPUImage.setImage(bitmap)
        requestRender()
    }

    fun setFilter(filter: GPUImageFilter) {
        gPUImage.setFilter(filter)
        requestRender()
    }

    fun requestRender() = invalidate()

    /** Where the image shows: fitted inside the view and centred. */
    fun imageBounds(): RectF {
        val bitmap = gPUImage.currentBitmap ?: return RectF()
        val fit = Matrix().apply {
            setRectToRect(RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()), RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER)
        }
        return RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()).also { fit.mapRect(it) }
    }

    /**
     * Draws the image unfiltered, unlike GPUImageView, which renders it with its filter through
     * GL.
     */
    override fun onDraw(canvas: Canvas) {
        val bitmap = gPUImage.getBitmapWithFilterApplied() ?: return
        canvas.drawBitmap(bitmap, null, imageBounds(), paint)
    }
}
