/*
 * Opens the paywall from the gallery's Premium button and checks its four plan cards in order, the
 * free trial, the countdown, an unpaid purchase, restore and close. It also checks that a paid
 * purchase replaces the Premium button with a PREMIUM badge.
 */
package app.ui.options

import com.lorratec.kmp.AppRun
import com.lorratec.kmp.MainActivity
import com.revenuecat.purchases.Purchases
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun tearDown() = AppRun.stop()

    /**
     * Opens a new gallery on one Camera photo, with the permission granted by default, and then
     * taps Premium.
     */
    private fun openPaywall(): MainActivity = AppRun.startInGallery(AppRun.samplePhotos(folder.root, mapOf("Camera" to 1))).also { main ->
        AppRun.click(main, "Premium")
    }

    @Test
    fun selectPurchaseUnpaidRestoreAndClose() {
        val main = openPaywall()
        val texts = AppRun.texts(main)
        val periods = listOf("WEEKLY", "YEARLY", "MONTHLY", "LIFETIME")
        // filter keeps the screen's order, so this checks the cards' order as well as their
        // labels.
        assertEquals(periods, texts.filter { it in periods })
        // The yearly plan's free trial leads; the lifetime card shows the running deal's countdown.
        assertTrue("Start your 3-day free trial" in texts)
        // Looks for a whole text made of three two-digit fields, such as 23:59:07.
        assertTrue(texts.any { Regex("\\d\\d:\\d\\d:\\d\\d").matches(it) })
        AppRun.click(main, "MONTHLY")
        assertTrue("Continue" in AppRun.texts(main))
        AppRun.click(main, "Continue")
        // Without answerPaid, Continue's purchase ends with this message rather than the badge.
        assertTrue("This store takes no payment: the purchase was not made" in AppRun.texts(main))
        AppRun.click(main, "RESTORE PURCHASES")
        assertTrue("No purchases found" in AppRun.texts(main))
        AppRun.click(main, "Close")
        // After Close, the Premium button is back and no PREMIUM badge shows.
        assertTrue("Premium" in AppRun.contentDescriptions(main))
        assertFalse("PREMIUM" in AppRun.texts(main))
    }

    @Test
    fun aPaidPurchaseShowsThePremiumBadge() {
        val main = openPaywall()
        // This is set before the click that starts the purchase.
        Purchases.sharedInstance.answerPaid()
        AppRun.click(main, "Start your 3-day free trial")
        assertTrue("PREMIUM" in AppRun.texts(main))
        // Once paid, the badge replaces the Premium button.
        assertFalse("Premium" in AppRun.contentDescriptions(main))
    }
}
