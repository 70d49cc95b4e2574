/*
 * The same two-step continuation as ScopedCoroutine, but it carries the caller's context, so
 * anything the block suspends into sees that context.
 */
package ui.coroutine

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ScopedCoroutineWithContext(
    private val completion: Continuation<Any?>,
    override val context: CoroutineContext,
    private val block: (Continuation<Any?>, Continuation<Any?>) -> Any?,
    private val receiver: Continuation<Any?>
) : Continuation<Any?> {
    /**
     * Steps 0 to 1 to 2; any resume after 2 throws IllegalStateException, which resumeWith passes
     * to completion as a failure.
     */
    private var label = 0

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = run(result)
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion.resumeWith(outcome)
    }

    // First resume starts the block; the second hands back its result.
    fun run(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                label = 1
                // Rethrows a failure given to the first resume, so the block never starts and
                // completion receives that failure.
                result.getOrThrow()
                block(receiver, this)
            }
            1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
