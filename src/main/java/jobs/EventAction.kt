package jobs

/** The SDK action whose name leads an event's text (see EventFactory.buildMessage). */
enum class EventAction { SDK_ISSUE, SDK_LOG, SDK_PROPERTIES, SDK_PING }
