package jobs

import java.util.concurrent.atomic.AtomicLong

/** Rising event ids: they are the events' order, by which CoreScheduler drops what it has sent. */
object IdGenerator {
    private val last = AtomicLong()

    /**
     * The first id is 1. Concurrent callers get distinct ids, restarting each run.
     */
    fun newId(): Long = last.incrementAndGet()
}
