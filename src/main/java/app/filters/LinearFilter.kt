package app.filters

import app.adjust.Filter
import java.util.Locale
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter
import kotlin.math.roundToInt

/** The hue adjustment: turns the photo's hues by its value, in degrees (0 to 360). */
class LinearFilter(degrees: Float) : GPUImageHueFilter(degrees), Filter {
    override val baseFilter: GPUImageFilter
        get() = this
    override val displayValue: String
        get() = String.format(Locale.getDefault(), "%d", hue.roundToInt())
    override val formatIntensity: String
        get() = displayValue

    /** Values that are not Float are ignored. */
    override fun withValue(value: Any?): Filter = also {
        if (value is Float) setHue(value)
    }

    override fun clone(): Filter = LinearFilter(hue)
}
