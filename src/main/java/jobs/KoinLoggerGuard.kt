package jobs

import app.logging2.DelegatingLogger as EllarixKoinLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.koin.core.annotation.KoinInternalApi

/**
 * Guards the Koin logger from being overridden by reinstalling the custom logger.
 *
 * This class periodically checks whether the Koin logger has been overridden and,
 * if necessary, reinstalls the custom logger instance.
 */
@Suppress("unused")
internal class KoinLoggerGuard(private val analytics: KoinAnalytics) : suspend (CoroutineScope) -> Unit {
  /**
   * Periodic check to override Koin logger if needed, with increasing intervals.
   * When the logger of the Koin instance differs from the custom logger, the current one becomes
   * the custom logger's target and the custom logger is installed again.
   *
   * The check runs a fixed number of times and waits increasing amounts of time between checks.
   */
  @OptIn(KoinInternalApi::class)
  override suspend fun invoke(scope: CoroutineScope) {
    repeat(20) { attempt ->
      val koin = analytics.koin
      // Reinstalls only when a custom logger exists and differs from the current one; a null koin
      // also counts as differing.
      if (koin?.logger != analytics.koinLogger && analytics.koinLogger != null) {
        analytics.logger.warn("Koin logger override detected. Reinstall Koin Analytics ...")
        val koinLogger = analytics.koinLogger as EllarixKoinLogger
        val current = analytics.koin
        // The displaced logger becomes the target, so its output is still forwarded.
        koinLogger.next = current?.logger
        if (current != null) {
          current.setupLogger(analytics.koinLogger!!)
        }
      }

      // Waits total 10+20+…+200 = 2100 ms across 20 checks.
      delay(10L + attempt * 10L) // increasing delay
    }
  }
}
