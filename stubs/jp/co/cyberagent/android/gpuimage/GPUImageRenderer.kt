// Stand-in for GPUImage's GPUImageRenderer (an AAR that no registry here serves): the GL renderer
// is not rebuilt; only the quad its filters draw on is here.
package jp.co.cyberagent.android.gpuimage

class GPUImageRenderer {
    companion object {
        /** The whole viewport: bottom left, bottom right, top left, top right, as x, y pairs. */
        @JvmField
        val CUBE = floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)
    }
}
