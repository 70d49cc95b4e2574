/*
 * Turns a photo into a framed image and writes it to the shared Pictures collection as a JPEG,
 * reporting progress through two state flows. save launches a coroutine that runs applyVignette
 * and then saveToGallery on the IO dispatcher, and hands the resulting uri to onSaved.
 * applyVignette paints a gradient or white background on a canvas, draws a drop shadow and then
 * clears a photo-shaped hole in it. It then renders the photo through an OffscreenRenderer and
 * reads the GL pixels back into a bitmap. saving turns true while a write is in progress and false
 * two seconds after the write finishes, just before done receives true or false.
 */
package effects

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.net.Uri
import android.opengl.GLES20
import android.os.Environment
import android.provider.MediaStore

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.createBitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.aspect.LinearGradient
import app.aspect.RatioNone
import app.aspect.VignetteSettings
import app.storage.MediaLibrary
import logging.AdLog

import render.OffscreenRenderer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.time.Duration.Companion.seconds

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary

class UiPreferences(
    private val mediaLibrary: MediaLibrary,
) : ViewModel() {

    /**
     * Backs saving; only setSaving writes it, so the public flow stays read-only.
     */
    private val savingState: MutableStateFlow<Boolean> = MutableStateFlow(
        false
    )
    val saving: StateFlow<Boolean> = savingState.asStateFlow()

    /**
     * null means no result yet for the current save; save resets it, and completeAfterDelay sets
     * true or false.
     */
    private val doneState: MutableStateFlow<Boolean?> = MutableStateFlow(
        null
    )
    val done: StateFlow<Boolean?> = doneState.asStateFlow()

    /**
     * Holds the uri of the most recent saveToGallery call, so while a newer save is still running
     * it can still point at an older image.
     */
    var savedUri: Uri? = null
    private fun setSaving(v: Boolean) {
        savingState.value = v
    }

    /**
     * Reuses an existing MediaStore row whose display name equals filename plus ".jpg", or else
     * inserts a pending one, then writes the JPEG and clears the pending flag. Returns the uri, or
     * null if the insert gave none.
     */
    private suspend fun saveToGallery(
        context: Context,
        bitmap: Bitmap,
        filename: String
    ): Uri? {
        val fileName = "$filename.jpg"

        val contentValues: ContentValues
        val resolver = context.contentResolver

        contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            // DATE_ADDED is stored in seconds, hence the division of the millisecond clock.
            put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
            // The row stays pending until the bytes are written, and only then is it set back to 0
            // below.
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }

        setSaving(true)

        val saveLocation: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        var existingUri: Uri? = null
        // The lookup is by display name alone, so a matching existing image is overwritten rather
        // than duplicated.
        val cursor = resolver.query(
            saveLocation,
            arrayOf(MediaStore.MediaColumns._ID),
            MediaStore.MediaColumns.DISPLAY_NAME + " = ?",
            arrayOf<String?>(fileName),
            null
        )
        cursor.use { cursor ->
            if (cursor != null && cursor.moveToFirst()) {
                val id = cursor.getLong(
                    cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
                )
                existingUri = Uri.withAppendedPath(saveLocation, id.toString())
                return@use
            }
        }
        // existingUri is set inside the cursor lambda and copied to the field only after the
        // cursor is closed.
        savedUri = existingUri
        if (savedUri == null) {
            savedUri = resolver.insert(saveLocation, contentValues)
        }
        if (savedUri != null) {
            try {
                resolver.openOutputStream(savedUri as Uri)
                    ?.use { outputStream ->
                        bitmap.compress(
                            Bitmap.CompressFormat.JPEG, 100, outputStream
                        )
                        // Cleared so the update sends only IS_PENDING and not the insert columns
                        // again.
                        contentValues.clear()
                        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                        resolver.update(
                            savedUri as Uri,
                            contentValues,
                            null,
                            null
                        )
                        // Runs inside the stream's use block, so the compress and the update both
                        // happen before the delay starts.
                        completeAfterDelay(true)
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                AdLog.logger.error(e, "saveToGallery failed")
                completeAfterDelay(false)
            } finally {
                // Recycles the bitmap that was passed in, whether or not writing succeeded, but
                // only if a uri was obtained.
                bitmap.recycle()
            }
        }
        return savedUri
    }

    /**
     * Delays the completion signal by two seconds. saving goes false before done is set, so a
     * collector of done already sees the saving flag cleared.
     */
    private suspend fun completeAfterDelay(success: Boolean) {
        delay(2.seconds)
        setSaving(false)
        doneState.value = success
    }

    /**
     * Keeps only the latest launched save; a new call replaces it without cancelling the previous
     * one.
     */
    private var job: Job? = null

    /**
     * Frames bitmap as settings say and saves it to the gallery as a JPEG (what it saves is recycled:
     * bitmap itself for the frame None); onSaved gets the saved photo's uri. done is cleared until
     * this save's result.
     */
    fun save(context: Context, bitmap: Bitmap, settings: VignetteSettings, onSaved: (Uri?) -> Unit = {}) {
        doneState.value = null
        job = viewModelScope.launch {
            val uri = withContext(Dispatchers.IO) {
                saveToGallery(context, applyVignette(context, bitmap, settings), "photo_${System.currentTimeMillis()}")
            }
            onSaved(uri)
        }
    }


    companion object {
        /**
         * Returns srcBitmap unchanged for RatioNone. Otherwise returns a new settings.size bitmap,
         * and srcBitmap itself is not recycled here.
         */
        fun applyVignette(
            context: Context,
            srcBitmap: Bitmap,
            settings: VignetteSettings
        ): Bitmap {
            if (settings.ratio == RatioNone.RATIO_NONE) return srcBitmap

            val offscreenWidth = settings.size.width
            val offscreenHeight = settings.size.height

            // Convert dp to pixels
            val density = context.resources.displayMetrics.density
            val cornerRadiusPx = settings.radius * density

            val photoW = srcBitmap.width
            val photoH = srcBitmap.height

            // opacity is a percentage. For example, 80 gives bgAlpha 0.2, and that factor later
            // shrinks the photo.
            val opacityFloat = settings.opacity / 100f
            val bgAlpha = 1f - opacityFloat
            if (offscreenWidth <= 0 || offscreenHeight <= 0 || photoW <= 0 || photoH <= 0) {
                throw IllegalArgumentException("Sizes must be positive")
            }

            // Caps the background canvas at 3264 on its longest side. For example, a 4000×3000
            // target gives a scale of 0.816 and a 3264×2448 intermediate canvas.
            val maxAllowedTexture = 3264
            val textureScale = if (kotlin.math.max(
                    offscreenWidth, offscreenHeight
                ) > maxAllowedTexture
            ) {
                maxAllowedTexture.toFloat() / kotlin.math.max(
                    offscreenWidth, offscreenHeight
                ).toFloat()
            } else {
                1f
            }

            val intermediateWidth =
                kotlin.math.max(1, (offscreenWidth * textureScale).toInt())
            val intermediateHeight =
                kotlin.math.max(1, (offscreenHeight * textureScale).toInt())

            val canvasBitmap = createBitmap(
                intermediateWidth, intermediateHeight
            )
            val canvas = Canvas(canvasBitmap)

            settings.gradient?.let { gradient ->
                val bmpPaint = Paint()
                // Each color is read as a packed Compose color held in a Long and converted to an
                // ARGB int.
                val colors = gradient.colors.map { Color((it as Long).toULong()).toArgb() }.toIntArray()
                // Stops are evenly spaced; three colors give 0, 0.5 and 1.
                val stops = FloatArray(colors.size) { it.toFloat() / (colors.size - 1) }

                // Only LinearGradient gets a shader here.
                when (gradient) {
                    is LinearGradient -> {
                        val angleDegrees = 45.0
                        val angle = Math.toRadians(angleDegrees)
                        val cx = intermediateWidth / 2f
                        val cy = intermediateHeight / 2f
                        // Half the canvas diagonal, so the gradient line spans corner to corner.
                        // For a 1000×1000 canvas, radius is about 707 and dx = dy is about 500,
                        // giving a line from (0,0) to (1000,1000).
                        val radius =
                            sqrt((intermediateWidth * intermediateWidth + intermediateHeight * intermediateHeight).toDouble()).toFloat() / 2f
                        val dx = sin(angle).toFloat() * radius
                        val dy = cos(angle).toFloat() * radius
                        val shader = android.graphics.LinearGradient(
                            cx - dx, cy - dy, cx + dx, cy + dy,
                            colors, stops, Shader.TileMode.CLAMP
                        )
                        bmpPaint.shader = shader
                    }
                }
                bmpPaint.isAntiAlias = true
                canvas.drawRect(
                    0f, 0f, intermediateWidth.toFloat(), intermediateHeight.toFloat(), bmpPaint
                )
            } ?: run {
                // Fill intermediate canvas with background color so offscreen textures (padding area) show background
                canvas.drawColor(android.graphics.Color.WHITE)
            }

            val wf = intermediateWidth.toFloat()
            val bmpW = photoW.toFloat()
            val hf = intermediateHeight.toFloat()
            val bmpH = photoH.toFloat()
            val fitScaleUnit = minOf(
                wf / bmpW, hf / bmpH
            )
            // With opacity below 100, the photo box shrinks by bgAlpha. For example, a 1000×1000
            // canvas and a 2000×1000 photo give fitScaleUnit 0.5, so at opacity 100 the box is
            // 1000×500 at left 0 and top 250.
            val fitScale = if (bgAlpha <= 0f) fitScaleUnit else fitScaleUnit * bgAlpha
            val drawW = bmpW * fitScale
            val drawH = bmpH * fitScale
            val left = (wf - drawW) / 2f
            val top = (hf - drawH) / 2f
            val right = left + drawW
            val bottom = top + drawH

            // Converts the dp radius to canvas pixels. For example, 16 dp at density 2 is 32 px,
            // which becomes 16 px with textureScale 1 and fitScale 0.5.
            val corner = cornerRadiusPx * textureScale * fitScale

            val shadowStrength = settings.strength

            if (shadowStrength > 0f) {
                // strength 50 gives shadow alpha 0.15, blur 50 and offset 7.5, both then
                // multiplied by textureScale and fitScale.
                val shadowAlpha =
                    (shadowStrength / 100f * 0.3f).coerceIn(0f, 1f)

                val blurRadiusPx = (1f * shadowStrength) * textureScale * fitScale

                val dx = (0.15f * shadowStrength) * textureScale * fitScale
                val dy = dx

                val shadowColor = android.graphics.Color.argb(
                    (shadowAlpha * 255).toInt(), 0, 0, 0
                )

                // The filled shape is drawn along with its shadow layer, and the hole cleared
                // below removes the fill inside the box, leaving only the shadow around it.
                val shadowPaint = Paint().apply {
                    color = android.graphics.Color.BLACK
                    alpha = (shadowAlpha * 255).toInt()
                    setShadowLayer(blurRadiusPx, dx, dy, shadowColor)
                    isAntiAlias = true
                    style = Paint.Style.FILL
                }
                if (corner > 0f) {
                    val path = Path()
                    val rect = RectF(left, top, right, bottom)
                    path.addRoundRect(rect, corner, corner, Path.Direction.CW)
                    canvas.drawPath(path, shadowPaint)
                } else {
                    canvas.drawRect(left, top, right, bottom, shadowPaint)
                }
            }

            // Clear a transparent photo-shaped hole in the background
            val maskPaint = Paint().apply {
                isAntiAlias = true
                xfermode = PorterDuffXfermode(
                    PorterDuff.Mode.CLEAR
                )
            }
            // Uses the same rectangle and corner as the shadow, so the cleared area matches the
            // shadow's fill exactly.
            if (corner > 0f) {
                val path = Path()
                path.addRoundRect(
                    RectF(left, top, right, bottom),
                    corner,
                    corner,
                    Path.Direction.CW)
                canvas.drawPath(path, maskPaint)
            } else {
                canvas.drawRect(left, top, right, bottom, maskPaint)
            }

            // The renderer gets the full target size while canvasBitmap may be the smaller capped
            // canvas.
            val offscreenRender = OffscreenRenderer(offscreenWidth, offscreenHeight, canvasBitmap)
            val fitWf = canvasBitmap.width.toFloat()
            val fitHf = canvasBitmap.height.toFloat()
            val srcWf = srcBitmap.width.toFloat()
            val srcHf = srcBitmap.height.toFloat()
            // The same bgAlpha shrink as fitScale, so the photo quad lines up with the cleared
            // hole when settings.scale is 1.
            val scale = settings.scale * (if (bgAlpha <= 0f) 1f else bgAlpha)
            // center packs two float bit patterns into one Long: x in the high 32 bits and y in
            // the low 32 bits.
            val centerBits = settings.center
            val centerXF =
                Float.fromBits((centerBits shr 32).toInt())
            val centerYF =
                Float.fromBits((centerBits and 0xFFFFFFFFL).toInt())

            // compute the normalized position and size of the photo quad
            if (!(fitWf > 0f) || !(fitHf > 0f) || !(srcWf > 0f) || !(srcHf > 0f)) throw IllegalArgumentException(
                "Frame and bitmap sizes must be positive"
            )
            // Fit scale of the photo into the canvas, times scale.
            val isWf = Math.min(fitWf / srcWf, fitHf / srcHf) * scale

            val shownWf = srcWf * isWf
            val shownHf = srcHf * isWf
            // Sizes are converted to GL clip space, where the full width spans 2. For example, a
            // 2000×1000 photo on a 1000×1000 canvas at scale 1 gives isXf 2 and isYf 1.
            val isXf = shownWf / fitWf * 2
            val isYf = shownHf / fitHf * 2

            // The offset is center times the shown photo size. y is negated because clip-space y
            // points up. A centerX of 0.25 in the example above gives txf 0.5.
            val txf = (shownWf * centerXF / (fitWf)) * 2
            val tyf = -(shownHf * centerYF / (fitHf)) * 2

            // Passes the quad's lower-left corner (the centre minus half the size) followed by its
            // size.
            offscreenRender.mTextureRender.setVertices(
                floatArrayOf(
                    txf - isXf / 2,
                    tyf - isYf / 2
                ), floatArrayOf(isXf, isYf)
            )

            offscreenRender.mTextureRender.setBitmap(srcBitmap)

            // draw one frame
            offscreenRender.drawFrame()

            // glReadPixels reads the full target size as RGBA bytes into the renderer's buffer
            // from position 0.
            offscreenRender.mPixelBuf.rewind()
            GLES20.glReadPixels(
                0,
                0,
                offscreenWidth,
                offscreenHeight,
                GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE,
                offscreenRender.mPixelBuf
            )
            offscreenRender.mPixelBuf.rewind()
            // The androidx createBitmap default of ARGB_8888 uses four bytes per pixel, matching
            // the RGBA buffer that copyPixelsFromBuffer copies.
            var outputBitmap =
                createBitmap(offscreenWidth, offscreenHeight)
            outputBitmap.copyPixelsFromBuffer(offscreenRender.mPixelBuf)

            // glReadPixels returns rows bottom-first. If the native call throws, the fallback
            // flips the image vertically about its centre instead.
            try {
                GPUImageNativeLibrary.adjustBitmap(outputBitmap)
            } catch (e: Exception) {
                e.printStackTrace()
                val matrix = Matrix()
                matrix.postScale(
                    1f,
                    -1f,
                    outputBitmap.width / 2f,
                    outputBitmap.height / 2f
                )
                val flipped: Bitmap = Bitmap.createBitmap(
                    outputBitmap,
                    0,
                    0,
                    outputBitmap.width,
                    outputBitmap.height,
                    matrix,
                    true
                )
                // The unflipped copy is no longer needed once the flipped bitmap exists.
                outputBitmap.recycle()
                outputBitmap = flipped
            }
            // A failure to release is only printed, so the finished bitmap is still returned.
            try {
                offscreenRender.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return outputBitmap
        }
    }
}
