package filters

import android.graphics.PointF
import app.filter.CurveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CurveTextureTest {
    private val diagonal = listOf(PointF(0f, 0f), PointF(1f, 1f))

    @Test
    fun theCurvePassesThroughItsPointsInTheOrderOfX() {
        // Level 51 is x 0.2: the curve lifts it to 0.4 (102), and keeps the ends where they are.
        val curve = CurveTexture.curve(listOf(PointF(1f, 1f), PointF(0.2f, 0.4f), PointF(0f, 0f)))
        assertEquals(256, curve.size)
        assertEquals(0f, curve[0], 1e-3f)
        // Values are offsets from the input level: 102 − 51 = 51.
        assertEquals(51f, curve[51], 1e-2f)
        // The end point (1, 1) keeps 255 at 255, an offset of 0.
        assertEquals(0f, curve[255], 1e-3f)
    }

    @Test
    fun eachChannelTakesItsOwnPointsWithinTheLevels() {
        // Red's end point below zero is held at level 0: its white falls to black.
        val red = listOf(PointF(0f, 0f), PointF(1f, -0.5f))
        val texture = CurveTexture().withValue(CurveData(diagonal, red, diagonal, diagonal)) as CurveTexture
        // Adding 0f turns any -0f into 0f; boxed floats compare -0f and 0f as unequal.
        assertEquals(List(256) { 0f }, texture.masterCurve.map { it + 0f })
        // Level 255 held at 0 gives 0 − 255.
        assertEquals(-255f, texture.redCurve[255], 1e-3f)
        assertEquals(0f, texture.greenCurve[255], 1e-3f)
    }
}
