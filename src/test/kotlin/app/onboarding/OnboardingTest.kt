/*
 * Walks the three-step onboarding wizard and checks the CompletedOnboarding flag in the "settings"
 * preferences. The flag stays false until Get started and is true after it. A second start then
 * goes straight to the screen whose only description is Premium. The view model's step limit is
 * checked directly.
 */
package app.onboarding

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.steps.StepA
import app.steps.StepC
import com.lorratec.kmp.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @After
    fun tearDown() = AppRun.stop()

    /**
     * A missing key reads as false, which means not completed.
     */
    private fun completedOnboarding() = RuntimeEnvironment.getApplication()
        .getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("CompletedOnboarding", false)

    @Test
    fun wizardWalksToMainRouteAndALaterStartSkipsIt() {
        val (_, main) = AppRun.start()
        assertEquals(listOf("EDIT YOUR PHOTOS IN A FEW TAPS", "Next"), AppRun.texts(main))
        AppRun.click(main, "Next")
        assertEquals(listOf("CROP, ADJUST AND FILTER", "Next"), AppRun.texts(main))
        AppRun.click(main, "Next")
        assertEquals(listOf("EXPORT AND SHARE YOUR WORK", "Get started"), AppRun.texts(main))
        assertFalse(completedOnboarding())
        AppRun.click(main, "Get started")
        assertTrue(completedOnboarding())
        assertEquals(listOf("Premium"), AppRun.contentDescriptions(main))
        // There is no stop between the two starts, so the same application keeps its preferences
        // and this start skips the wizard.
        val (_, again) = AppRun.start()
        assertEquals(listOf("Premium"), AppRun.contentDescriptions(again))
    }

    @Test
    fun nextStepStaysOnTheLastStep() {
        AppRun.start()
        // GlobalContext.get() needs a started Koin context, which is why AppRun.start runs first.
        // The constructor's argument is resolved from that context.
        val viewModel = OnboardingViewModel(GlobalContext.get().get())
        assertEquals(StepA, viewModel.currentStep.value)
        // From StepA two nextStep calls reach StepC, and the third leaves it there.
        repeat(3) { viewModel.nextStep() }
        assertEquals(StepC, viewModel.currentStep.value)
    }
}
