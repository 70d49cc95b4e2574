/*
 * Runs the androidx repeatOnLifecycle loop for a flow, collecting it into the receiver scope each
 * time the lifecycle reaches minState. The state is checked first: INITIALIZED is rejected with an
 * exception.
 */
package app.core2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class RepeatOnLifecycle(private val lifecycle: Lifecycle, private val minState: Lifecycle.State, private val block: CoroutineContext, private val flow: Flow<*>) {
    // Collects the flow into the given scope, switching context only when one was supplied.
    private fun collector(scope: V.r0_2<Any?>): suspend CoroutineScope.() -> Unit = {
        if (block == EmptyCoroutineContext) {
            flow.collect(V.X0_2(scope, 2))
        } else {
            withContext(block) {
                flow.collect(V.X0_2(scope, 3))
            }
        }
    }

    suspend fun V.r0_2<Any?>.repeatOnLifecycle() {
        if (minState == Lifecycle.State.INITIALIZED) {
            throw IllegalArgumentException("repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state.")
        }
        // A destroyed lifecycle can never reach minState again, so the call returns without
        // collecting anything.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        lifecycle.repeatOnLifecycle(minState, collector(this))
    }
}
