package app.filter

import android.content.Context
import android.graphics.BitmapFactory
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter

/** One layer of a two-way LUT: the lookup image of the resource lutResource, mixed in by intensity. */
class LutLayerFilter(intensity: Float, lutResource: Int, context: Context) : GPUImageLookupFilter(intensity) {
    init {
        // The lookup image is decoded once, when the filter is built, on the calling thread.
        setBitmap(BitmapFactory.decodeResource(context.resources, lutResource))
    }
}
