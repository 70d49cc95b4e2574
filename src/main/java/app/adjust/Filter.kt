package app.adjust

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/**
 * An adjustment of the photo: the filter that draws it, set by a value (a slider's float or a
 * curve), and that value as the screen shows it.
 */
interface Filter {
    /**
     * The GPUImage filter that draws this adjustment on the photo.
     */
    val baseFilter: GPUImageFilter
    val displayValue: String
    val formatIntensity: String

    /** Sets the value when it is of the adjustment's kind, and hands back this adjustment. */
    fun withValue(value: Any?): Filter

    /** A new adjustment with the same value, which later values leave as it is. */
    fun clone(): Filter
}
