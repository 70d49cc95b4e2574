package app.observability.service

import jobs.CoreScheduler
import jobs.EventFactory

/** Where DelegatingLogger puts the captured Koin log lines: the SDK's event queue, dated by its clock. */
class LogService(val store: CoreScheduler, val timeSource: EventFactory)
