// Stand-in for GPUImage's Rotation and TextureRotationUtil (an AAR that no registry here serves):
// the texture coordinates of a quad, upright and flipped.
package jp.co.cyberagent.android.gpuimage.util

enum class Rotation { NORMAL }

object TextureRotationUtil {
    /** Bottom left, bottom right, top left, top right of the texture, as x, y pairs. */
    @JvmField
    val TEXTURE_NO_ROTATION = floatArrayOf(0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f)

    fun getRotation(rotation: Rotation, flipHorizontal: Boolean, flipVertical: Boolean): FloatArray =
        FloatArray(8) { i ->
            val c = TEXTURE_NO_ROTATION[i]
            if ((i % 2 == 0 && flipHorizontal) || (i % 2 == 1 && flipVertical)) 1f - c else c
        }
}
