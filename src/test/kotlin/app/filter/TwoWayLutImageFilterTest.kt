/*
 * Checks that TwoWayLutImageFilter drives one of two LUT layers by the sign of its value. It reads
 * the positiveFilter and negativeFilter fields by reflection, and it checks that a clone keeps its
 * layers when the original changes later.
 */
package app.filter

import app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TwoWayLutImageFilterTest {
    /**
     * getDeclaredField sees only fields declared in TwoWayLutImageFilter itself, not inherited
     * ones.
     */
    private fun layer(filter: TwoWayLutImageFilter, name: String) =
        TwoWayLutImageFilter::class.java.getDeclaredField(name).apply { isAccessible = true }.get(filter) as LutLayerFilter

    private fun assertLayers(filter: TwoWayLutImageFilter, positive: Float, negative: Float) {
        assertEquals(positive, layer(filter, "positiveFilter").intensity, 1e-6f)
        assertEquals(negative, layer(filter, "negativeFilter").intensity, 1e-6f)
    }

    @Test
    fun theSignChoosesTheLayerAndAStepKeepsItsValue() {
        val filter = TwoWayLutImageFilter(0f, R.drawable.brightness_plus, R.drawable.brightness_minus, RuntimeEnvironment.getApplication())
        assertLayers(filter, 0f, 0f)
        filter.withValue(0.4f)
        assertLayers(filter, 0.4f, 0f)
        filter.withValue(-0.3f)
        // A negative value gives the negative layer its magnitude (-0.3 gives 0.3) and sets the
        // positive layer to 0. The shown value is the value times 100, so -0.3 shows as "-30".
        assertLayers(filter, 0f, 0.3f)
        assertEquals("-30", filter.displayValue)
        val step = filter.clone() as TwoWayLutImageFilter
        filter.withValue(0.5f)
        // The clone was taken at -0.3 and still shows 0 and 0.3 after the original moves to 0.5,
        // so the clone does not share its layers with the original.
        assertLayers(step, 0f, 0.3f)
    }
}
