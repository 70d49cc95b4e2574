package jobs

import app.logging.LoggerDelegate
import org.koin.core.Koin
import org.koin.core.logger.Logger

/** The app's Koin whose log the SDK captures, and the capturing logger that KoinLoggerGuard keeps installed. */
class KoinAnalytics(val koin: Koin?, val koinLogger: Logger?, val logger: LoggerDelegate)
