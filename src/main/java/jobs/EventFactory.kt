/*
 * Builds message strings and error LogEvents. buildMessage puts the URL-safe Base64 form of the
 * action name first and joins it with the given parts using ":". createErrorEvent makes an ERROR
 * event stamped by the clock, using the stack-trace argument as its logger and capping the message
 * at 16 000 characters.
 */
package jobs

import app.data.events.EventLevel
import app.data.events.EventType
import app.data.json.LogEvent
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

class EventFactory(
    val clock: Clock,
) {
    companion object {
        /**
         * Only the action name is encoded; the other parts are joined unchanged, so a ":" inside
         * them is not escaped.
         */
        fun buildMessage(
            action: EventAction,
            vararg messages: String,
        ): String =
            listOf(encode(action.name))
                .plus(messages.toList())
                .joinToString(":")

        @OptIn(ExperimentalEncodingApi::class)
        private fun encode(message: String): String = Base64.UrlSafe.encode(message.toByteArray())
    }

    fun createErrorEvent(
        stackTrace: String,
        message: String,
    ): LogEvent =
        LogEvent(
            id = IdGenerator.newId(),
            eventType = EventType.ERROR,
            level = EventLevel.ERROR,
            logger = stackTrace,
            message =
            if (message.length > 16000) {
                // A 16 001-character message keeps its first 16 000 characters plus the "...
                // (truncated)" suffix, so the result is slightly longer than 16 000.
                message.substring(0, 16000) + "... (truncated)"
            } else {
                message
            },
            date = clock.now(),
        )
}
