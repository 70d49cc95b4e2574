/*
 * Holds four point lists, one for all channels and one each for red, green and blue, encoded by
 * CurveDataSerializer.
 */
package app.filter

import android.graphics.PointF
import kotlinx.serialization.Serializable

/**
 * 曲线数据
 */
@Serializable(with = CurveDataSerializer::class)
data class CurveData(
        val rgb: List<PointF>,
        val red: List<PointF>,
        val green: List<PointF>,
        val blue: List<PointF>) {
    companion object {}
}
