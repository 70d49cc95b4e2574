package app.logging2

import org.koin.core.logger.Level
import org.koin.core.logger.Logger
import app.data.json.LogEvent
import app.data.events.EventLevel
import app.data.events.EventType
import app.observability.service.LogService
import jobs.IdGenerator

/**
 * Logger that records each message as a [LogEvent] in [service] and passes it on to [next] when its level allows.
 */
class DelegatingLogger(
    var next: Logger?,
    val service: LogService,
) : Logger() {

    init {
        // Starts at DEBUG; forwarding to next is filtered by next's own level.
        level = Level.DEBUG
    }

    override fun display(
        level: Level,
        msg: String
    ) {
        val threadName = Thread.currentThread().name
        // Maps by ordinal, so Level must keep DEBUG, INFO, WARN and ERROR in that order; any later
        // ordinal becomes NONE.
        val eventLevel = when (level.ordinal) {
            0 -> EventLevel.DEBUG
            1 -> EventLevel.INFO
            2 -> EventLevel.WARN
            3 -> EventLevel.ERROR
            else -> EventLevel.NONE
        }
        val event = LogEvent(
            IdGenerator.newId(),
            EventType.KOIN,
            eventLevel,
            threadName,
            msg,
            service.timeSource.clock.now()
        )

        // Delegate to the next logger and store in observability
        service.store.logEvent(event)
        val current = next
        // With next null, messages are only stored.
        if (current != null && level >= current.level) {
            current.log(level, msg)
        }
    }
}
