/*
 * A hand-built continuation that runs block once with receiver and itself, then forwards the
 * block's result to completion. resumeWith drives run. A COROUTINE_SUSPENDED return leaves
 * completion waiting until the block resumes this object. Its context is always
 * EmptyCoroutineContext.
 */
package ui.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ScopedCoroutine(
    private val completion: Continuation<Any?>,
    private val receiver: Continuation<Any?>,
    private val block: (Continuation<Any?>, Continuation<Any?>) -> Any?
) : Continuation<Any?> {
    /**
     * 0 before start, 1 while the block runs, 2 once finished; a third resume throws.
     */
    private var label = 0

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = run(result)
            // Returns without touching completion; the block's later resume reaches label 1 and
            // completes it.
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
