package app.aspect

/**
 * How UiPreferences.applyVignette frames a photo: the frame's ratio and size in pixels, the photo's
 * corner radius (dp), the padding around it (opacity, in percent of the fitted size), its shadow's
 * strength (0..100), its scale, its center's offset (packed floats, in shown-photo sizes) and the
 * background gradient (white when null).
 */
class VignetteSettings(
    val ratio: AspectRatio,
    val size: Size2,
    val radius: Float,
    val opacity: Float,
    val strength: Float,
    val scale: Float,
    val center: Long,
    val gradient: LinearGradient?,
)
