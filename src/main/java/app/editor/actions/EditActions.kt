package app.editor.actions

import app.R
import app.adjust.Filter
import app.editor.EditAction

/** A quarter turn clockwise. */
class RotateAction(icon: Int, title: Int) : EditAction(icon, title)

/** A mirror left to right. */
class FlipHorizontalAction(icon: Int, title: Int) : EditAction(icon, title)

/** A mirror top to bottom. */
class FlipVerticalAction(icon: Int, title: Int) : EditAction(icon, title)

/** A straightening turn by value degrees, clockwise. */
class FloatBox(val value: Float) : EditAction(R.drawable.ic_straighten, R.string.straighten)

/**
 * A crop. offset and scale are the crop rectangle's corner and size in the image's -1..1 space
 * (y down), width and height its size in pixels; they are taken from the crop overlay when the
 * crop is applied.
 */
class CropAction : EditAction(R.drawable.ic_crop, R.string.crop) {
    /**
     * The defaults span the whole image: the corner at -1 plus a size of 2 reaches 1 on each axis.
     */
    var offset = floatArrayOf(-1f, -1f)
    var scale = floatArrayOf(2f, 2f)
    /**
     * Stays 0 until the crop's pixel size is set.
     */
    var width = 0
    var height = 0
}

/** A colour adjustment by value (a slider's float or a CurveData), with its filter set to it. */
class FilterAction(icon: Int, title: Int, val value: Any?, val filter: Filter) : EditAction(icon, title)
