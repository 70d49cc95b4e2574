package gpu

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import app.editor.EditAction
import app.editor.actions.CropAction
import bitmaps.BitmapActions
import crop.CropMode
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.GPUImageView
import photoeditor.edit.FreeRatio
import photoeditor.edit.OriginalRatio
import ratio.AspectRatio
import widget.CropPreviewView
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The editor's image: the photo with its applied steps over GPUImage, a step shown for a moment
 * before it is applied, and the crop overlay while cropping. New images go to bitmapListener, and
 * loadingListener hears when work on the image starts and ends.
 */
class EditorImageView(context: Context) : GPUImageView(context) {
    val gpuImage: GPUImage get() = gPUImage
    var bitmapListener: ((Bitmap) -> Unit)? = null
    var loadingListener: ((Boolean) -> Unit)? = null
    var cropOverlay: CropPreviewView? = null
        private set
    val cropRect: Rect? get() = cropOverlay?.cropRect

    /** Work on whole step lists runs here, off the main thread. */
    val executor: Executor = Executors.newSingleThreadExecutor()
    /**
     * Before the view is attached, super returns null; callers then get a main-thread handler
     * instead.
     */
    override fun getHandler(): Handler = super.getHandler() ?: Handler(Looper.getMainLooper())

    private var preview: Bitmap? = null
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)

    /**
     * Clearing the preview first keeps an applied step from being drawn twice. New overlay bounds
     * reset the crop rectangle to the new image.
     */
    fun setNewImage(bitmap: Bitmap) {
        preview = null
        setImage(bitmap)
        cropOverlay?.apply { imageWidth = bitmap.width; imageHeight = bitmap.height; imageBounds = imageBounds() }
    }

    /** Shows the photo with one more step, leaving its steps as they are. */
    fun showPreview(action: EditAction) {
        // With no current bitmap there is no preview and nothing is redrawn.
        preview = BitmapActions.applyAction(action, gpuImage.currentBitmap ?: return)
        invalidate()
    }

    /** Puts the crop overlay over the image, or takes it away. */
    fun setCropping(cropping: Boolean) {
        // Already in the requested state, so nothing is added or removed twice.
        if (cropping == (cropOverlay != null)) return
        cropOverlay = if (cropping) {
            CropPreviewView(context).also {
                addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                // Set before setNewImage runs, so the new overlay gets the image size and bounds.
                cropOverlay = it
                gpuImage.currentBitmap?.let(::setNewImage)
            }
        } else {
            removeView(cropOverlay)
            null
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Only a real layout change refits the overlay, because new bounds reset the user's crop
        // rectangle.
        if (changed) cropOverlay?.imageBounds = imageBounds()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val shown = preview ?: return
        val image = gpuImage.currentBitmap ?: return
        // A preview of another shape is fitted on its own.
        setImage(shown)
        val bounds = imageBounds()
        // GPUImage gets the current bitmap back, so the preview stays a drawing over it and never
        // becomes a step.
        gPUImage.setImage(image)
        canvas.drawBitmap(shown, null, bounds, paint)
    }

    /**
     * Applies an edit step to the image: a crop takes its rectangle from the crop overlay first.
     */
    fun applyEditAction(action: EditAction) {
        if (action is CropAction) {
            // These two-element arrays are filled by the overlay. With no overlay they stay
            // zeros.
            val offset = FloatArray(2)
            val scale = FloatArray(2)
            cropOverlay?.getCropBounds(offset, scale)
            action.offset = offset
            action.scale = scale
            // With no overlay, the action keeps whatever width and height it had.
            cropRect?.let {
                action.width = it.width()
                action.height = it.height()
            }
        }
        // Runs on the calling thread and throws when there is no current bitmap.
        val bitmap = BitmapActions.applyAction(action, gpuImage.currentBitmap!!)
        bitmapListener?.invoke(bitmap)
        setNewImage(bitmap)
        // Posted, so loading ends after the new image is set.
        post { loadingListener?.invoke(false) }
    }

    /**
     * Sets the crop aspect ratio for the given option on the crop overlay.
     */
    fun applyCropRatio(ratio: AspectRatio) {
        when (ratio) {
            is FreeRatio -> {
                cropOverlay?.setCropMode(CropMode.FREE)
            }
            is OriginalRatio -> {
                // The original ratio is taken from the current bitmap size, so it follows any
                // earlier crop.
                cropOverlay?.setAspectRatio(gpuImage.currentBitmap!!.width, gpuImage.currentBitmap!!.height)
            }
            else -> {
                // Unlike the other two branches, this one throws NullPointerException when
                // there is no crop overlay.
                cropOverlay!!.setAspectRatio(ratio.widthRatio, ratio.heightRatio)
            }
        }
    }

    /** Shows the photo with the given steps applied in order, worked out on the executor. */
    fun applyActions(bitmap: Bitmap, actions: List<EditAction>) = executor.execute {
        // Posted so the listener runs on the main thread. The single-thread executor runs one step
        // list at a time, in call order.
        post { loadingListener?.invoke(true) }
        val original = bitmap
        var current = original
        // Intermediate results are recycled, the source bitmap is kept
        for (action in actions.iterator()) {
            val processed = BitmapActions.applyAction(action, current)
            // Each intermediate bitmap is recycled once the next one exists; the
            // source is never recycled, and with an empty action list the source
            // itself is delivered.
            if (current != original && !current.isRecycled) {
                current.recycle()
            }
            current = processed
        }
        // The callback gets the final bitmap before it is set as the image and loading is switched
        // off.
        post {
            bitmapListener?.invoke(current)
            setNewImage(current)
            loadingListener?.invoke(false)
        }
    }
}
