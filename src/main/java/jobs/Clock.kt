package jobs

import java.time.Instant

/** The events' date, as ISO-8601 text. */
class Clock {
    /**
     * Instant.toString gives UTC text ending in "Z".
     */
    fun now(): String = Instant.now().toString()
}
