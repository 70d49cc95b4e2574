/*
 * Robolectric tests of the analytics SDK against one GatewayStandIn shared by the whole class,
 * started before the first test and stopped after the last. received(...) lists the requests the
 * gateway got for a path, and answerNext sets the reply to the next one there. One test drives the
 * app's own EllarixSDK. The others build separate Koin containers with sdk(), each with a fresh
 * session id, so their requests can be told apart by path on the shared gateway. The tests cover
 * opening a session, resending after a 429, shutting down and backing off after a 403, and keeping
 * a stored crash until its report is accepted.
 */
package jobs

import android.content.Context
import app.config.SdkConfig
import app.data.json.SessionInfo
import app.net.RequestClient
import app.network.GatewayClient
import com.lorratec.kmp.AppRun
import io.ellarix.gateway.GatewayStandIn
import io.ellarix.sdk.EllarixSDK
import io.ellarix.sdk.android.di.androidModule
import io.ellarix.sdk.di.coreModule
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class AnalyticsSdkTest {
    companion object {
        val gateway = GatewayStandIn(refreshRate = 200)

        @JvmStatic
        @BeforeClass
        fun startGateway() {
            gateway.start()
        }

        @JvmStatic
        @AfterClass
        fun stopGateway() = gateway.stop()
    }

    @After
    fun tearDown() = AppRun.stop()

    /** A second SDK container, built as SdkInitializer builds EllarixSDK's, with a session of its own. */
    private fun sdk(): Koin = koinApplication { modules(coreModule()) }.koin.apply {
        declare<Context>(RuntimeEnvironment.getApplication())
        loadModules(listOf(androidModule()))
        val config = get<SdkConfig>()
        val id = UUID.randomUUID().toString()
        config.appKey = GatewayStandIn.API_KEY
        config.sessionId = id
        config.session = SessionInfo(id, 30_000L, "1.0")
        declare<RequestClient>(GatewayClient().apply { internalConfig = config; json = Json; logger = get() })
        val scheduler = get<CoreScheduler>()
        scheduler.launchLoop { scheduler.process() }
    }

    /**
     * Throws if the container's config has no session id; sdk() always sets one.
     */
    private val Koin.sessionId get() = get<SdkConfig>().sessionId!!

    @Test
    fun appStartOpensSessionAndSendsEventsWithItsId() {
        val id = EllarixSDK.config.sessionId!!
        EllarixSDK.log("hello from the test")
        AppRun.await { gateway.received("$id/raw-events/").any { "hello from the test" in it.body } }
        // The first request under the session id is the PUT that opens the session, and its body
        // carries the same id.
        val put = gateway.received(id).first()
        assertEquals("PUT", put.method)
        assertTrue(put.body.contains("\"id\":\"$id\""))
    }

    @Test
    fun eventsRateLimitedWaitForRetryAfterAndAreSentAgain() {
        val sdk = sdk()
        // A 429 with retryAfter 2 means the resend must come at least 2 × 1000 = 2000 ms after the
        // limited attempt, which is what the test checks through the two requests' at values.
        gateway.answerNext("${sdk.sessionId}/raw-events/", 429, retryAfter = 2, bodyPart = "kept")
        sdk.get<EllarixService>().logMessage("kept", "test")
        sdk.get<CoreScheduler>().scheduleLoop(200)
        val kept = { gateway.received("${sdk.sessionId}/raw-events/").filter { "kept" in it.body } }
        AppRun.await { kept().size >= 2 }
        // The first two requests carrying "kept" are the rate-limited attempt and its resend, in
        // that order.
        val (limited, again) = kept()
        assertTrue(again.at - limited.at >= 2000)
    }

    @Test
    fun forbiddenConnectShutsDownAndBacksOffTheNextStart() {
        val first = sdk()
        // The 403 on connect should stop this container's scheduler and leave a retryAfter in its
        // session store.
        gateway.answerNext(first.sessionId, 403)
        first.get<EllarixService>().connect()
        AppRun.await { !first.get<CoreScheduler>().isActive }
        assertNotNull(first.get<SessionStoreHolder>().get().retryAfter())

        // The second container has a new session id, yet it must send nothing under that id,
        // because it meets the backoff that the first container left behind.
        val next = sdk()
        next.get<EllarixService>().connect()
        AppRun.await { !next.get<CoreScheduler>().isActive }
        assertTrue(gateway.received(next.sessionId).isEmpty())
    }

    @Test
    fun previousCrashIsClearedOnlyOnceTheServerTookIt() {
        val previous = SessionInfo("previous-${UUID.randomUUID()}", 30_000L, "1.0")
        AppRun.storeCrash(previous, "java.lang.IllegalStateException: boom")
        val sdk = sdk()
        val store = sdk.get<SessionStoreHolder>().get()
        // The 500 on the first crash report must leave both the previous session's JSON and its
        // crash log in the store.
        gateway.answerNext("${previous.id}/crash-report/", 500)
        runBlocking { sdk.get<CrashHandler>().sendPreviousSession(0) }
        assertNotNull(store.previousSessionJson())
        assertNotNull(store.previousCrashLog())

        // The second attempt has no scripted reply, so the report goes through; that gives two
        // reports in all, with the stored session and log cleared.
        runBlocking { sdk.get<CrashHandler>().sendPreviousSession(0) }
        val reports = gateway.received("${previous.id}/crash-report/")
        assertEquals(2, reports.size)
        assertTrue("IllegalStateException: boom" in reports[1].body)
        assertNull(store.previousSessionJson())
        assertNull(store.previousCrashLog())
        // Sending the old crash must not reopen the previous session with a PUT.
        assertFalse(gateway.received(previous.id).any { it.method == "PUT" })
    }
}
