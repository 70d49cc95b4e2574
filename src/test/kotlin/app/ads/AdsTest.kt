/*
 * Robolectric tests of the export screen's ads, driven through the app. Each test opens a gallery
 * photo in the editor, taps Save to reach ExportActivity, and checks which ad the Koin AdManager
 * holds. MobileAds.failLoads is given the ad units whose loads should fail. After each test,
 * tearDown calls it with no units and stops AppRun.
 */
package app.ads

import app.purchase.sync.CustomerInfoSink
import app.purchase.sync.EntitlementStatus
import app.purchase.sync.MonthlyPlan
import com.google.android.gms.ads.MobileAds
import com.lorratec.kmp.AppRun
import com.lorratec.kmp.MainActivity
import com.screenshot.editor.ui.export.ExportActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import kotlinx.datetime.Instant
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun tearDown() {
        MobileAds.failLoads()
        AppRun.stop()
    }

    /** The editor on a gallery photo. */
    private fun editor(): MainActivity {
        val main = AppRun.startInGallery(AppRun.samplePhotos(folder.root, mapOf("Camera" to 1)))
        AppRun.click(main, "photo1.jpg")
        return main
    }

    /** The editor's save opens the export screen, which prepares its ads. */
    private fun export(editor: MainActivity): ExportActivity {
        AppRun.click(editor, "Save")
        return AppRun.follow(editor, ExportActivity::class.java)
    }

    /**
     * A getter, so each use looks up AdManager in the current Koin.
     */
    private val ads get() = GlobalContext.get().get<AdManager>()

    @Test
    fun theExportScreenGathersConsentAndPreparesTheRewardedAd() {
        export(editor())
        assertTrue(GlobalContext.get().get<ConsentHolder>().consentStateFlow.value)
        assertNotNull(ads.rewardedAd)
        assertNull(ads.rewardedInterstitialAd)
        assertNull(ads.interstitialAd)
    }

    @Test
    fun aFailedRewardedLoadFallsBackToTheRewardedInterstitialThenTheInterstitial() {
        val editor = editor()
        // From here on the rewarded unit's load fails, so the screen is expected to hold the
        // rewarded interstitial instead.
        MobileAds.failLoads("YOUR_REWARDED_AD_UNIT_ID")
        val first = export(editor)
        assertNull(ads.rewardedAd)
        assertNotNull(ads.rewardedInterstitialAd)
        assertNull(ads.interstitialAd)
        // Leaving shows the rewarded interstitial; when it is dismissed, the screen leaves.
        AppRun.back(first)
        AppRun.click(first, "OK")
        assertNull(ads.rewardedInterstitialAd)
        assertTrue(first.isFinishing)
        // Both rewarded units now fail, so only the interstitial is expected to load on the second
        // export.
        MobileAds.failLoads("YOUR_REWARDED_AD_UNIT_ID", "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID")
        val second = export(editor)
        assertNull(ads.rewardedAd)
        assertNull(ads.rewardedInterstitialAd)
        assertNotNull(ads.interstitialAd)
        AppRun.back(second)
        AppRun.click(second, "OK")
        assertNull(ads.interstitialAd)
        assertTrue(second.isFinishing)
    }

    @Test
    fun aSaveShowsTheRewardedAdAndSavesWhenItIsDismissedButAPremiumUsersSaveShowsNone() {
        val export = export(editor())
        val saved = File(folder.root, "Pictures")
        // Settles the screen up to 50 times while fewer than count files are in Pictures. It never
        // fails by itself; the assertions after it do.
        fun waitForSaves(count: Int) = repeat(50) { if ((saved.list()?.size ?: 0) < count) AppRun.settle(export) }
        val entitlements = GlobalContext.get().get<CustomerInfoSink>()._entitlementStatuses
        // This entitlement stands for a premium user, so this save is expected to show no ad and
        // leave the loaded rewarded ad in place.
        entitlements.value = listOf(EntitlementStatus(true, true, Instant.fromEpochSeconds(2_000_000_000), MonthlyPlan))
        AppRun.settle(export)
        AppRun.click(export, "Save")
        waitForSaves(1)
        assertEquals(1, saved.list()!!.size)
        assertNotNull(ads.rewardedAd)

        // Clearing the entitlements makes the next save a non-premium one, which shows the
        // rewarded ad and uses it up.
        entitlements.value = emptyList()
        AppRun.settle(export)
        // The log count before the second save, so that only the messages this save adds are
        // compared.
        val logged = ShadowLog.getLogsForTag("dev.log").size
        AppRun.click(export, "Save")
        waitForSaves(2)
        assertEquals(2, saved.list()!!.size)
        assertNull(ads.rewardedAd)
        assertEquals(
            listOf("Showing RewardedAd with unit id: YOUR_REWARDED_AD_UNIT_ID", "rewarded ad showed full screen content.", "rewarded ad was dismissed."),
            // Each test's start plants its log tree in the same forest: a message may stand more than once.
            ShadowLog.getLogsForTag("dev.log").drop(logged).map { it.msg }.filter { "ewarded" in it }.distinct(),
        )
    }
}
