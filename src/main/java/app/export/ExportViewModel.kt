package app.export

import android.graphics.Bitmap
import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.albums.runForResult
import app.aspect.AspectRatio
import app.aspect.GradientPalette.*
import app.aspect.LinearGradient
import app.aspect.Ratio10x8
import app.aspect.Ratio16x9
import app.aspect.Ratio2x3
import app.aspect.Ratio3x2
import app.aspect.Ratio3x4
import app.aspect.Ratio4x3
import app.aspect.Ratio4x6
import app.aspect.Ratio5x7
import app.aspect.Ratio6x4
import app.aspect.Ratio7x5
import app.aspect.Ratio8x10
import app.aspect.Ratio9x16
import app.aspect.RatioNone
import app.aspect.RatioOrigin
import app.aspect.RatioSquare
import app.aspect.Size2
import app.aspect.VignetteSettings
import app.editor.PaywallLoading
import app.editor.PhotoEmpty
import app.editor.ReporterConfig
import app.prefs.PreferenceStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.AdLog
import kotlin.math.roundToInt

/** The frame: its ratio and its background (white when null). */
data class ExportOptions(val ratio: AspectRatio, val gradient: LinearGradient?) {
    companion object {
        /**
         * No ratio preset and a null gradient, so a white background; clearExport returns to this.
         */
        val DEFAULT = ExportOptions(RatioNone.RATIO_NONE, null)
    }
}

/** What the export screen edits: the photo, its frame, the photo's corner radius (dp), scale, offset, rotation and shadow. */
class ExportStore {
    /**
     * PhotoEmpty until the load in init replaces it.
     */
    val status = MutableStateFlow<ReporterConfig>(PhotoEmpty)
    val option = MutableStateFlow(ExportOptions.DEFAULT)
    /**
     * Radius 25, scale 1 and zeros are the defaults; clearExport sets the same values, so the two
     * lists must change together.
     */
    val radius = MutableStateFlow(25.0f)
    val scale = MutableStateFlow(1.0f)
    val offset = MutableStateFlow(Offset.Zero)
    val rotation = MutableStateFlow(0.0f)
    val shadow = MutableStateFlow(0.0f)
    val bitmap = MutableStateFlow<Bitmap?>(null)
}

/**
 * The export screen's state (also the frame and background chooser, AdHolder): the edited photo
 * that the editor handed over in fileStore (PreviewState), loaded as the screen opens, and how it
 * is framed.
 */
class ExportViewModel(val fileStore: PreviewState, val preferences: PreferenceStore) : ViewModel() {
    val store = ExportStore()

    /** The photo's load: loading, the photo, or the error. */
    val uiState: StateFlow<ReporterConfig> = store.status

    /** The frame presets, as the frame chips list them. */
    val frames = listOf<AspectRatio>(
        RatioNone.RATIO_NONE, RatioOrigin.RATIO_ORIGIN, RatioSquare.RATIO_SQUARE, Ratio16x9.RATIO_16_9, Ratio4x3.RATIO_4_3,
        Ratio3x2.RATIO_3_2, Ratio3x4.RATIO_3_4, Ratio2x3.RATIO_2_3, Ratio9x16.RATIO_9_16, Ratio8x10.RATIO_8_10,
        Ratio5x7.RATIO_5_7, Ratio4x6.RATIO_4_6, Ratio10x8.RATIO_10_8, Ratio7x5.RATIO_7_5, Ratio6x4.RATIO_6_4,
    )

    /** The backgrounds, as the gradient chips list them. */
    val gradients = listOf(
        gradientPair0, gradientPair1, gradientPair2, gradientPair3, gradientPair4, gradientPair5, gradientPair6, gradientPair7,
        gradientPair8, gradientPair9, gradientPair10, gradientPair11, gradientPair12, gradientPair13, gradientPair14,
        gradientPair15, gradientPair16, gradientPair17, gradientPair18, gradientPair19, gradientPair20, gradientPair21,
        gradientPair22, gradientPair23, gradientPair24, gradientPair25, gradientPair26, gradientPair27, gradientPair28,
        gradientPair29, gradientPair30, gradientPair31, gradientPair32, gradientPair33, gradientPair34, gradientPair35,
        gradientPair36, gradientPair37, gradientPair38, gradientPair39, gradientPair40, gradientPair41, gradientPair42,
        gradientPair43, gradientPair44, gradientPair45, gradientPair46, gradientPair47, gradientPair48, gradientPair49,
        gradientPair50, gradientPair51, gradientPair52, gradientPair53, gradientPair54, gradientPair55, gradientPair56,
        gradientPair57, gradientPair58, gradientPair59, gradientPair60, gradientPair61, gradientPair62, gradientPair63,
        gradientPair64,
    )

    init {
        // bitmap is set only when the load's status is PaywallLoading; any other status leaves it
        // null.
        viewModelScope.launch {
            store.status.value = runForResult { fileStore.publishBitmap() }
            store.bitmap.value = (store.status.value as? PaywallLoading)?.data as Bitmap?
        }
    }

    fun selectFrame(ratio: AspectRatio) {
        // copy keeps the chosen gradient; selectGradient likewise keeps the ratio.
        store.option.value = store.option.value.copy(ratio = ratio)
    }

    fun selectGradient(gradient: LinearGradient) {
        store.option.value = store.option.value.copy(gradient = gradient)
    }

    /**
     * How the photo is framed: a frame of the chosen ratio (the photo's own for None and Origin)
     * that the photo fills on one side.
     */
    fun vignetteSettings(photo: Bitmap): VignetteSettings {
        val option = store.option.value
        // A null aspectRatio means the photo's own ratio, so the frame then matches the photo.
        val ratio = option.ratio.aspectRatio ?: (photo.width.toFloat() / photo.height)
        // The frame keeps the photo's full height when the ratio is wider, else its full width.
        // For a 4000×3000 photo (1.33), 16:9 (1.78) gives 5333×3000 and 1:1 gives 4000×4000.
        val size = if (ratio >= photo.width.toFloat() / photo.height) {
            Size2((photo.height * ratio).roundToInt(), photo.height)
        } else {
            Size2(photo.width, (photo.width / ratio).roundToInt())
        }
        val offset = store.offset.value
        // Packs x's float bits into the high 32 bits and y's into the low 32; the mask keeps a
        // negative y from filling the high half. Offset(1f, -1f) gives 0x3F800000BF800000.
        val center = (offset.x.toRawBits().toLong() shl 32) or (offset.y.toRawBits().toLong() and 0xFFFFFFFFL)
        return VignetteSettings(option.ratio, size, store.radius.value, 0f, store.shadow.value, store.scale.value, center, option.gradient)
    }

    /** Every setting back to its default and the photo let go, as the user leaves. */
    fun clearExport() {
        AdLog.logger.debug("ExportViewModel clearExport - user exiting")
        // Every export setting returns to its default: idle status, default options, radius 25,
        // scale 1, zero offset, rotation and shadow.
        store.status.value = PhotoEmpty
        store.option.value = ExportOptions.DEFAULT
        store.radius.value = 25.0f
        store.scale.value = 1.0f
        store.offset.value = Offset.Zero
        store.rotation.value = 0.0f
        store.shadow.value = 0.0f
        val bitmap = store.bitmap.value
        // The isRecycled check lets clearExport run twice without recycling again; the flow is
        // emptied after, so nothing keeps the recycled bitmap.
        if (bitmap != null && !bitmap.isRecycled) {
            bitmap.recycle()
        }
        store.bitmap.value = null
    }
}
