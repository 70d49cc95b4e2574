/*
 * Applies one of two LUT layers to an image on the GPU, with the layer chosen by the sign of a
 * single intensity. Rendering runs a list of passes, and each pass except the last draws into its
 * own offscreen texture, which the next pass reads. The constructor puts both layers into filters
 * and flattens them into passes. Setting intensity gives one layer the magnitude and sets the
 * other to zero. GPU resources follow the GPUImageFilter lifecycle: onInit sets up the layers,
 * onOutputSizeChanged creates the offscreen targets, onDraw chains the passes and onDestroy frees
 * everything. onDraw draws nothing until onOutputSizeChanged has created the targets.
 */
package app.filter

import android.content.Context
import android.opengl.GLES20
import app.adjust.Filter
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.util.Rotation
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Two LUT layers driven by one signed intensity: positive values use the
 * positive LUT, negative values the negative one.
 */
data class TwoWayLutImageFilter(
        private val defaultIntensity: Float,
        private val positiveLutResource: Int,
        private val negativeLutResource: Int,
        private val context: Context
) : GPUImageFilter(), Filter {
    /**
     * The direct child layers, in drawing order; init, resize and destroy are forwarded to each of
     * them.
     */
    private val filters = java.util.ArrayList<GPUImageFilter>()
    /**
     * The flattened list of filters that onDraw actually runs; it stays null until flattenFilters
     * first runs.
     */
    private var passes: java.util.ArrayList<GPUImageFilter>? = null
    /**
     * Each of these arrays holds passes.size - 1 entries, and entry i holds the output of pass i.
     * Both are null before sizing and after destroy.
     */
    private var framebuffers: IntArray? = null
    private var textures: IntArray? = null

    /**
     * 32 bytes hold 8 floats, the x,y corners of the full-screen quad, which every pass after the
     * first uses as its vertices.
     */
    private val positionBuffer =
            ByteBuffer.allocateDirect(32)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer()
                    .apply { put(GPUImageRenderer.CUBE).position(0) }

    /**
     * Unrotated texture coordinates, 8 floats, used by passes after the first.
     */
    private val texCoordBuffer =
            ByteBuffer.allocateDirect(32)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer()
                    .apply { put(TextureRotationUtil.TEXTURE_NO_ROTATION).position(0) }

    // 处理最后一级反转layer
    private val flippedTexCoordBuffer =
            TextureRotationUtil.getRotation(Rotation.NORMAL, false, true).let { coords ->
                ByteBuffer.allocateDirect(coords.size * java.lang.Float.SIZE / java.lang.Byte.SIZE)
                        .order(ByteOrder.nativeOrder())
                        .asFloatBuffer()
                        .apply { put(coords).position(0) }
            }


    /**
     * Sign selects the layer: 0.4 sets positive to 0.4 and negative to 0, while -0.3 sets positive
     * to 0 and negative to 0.3. A value of 0 takes the else branch, so both layers get zero.
     */
    var intensity = defaultIntensity
        set(value) {
            field = value
            if (value > 0) {
                negativeFilter.setIntensity(0f)
                positiveFilter.setIntensity(value)
            } else {
                positiveFilter.setIntensity(0f)
                negativeFilter.setIntensity(-value)
            }
        }
    /**
     * Intensity shown as a rounded percentage; for example, -0.256 gives -25.6, which rounds to
     * -26.
     */
    override val displayValue: String
        get() = String.format(Locale.getDefault(), "%d", (intensity * 100).roundToInt())

    override val baseFilter: GPUImageFilter
        get() = this

    /**
     * Mutates and returns this same instance, and any value that is not a Float is ignored.
     */
    override fun withValue(value: Any?): Filter = also {
        if (value is Float) intensity = value
    }

    /**
     * Both layers start at zero, and the init block then applies the real intensity through the
     * setter.
     */
    private val positiveFilter = LutLayerFilter(0f, positiveLutResource, context)
    private val negativeFilter = LutLayerFilter(0f, negativeLutResource, context)
    override val formatIntensity: String
        get() = String.format(Locale.getDefault(), "%d", (intensity * 100).roundToInt())

    /**
     * This block must stay below the layer declarations, because the intensity setter uses both
     * layers and property initialisers and init blocks run in declaration order.
     */
    init {
        filters.add(positiveFilter)
        // Each call clears and rebuilds passes, so after the second call it holds positive then
        // negative.
        flattenFilters()
        filters.add(negativeFilter)
        flattenFilters()
        // pushes the starting intensity into both layers
        intensity = defaultIntensity
    }

    /**
     * The copy is built from the same constructor arguments plus the current intensity. Its
     * framebuffers and textures start as null, so it needs its own init and sizing before it
     * draws.
     */
    override fun clone(): Filter {
        val lutImageFilter = TwoWayLutImageFilter(
                defaultIntensity,
                positiveLutResource, negativeLutResource, context
        )
        lutImageFilter.intensity = intensity
        return lutImageFilter
    }

    // collects the leaf filters into passes, expanding nested two-way filters
    private fun flattenFilters() {
        // The existing list is reused and cleared so that passes keeps the same object.
        var flat = passes
        if (flat == null) {
            flat = java.util.ArrayList<GPUImageFilter>()
            passes = flat
        } else {
            flat.clear()
        }

        for (f in filters) {
            // A nested two-way filter contributes its own flattened passes, recursively, in place
            // of itself.
            if (f is TwoWayLutImageFilter) {
                f.flattenFilters()
                val passes = f.passes
                if (passes?.isNotEmpty() == true) {
                    flat.addAll(passes)
                }
            } else {
                flat.add(f)
            }
        }
    }

    /**
     * Deleting the GL objects and nulling the arrays makes later onDraw calls return early; the
     * child layers are destroyed afterwards.
     */
    override fun onDestroy() {
        textures?.let {
            GLES20.glDeleteTextures(it.size, it, 0)
            textures = null

        }
        framebuffers?.let {
            GLES20.glDeleteFramebuffers(it.size, it, 0)
            framebuffers = null
        }
        for (f in filters) {
            f.destroy()
        }
    }

    override fun onDraw(textureId: Int, vertices: FloatBuffer, texCoords: FloatBuffer) {
        runPendingOnDrawTasks()
        val fbos = framebuffers
        val texs = textures

        // Drawing is skipped until init and sizing have both happened.
        if (!isInitialized || fbos == null || texs == null) return
        passes?.let {
            var previousTexture = textureId
            val count = it.size
            val last = count - 1

            // With two passes, pass 0 draws the input into fbos[0], then previousTexture becomes
            // texs[0]. Pass 1 is last, so it draws to framebuffer 0, bound at the end of pass 0.
            for (i in 0 until count) {
                val filter = it[i]
                val isNotLast = i < last
                if (isNotLast) {
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbos[i])
                    GLES20.glClearColor(0f, 0f, 0f, 0f)
                }
                if (i == 0) {
                    // Only the first pass uses the caller's vertices and texture coordinates.
                    filter.onDraw(previousTexture, vertices, texCoords)
                } else {
                    var coord = texCoordBuffer
                    // For example, with count 2 the last pass reads texs[0] using
                    // flippedTexCoordBuffer, and with count 3 it uses texCoordBuffer.
                    if (i == last) {
                        // with an even number of passes the last one samples flipped coordinates
                        if (count % 2 == 0) {
                            coord = flippedTexCoordBuffer
                        }
                        filter.onDraw(previousTexture, positionBuffer, coord)
                    } else {
                        filter.onDraw(previousTexture, positionBuffer, coord)
                    }
                }
                if (isNotLast) {
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
                    // The output of this pass becomes the input of the next one.
                    previousTexture = texs[i]
                }
            }
        }
    }

    /**
     * The child layers are set up here so that they are ready before any pass draws.
     */
    override fun onInit() {
        super.onInit()
        for (f in filters) {
            f.init()
        }
    }

    /**
     * Old targets are deleted before new ones are made at the new size, and each layer receives
     * the size too.
     */
    override fun onOutputSizeChanged(width: Int, height: Int) {
        if (framebuffers != null) {
            textures?.let {
                GLES20.glDeleteTextures(it.size, it, 0)
                textures = null
            }
            framebuffers?.let {
                GLES20.glDeleteFramebuffers(it.size, it, 0)
                framebuffers = null
            }
        }
        for (f in filters) {
            f.onOutputSizeChanged(width, height)
        }

        // The last pass has no target of its own; for example, two passes need one framebuffer and
        // one texture.
        var p = passes
        if (p != null && p.size > 0) {
            val size = p.size - 1
            framebuffers = IntArray(size)
            textures = IntArray(size)
            for (i in 0 until size) {
                GLES20.glGenFramebuffers(1, framebuffers, i)
                GLES20.glGenTextures(1, textures, i)
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures!![i])
                // Passing null allocates width by height RGBA storage without uploading any
                // pixels.
                GLES20.glTexImage2D(
                        GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                        GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null
                )
                GLES20.glTexParameterf(
                        GLES20.GL_TEXTURE_2D,
                        GLES20.GL_TEXTURE_MAG_FILTER,
                        GLES20.GL_LINEAR.toFloat()
                )
                GLES20.glTexParameterf(
                        GLES20.GL_TEXTURE_2D,
                        GLES20.GL_TEXTURE_MIN_FILTER,
                        GLES20.GL_LINEAR.toFloat()
                )
                GLES20.glTexParameterf(
                        GLES20.GL_TEXTURE_2D,
                        GLES20.GL_TEXTURE_WRAP_S,
                        GLES20.GL_CLAMP_TO_EDGE.toFloat()
                )
                GLES20.glTexParameterf(
                        GLES20.GL_TEXTURE_2D,
                        GLES20.GL_TEXTURE_WRAP_T,
                        GLES20.GL_CLAMP_TO_EDGE.toFloat()
                )
                // Attaching texs[i] as colour attachment 0 makes drawing into fbos[i] write into
                // that texture.
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers!![i])
                GLES20.glFramebufferTexture2D(
                        GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                        GLES20.GL_TEXTURE_2D, textures!![i], 0
                )
                // Unbinding restores the default texture and framebuffer for whatever runs next.
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
            }
        }
    }
}
