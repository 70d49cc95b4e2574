package app.ads

import com.google.android.gms.ads.MobileAds
import com.lorratec.kmp.AppRun
import com.lorratec.kmp.MainActivity
import com.screenshot.editor.ui.export.ExportActivity
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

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
        val main = AppRun.start().second
        AppRun.photos(AppRun.samplePhotos(folder.root, mapOf("Camera" to 1)))
        listOf("Next", "Next", "Get started").forEach { AppRun.click(main, it) }
        AppRun.answerPermissions(main, true)
        AppRun.click(main, "photo1.jpg")
        return main
    }

    /** The editor's save opens the export screen, which prepares its ads. */
    private fun export(editor: MainActivity): ExportActivity {
        AppRun.click(editor, "Save")
        return AppRun.follow(editor, ExportActivity::class.java)
    }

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
        MobileAds.failLoads("YOUR_REWARDED_AD_UNIT_ID")
        val first = export(editor)
        assertNull(ads.rewardedAd)
        assertNotNull(ads.rewardedInterstitialAd)
        assertNull(ads.interstitialAd)
        AppRun.back(first)
        AppRun.click(first, "OK")
        MobileAds.failLoads("YOUR_REWARDED_AD_UNIT_ID", "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID")
        export(editor)
        assertNull(ads.rewardedAd)
        assertNotNull(ads.interstitialAd)
    }
}
