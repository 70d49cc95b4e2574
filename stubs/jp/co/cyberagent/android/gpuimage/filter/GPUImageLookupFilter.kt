// Stand-in for GPUImage's GPUImageLookupFilter (an AAR that no registry here serves): keeps its
// lookup image and intensity; with no GL renderer it draws nothing.
package jp.co.cyberagent.android.gpuimage.filter

import android.graphics.Bitmap

open class GPUImageLookupFilter(private var mix: Float = 1f) : GPUImageFilter() {
    private var lookup: Bitmap? = null
    val intensity: Float get() = mix
    val bitmap: Bitmap? get() = lookup

    fun setIntensity(intensity: Float) {
        // Queues no uniform, unlike GPUImageLookupFilter.
        mix = intensity
    }

    fun setBitmap(bitmap: Bitmap?) {
        lookup = bitmap
    }
}
