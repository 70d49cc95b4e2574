/*
 * Coordinates an SDK session. startSession launches the crash upload in CrashHandler's scope and,
 * alongside it, the connect routine on the scheduler. Connection results come back through
 * onConnected, which picks the refresh rate and starts the scheduler's periodic loop, or through
 * onConnectFailed, which records a retry-after time for forbidden responses and shuts the
 * scheduler down. The log methods turn SDK issues, actions, messages and properties into LogEvent
 * objects with new ids and the factory clock's time, and pass them to scheduler.logEvent.
 * sessionState holds the user id, session id and refresh rate.
 */
package jobs

import app.config.SdkConfig
import app.data.events.EventLevel
import app.data.events.EventType
import app.data.json.ConnectInfo
import app.data.json.LogEvent
import app.logging.LoggerDelegate
import app.net.EventsClient
import app.net.HttpStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EllarixService(
    val logger: LoggerDelegate,
    val scheduler: CoreScheduler,
    val crashHandler: CrashHandler,
    val clientHolder: Lazy<EventsClient>,
    val sessionStore: SessionStoreHolder,
    val eventFactory: EventFactory,
    val retryPolicy: RetryPolicy,
    val sessionState: SdkConfig,
) {
    /**
     * Holds the job from the latest connect call; each call overwrites it.
     */
    var pendingJob: Job? = null

    /**
     * Read and changed by ConnectRetryRoutine across relaunched coroutines, so writes must be
     * visible between threads.
     */
    @Volatile
    var retryCount = 0

    /** Connects in the scheduler's scope (ConnectRetryRoutine). */
    fun connect() {
        pendingJob = scheduler.launchLoop { ConnectRetryRoutine() }
    }

    /** Sends the previous session's crash report, and connects this one. */
    fun startSession() {
        crashHandler.launch { crashHandler.CrashSendRoutine() }
        connect()
    }

    fun setUserId(userId: String) {
        sessionState.userId = userId
    }

    fun close() {
        scheduler.shutdown()
    }

    fun onConnected(connectInfo: ConnectInfo) {
        // When the server reports not connected, the last stored rate is reused, or 30 000 ms if
        // none is stored; for example, connected = false with no stored rate gives 30 000.
        var nextRefreshRateMilliseconds = connectInfo.refreshRate
        if (!connectInfo.connected) {
            nextRefreshRateMilliseconds = sessionState.refreshRate ?: 30_000L
        }

        logger.debug("refresh_rate=$nextRefreshRateMilliseconds")
        // Storing the chosen rate makes it the fallback for the next not-connected response.
        sessionState.refreshRate = nextRefreshRateMilliseconds

        logger.info("Client[sessionId='${sessionState.sessionId}'] is connected!")

        scheduler.scheduleLoop(nextRefreshRateMilliseconds)
    }

    fun onConnectFailed(status: HttpStatus) {
        // Remember when a forbidden client may try to connect again
        if (status.isForbidden) {
            // The stored time is now plus delayMillis, which ConnectRetryRoutine checks before
            // trying to connect again.
            sessionStore.get()
                .setRetryAfter(
                    System.currentTimeMillis() + sessionStore.delayMillis,
                )
        }
        logger.warn("Couldn't connect - Shutdown client ...")
        scheduler.shutdown()
    }

    fun logIssue(
        action: String,
        className: String,
    ) {
        logger.debug("- issue - '$action'")
        val id = IdGenerator.newId()
        // The action text and class name are joined by a newline into a single message part after
        // the encoded SDK_ISSUE prefix.
        val message = EventFactory.buildMessage(EventAction.SDK_ISSUE, "$action\n$className")
        scheduler.logEvent(
            LogEvent(
                id = id,
                eventType = EventType.SDK,
                level = EventLevel.INFO,
                logger = "",
                message = message,
                date =
                eventFactory.clock
                    .now(),
            ),
        )
    }

    fun logAction(
        action: EventAction,
        className: String,
    ) {
        scheduler.logEvent(
            LogEvent(
                id = IdGenerator.newId(),
                eventType = EventType.ANDROID,
                level = EventLevel.INFO,
                logger = "main",
                message = EventFactory.buildMessage(action, className),
                date =
                eventFactory.clock
                    .now(),
            ),
        )
    }

    fun logMessage(
        message: String,
        tag: String,
    ) {
        logger.debug("log: $message")
        scheduler.logEvent(
            LogEvent(
                id = IdGenerator.newId(),
                eventType = EventType.SDK,
                level = EventLevel.INFO,
                logger = tag,
                message = EventFactory.buildMessage(EventAction.SDK_LOG, message),
                date = eventFactory.clock.now(),
            ),
        )
    }

    fun logProperties(
        tag: String,
        properties: Map<String, String>,
    ) {
        // Each property becomes its own event; for key "os" and value "14", the message part is
        // the one-entry map's string "{os=14}".
        properties.map { (key, value) ->
            LogEvent(
                id = IdGenerator.newId(),
                eventType = EventType.SDK,
                level = EventLevel.INFO,
                logger = tag,
                message =
                EventFactory.buildMessage(
                    EventAction.SDK_PROPERTIES,
                    hashMapOf(key to value).toString(),
                ),
                date = eventFactory.clock.now(),
            )
        }.forEach { scheduler.logEvent(it) }
    }
}
