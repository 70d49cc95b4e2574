// Stand-in for GPUImage's native library (part of the GPUImage AAR that no registry here serves):
// adjustBitmap turns a bitmap read back from GL, whose rows come bottom-up, the right way up.
package jp.co.cyberagent.android.gpuimage

import android.graphics.Bitmap

object GPUImageNativeLibrary {
    fun adjustBitmap(srcBitmap: Bitmap) {
        val width = srcBitmap.width
        val rows = IntArray(width * srcBitmap.height)
        srcBitmap.getPixels(rows, 0, width, 0, 0, width, srcBitmap.height)
        for (y in 0 until srcBitmap.height) srcBitmap.setPixels(rows, (srcBitmap.height - 1 - y) * width, width, 0, y, width, 1)
    }
}
