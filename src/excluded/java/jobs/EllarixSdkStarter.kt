package jobs

import app.koin.setupAnalytics
import io.ellarix.sdk.EllarixSDK
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/**
 * Suspends the execution until the global Koin instance is available, then sets up
 * the analytics with it and the default EllarixSDK instance.
 *
 * @throws IllegalStateException if the default EllarixSDK instance is not available once Koin is started.
 */
@Suppress("unused")
internal class EllarixSdkStarter(private val analytics: KoinAnalytics) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Polls every 10 ms with no upper bound; the wait lasts until a global Koin instance exists.
    var koin: Koin? = GlobalContext.getOrNull()
    while (koin == null) {
      delay(10) // wait until Koin is started
      koin = GlobalContext.getOrNull()
    }
    // The default SDK instance is read only after Koin is available.
    val sdk = EllarixSDK.default
      ?: throw IllegalStateException("No Default Instance found. Please Setup EllarixSDK")
    setupAnalytics(koin, null, sdk)
  }

}
