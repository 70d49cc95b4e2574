// Stand-in for GPUImage's GPUImageHueFilter (an AAR that no registry here serves): keeps its hue
// turn in degrees; with no GL renderer it draws nothing.
package jp.co.cyberagent.android.gpuimage.filter

open class GPUImageHueFilter(private var degrees: Float = 90f) : GPUImageFilter() {
    val hue: Float get() = degrees

    fun setHue(hue: Float) {
        // Queues no uniform, unlike GPUImageHueFilter's setHue.
        degrees = hue
    }
}
