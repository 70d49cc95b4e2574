// Stand-in for GPUImage's GPUImageFilter (an AAR that no registry here serves): the base of the
// filters. With no GL renderer nothing initialises or draws a filter here: it keeps its shaders,
// the values set on it and the work queued for its next draw.
package jp.co.cyberagent.android.gpuimage.filter

import android.opengl.GLES20
import java.nio.FloatBuffer
import java.util.LinkedList

open class GPUImageFilter(val vertexShader: String = NO_FILTER_VERTEX_SHADER, val fragmentShader: String = "") {
    companion object {
        /** Draws the quad as given and hands the texture's coordinates on. */
        const val NO_FILTER_VERTEX_SHADER = """attribute vec4 position;
attribute vec4 inputTextureCoordinate;
varying vec2 textureCoordinate;
void main() {
    gl_Position = position;
    textureCoordinate = inputTextureCoordinate.xy;
}"""
    }

    private val pendingOnDraw = LinkedList<Runnable>()
    var program = 0
        private set
    var isInitialized = false
        private set

    fun init() {
        onInit()
        onInitialized()
    }

    /**
     * Compiles no shaders, so program stays 0; GPUImageFilter links its program here.
     */
    open fun onInit() {
        isInitialized = true
    }

    open fun onInitialized() {}

    fun destroy() {
        isInitialized = false
        onDestroy()
    }

    open fun onDestroy() {}

    open fun onOutputSizeChanged(width: Int, height: Int) {}

    open fun onDraw(textureId: Int, cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer) = runPendingOnDrawTasks()

    fun runPendingOnDrawTasks() = synchronized(pendingOnDraw) {
        while (pendingOnDraw.isNotEmpty()) pendingOnDraw.removeFirst().run()
    }

    fun runOnDraw(runnable: Runnable) = synchronized(pendingOnDraw) { pendingOnDraw.addLast(runnable) }

    fun setFloat(location: Int, floatValue: Float) = runOnDraw { GLES20.glUniform1f(location, floatValue) }

    fun setInteger(location: Int, intValue: Int) = runOnDraw { GLES20.glUniform1i(location, intValue) }
}
