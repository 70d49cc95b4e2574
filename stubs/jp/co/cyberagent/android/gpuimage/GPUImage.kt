// Stand-in for GPUImage (jp.co.cyberagent.android.gpuimage, an AAR that no registry here serves).
// Its GL renderer is not rebuilt: the image and its filter are kept, and the image is drawn as given.
package jp.co.cyberagent.android.gpuimage

import android.content.Context
import android.graphics.Bitmap
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class GPUImage(val context: Context) {
    var currentBitmap: Bitmap? = null
        private set
    var filter: GPUImageFilter = GPUImageFilter()
        private set

    fun setImage(bitmap: Bitmap?) {
        currentBitmap = bitmap
    }

    /**
     * Only keeps the filter here; GPUImage renders it onto the image.
     */
    fun setFilter(filter: GPUImageFilter) {
        this.filter = filter
    }

    /** The image as the renderer would hand it back; with no renderer, as given. */
    fun getBitmapWithFilterApplied(): Bitmap? = currentBitmap

    fun requestRender() {}
}
