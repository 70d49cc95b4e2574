package jobs

import app.config.SdkConfig
import app.data.json.LogEvent
import app.data.events.EventLevel
import app.data.events.EventType
import app.logging.LoggerDelegate
import app.net.EventsClient
import app.net.HttpStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.CoroutineContext

/**
 * The `CoreScheduler` class is responsible for managing the scheduling and processing
 * of events within the system. It operates with a configurable delay, ensures thread
 * safety using locks, and communicates with other components through
 * dependencies it receives via the constructor.
 */
class CoreScheduler(
  private val client: Lazy<EventsClient>,
  private val eventFactory: EventFactory,
  private val logger: LoggerDelegate,
  private val config: SdkConfig
) : CoroutineScope {

  companion object {
    private const val BUFFER_CAPACITY = 4000
    private const val MAX_SIZE = 4000
    private const val MAX_RETRIES = 5
    private const val MAX_TIMEOUT = 300_000L
    private val EMPTY_RESULT = HttpStatus(400) to null
  }

  private val exceptionHandler = CoroutineExceptionHandler { _, e -> logger.error("[CoreScheduler] - error: $e", e) }
  val dispatcher = Dispatchers.IO.limitedParallelism(2)
  /**
   * Parallelism is limited to 2 threads on IO; the supervisor job keeps one failed child from
   * cancelling its siblings.
   */
  override val coroutineContext: CoroutineContext = SupervisorJob() + dispatcher

  internal var timerJob: Job? = null
  private val channel = Channel<LogEvent>(capacity = BUFFER_CAPACITY, onBufferOverflow = BufferOverflow.DROP_LATEST)
  private val buffer = mutableListOf<LogEvent>()
  private val channelLock = Mutex()
  private val mutexEvent = Mutex()
  @Volatile
  private var retryCount = 0
  @Volatile
  var isPaused = false
  @Volatile
  var isSynced = false
  @Volatile
  private var processingScheduled = false
  private var interval: Long = 0L

  val syncRateLimitInterval: Long get() = interval

  /**
   * The event loop: one consumer moves channel events into the buffer one at a time, so the buffer is
   * only filled from this coroutine.
   */
  suspend fun process() = channel.consumeEach { enqueueEvent(it) }

  /**
   * Launches [block] in this scope with the scheduler's exception handler.
   */
  fun launchLoop(block: suspend CoroutineScope.() -> Unit): Job =
    launch(coroutineContext + exceptionHandler, block = block)

  /** Sends what is buffered and stops the loop until the process starts again (SdkLifecycleObserver). */
  fun stopAndFlush() {
    launchLoop { shutdownAfterSend() }
  }

  /**
   * Starts the event processing loop, cancelling any previously started one.
   * A non-positive delay disables the loop.
   *
   * @param delayMillis the interval in milliseconds between each processing cycle.
   */
  fun scheduleLoop(delayMillis: Long) {
    interval = delayMillis
    // Any earlier loop is cancelled before a new one starts, so at most one timer loop runs;
    // interval is stored first because a flush launched from enqueueEvent and the 429 branch both
    // read it.
    timerJob?.cancel()
    if(delayMillis > 0) {
      logger.debug("[CoreScheduler] - start scheduler @ $delayMillis")
      timerJob = launch {
        while (isActive) {
          onEventsLoop(delayMillis)
        }
      }
    } else {
      logger.warn("[CoreScheduler] - no loop scheduler")
    }
  }

  /**
   * Sends the pending events, then waits before the next step of the event loop.
   * Cancellation ends the current iteration without a retry.
   *
   * @param delayMillis The delay duration in milliseconds before the event loop continues.
   */
  private suspend fun onEventsLoop(delayMillis: Long) {
    try {
      val (status, retryAfter) = sendEvents()
      // A retry delay from the client (Retry-After, in seconds) overrides the configured interval for this wait only.
      val nextDelay = retryAfter?.toLong()?.times(1000) ?: delayMillis
      backoff(nextDelay, status)
    } catch (cancel: CancellationException) {
      // cancelled: leave this iteration quietly
    } catch (e: Exception) {
      logger.error("[CoreScheduler][onEventsLoop] - error: $e", e)
      // A null status always takes the exponential backoff branch in backoff.
      backoff(delayMillis, null)
    }
  }

  /**
   * Sends a batch of events to the events client and handles the response.
   *
   * @return The response status and the optional retry delay returned by the client.
   */
  internal suspend fun sendEvents(): Pair<HttpStatus, Int?> {
    // avoid concurrent flush
    return mutexEvent.withLock {
      try {
        // The batch is copied under the lock so events enqueued during the network call stay in
        // the buffer and are not lost.
        val (events, maxOrder) = channelLock.withLock {
          // An empty buffer still sends a single SDK_PING event, so every cycle reaches the client
          // and gets a status.
          val pending = buffer.toList().ifEmpty {
            listOf(
              LogEvent(
                IdGenerator.newId(),
                EventType.SDK,
                EventLevel.NONE,
                "",
                EventFactory.buildMessage(EventAction.SDK_PING),
                eventFactory.clock.now()
              )
            )
          }
          // get the last buffered event before sending to backend; a ping was never buffered, so it removes nothing
          pending to (buffer.maxOfOrNull { it.order } ?: -1L)
        }
        logger.debug("[CoreScheduler] ==> events: ${events.size}")
        val result = client.value.sendRawEvents(events)
        val status = result.first

        logger.debug("[CoreScheduler] <== response: ${status.code}")

        when {
          status.isSuccessful() -> channelLock.withLock {
            // Only events up to the highest order that was sent are removed; anything enqueued
            // while the request was in flight stays for the next cycle.
            buffer.removeAll { it.order <= maxOrder }
            isSynced = true
          }

          status.code == 401 || status.isForbidden() -> {
            logger.debug("[CoreScheduler] shutdown - client is Unauthorized or Forbidden: ${status.code}")
            // On this branch the status is never successful, so this always stores false.
            config.isShutdown = status.isSuccessful()
            shutdown()
          }

          // The count is checked before backoff raises it, so the check sees the count left by the
          // previous failures.
          retryCount >= MAX_RETRIES && status.code in 500..599 -> {
            logger.debug("[CoreScheduler] shutdown - max retry: $retryCount")
            config.isShutdown = status.isSuccessful()
            shutdown()
          }
        }

        result
      } catch (cancel: CancellationException) {
        throw cancel
      } catch (e: Throwable) {
        logger.error("[CoreScheduler] Error sending Ellarix events", e)
        // Any other failure maps to status 400 with no retry delay, which sends the loop into
        // exponential backoff.
        EMPTY_RESULT
      }
    }
  }

  /**
   * Enqueues a log event into the application's event buffer within a thread-safe context.
   *
   * The function ensures synchronization when modifying the buffer by using a mutex.
   * If the buffer reaches the flush threshold, the loop is running and the processing has not
   * already been scheduled, it will trigger asynchronous processing of the events.
   *
   * @param event The log event to be enqueued into the buffer.
   */
  private suspend fun enqueueEvent(event: LogEvent) {
    var shouldFlush = false
    channelLock.withLock {
      // 1. Store the event
      buffer.add(event)

      // 2. Prevent memory leak: limit buffer size
      if (buffer.size > MAX_SIZE) {
        // Example: 4001 buffered events give drop = 1, so the oldest event is removed and the
        // newest is kept.
        val drop = buffer.size - MAX_SIZE
        buffer.subList(0, drop).clear()
        logger.warn("[CoreScheduler] Buffer overflow, dropped $drop oldest events")
      }

      // 3. Batch processing trigger
      shouldFlush = buffer.size >= (BUFFER_CAPACITY * 0.7).toInt()
    }
    // A flush starts early only while the timer loop exists and none is already pending; the flag
    // is cleared in finally so a failed or cancelled flush does not block later ones.
    if (shouldFlush && timerJob != null && !processingScheduled) {
      processingScheduled = true
      launchLoop {
        try {
          onEventsLoop(interval)
        } finally {
          processingScheduled = false
        }
      }
    }
  }

  /**
   * Handles the backoff logic for retrying operations based on the previous event result.
   *
   * This function determines the retry time of the operation using exponential backoff
   * based on the number of retry attempts and the result of the request. If the maximum number
   * of retries is reached or a shutdown condition is triggered, the operation is stopped.
   *
   * @param pingTime The initial delay time in milliseconds for waiting before a retry, or used for specific HTTP response statuses (e.g., rate limiting).
   * @param result The response status of a previous HTTP request. Can be null if no result is available.
   */
  private suspend fun backoff(pingTime: Long, result: HttpStatus?) {
    when {
      // This is checked first, so after five failed retries the scheduler shuts down whatever the
      // current status is.
      retryCount >= MAX_RETRIES -> {
        shutdown()
      }

      result?.isSuccessful() == true -> {
        retryCount = 0
        logger.debug("[CoreScheduler] wait next:'$pingTime' ms")
        delay(pingTime)
      }

      // Handle HTTP 429 Too Many Requests
      result?.isTooManyRequests() == true -> {
        retryCount = 0
        // Wait at least the scheduler interval
        val rateLimitTime = pingTime.coerceAtLeast(interval)
        logger.warn("[CoreScheduler] Rate limited - waiting $rateLimitTime ms (min: ${interval} ms)")
        delay(rateLimitTime)
      }

      // Stop retry on authentication errors or explicit forbidden responses
      result?.isForbidden() == true || result?.code == 401 -> {
        shutdown()
      }

      else -> {
        // Retry with exponential backoff (null result and other error responses)
        retryCount++
        val retryTime = minOf(pingTime * (1 shl minOf(retryCount, 10)), MAX_TIMEOUT)
        logger.warn("[CoreScheduler] retry:'$retryCount' -> retryTime '$retryTime' ms (exponential backoff)")
        delay(retryTime)
      }
    }
  }

  /**
   * Shuts down the scheduler and its resources.
   *
   * This method cancels any ongoing timer job and the scheduler's scope, sets the
   * scheduler's state to not processing, clears the buffer if its lock is free,
   * and closes the event channel associated with the scheduler.
   */
  fun shutdown() {
    timerJob?.cancel("[CoreScheduler] Shutdown - closeEventsTimer")
    timerJob = null
    // This cancels the whole scope, including the channel consumer and this coroutine, so the
    // scheduler cannot be restarted afterwards.
    cancel("[CoreScheduler] Shutdown - close")
    processingScheduled = false
    // tryLock avoids suspending inside a non-suspending function; if the lock is held, the buffer
    // is left as it is.
    if (channelLock.tryLock()) {
      try {
        buffer.clear()
      } finally {
        channelLock.unlock()
      }
    }
    channel.close()
  }

  /**
   * Attempts to send an event to the event channel.
   *
   * This method tries to offer the given event to the event channel. If the event
   * cannot be added, a warning is logged indicating that the event is being dropped.
   *
   * @param e The LogEvent object to be sent via the event channel.
   */
  fun logEvent(e: LogEvent) {
    // Only a closed channel is reported; when the channel is full, DROP_LATEST makes trySend
    // succeed and the event is dropped without a log message.
    if (channel.trySend(e).isClosed) {
      logger.warn("[CoreScheduler] Event queue full, dropping event")
    }
  }
}
