package app.logging2

import app.di.Level
import app.di.Logger
import app.data.json.LogEvent
import app.observability.model.EventLevel
import app.observability.model.EventType
import app.observability.service.LogService
import app.observability.util.LogIds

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

    override fun log(
        level: Level,
        msg: String
    ) {
        val processName = Thread.currentThread().name
        // Maps by ordinal, so Level must keep DEBUG, INFO, WARN and ERROR in that order; any later
        // ordinal becomes NONE.
        val eventLevel = when (level.ordinal) {
            0 -> EventLevel.DEBUG
            1 -> EventLevel.INFO
            2 -> EventLevel.WARN
            3 -> EventLevel.ERROR
            else -> EventLevel.NONE
        }
        val beacon = LogEvent(
            LogIds.next(),
            EventType.KOIN,
            eventLevel,
            processName,
            msg,
            service.timeSource.clock.now()
        )

        // Delegate to the next logger and store in observability
        service.store.add(beacon)
        val current = next
        // With next null, messages are only stored.
        if (current != null && level >= current.level) {
            next!!.log(level, msg)
        }
    }
}
