/*
 * Wraps an upstream flow source and, when collected, picks one behaviour by the kind code, using
 * arg as that behaviour's extra input. Most kinds wrap the downstream collector in a
 * SuspendDispatcher2 tagged with a code and collect the upstream through it. Kind 2 runs a start
 * block first, kind 3 passes an upstream failure to an error handler, and kind 5 ends quietly on
 * its own abort.
 */
package app.editor.actions

import coroutines.SuspendLambda
import functions.ActionCallbackWithArg
import flows.FlowCollectorWrapper
import flows.FlowHolder
import flows.FlowSource
import flows.LiveStateHolder
import flows.StateFlowFactory
import flows.SuspendFunction
import flowimpl.AbortSignal
import flowimpl.Combiner
import flowimpl.ScopeCoroutine
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.u_2
import handlers.ActionPayload
import handlers.ErrorHandler
import targets.Target
import app.ui.options.OptionsFlow
import app.ui.options.OptionsPayload

/**
 * The kind value picks the branch in collect, and arg and delegate must have the types that branch
 * casts them to, or collect fails with a ClassCastException.
 */
class FlowTransform(
    val delegate: FlowSource,
    val arg: Any?,
    val kind: Int,
) : FlowSource {

    /**
     * Builds a kind-2 transform, so the given block runs before delegate is collected.
     */
    constructor(block: ActionCallbackWithArg, delegate: FlowSource) : this(delegate, block as SuspendLambda, 2)

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: SuspendFunction) {
        when (kind) {
            0 -> {
                delegate.collect(SuspendDispatcher2(collector, 0, arg as ImageScaleHolder))
            }
            1 -> {
                // Kind 1 needs delegate to be a FlowTransform itself, and the wrapper it collects
                // through carries code 3.
                val flow = delegate as FlowTransform
                flow.collect(SuspendDispatcher2(collector, 3, arg as ActionPayload))
            }
            2 -> {
                // Runs the start block on a scoped collector before the upstream is collected
                val scope = ScopeCoroutine(collector, coroutineContext)
                try {
                    (arg as ActionCallbackWithArg).invoke(scope)
                } finally {
                    // The release runs even if the block throws, and in that case delegate is
                    // never collected.
                    scope.releaseIntercepted()
                }
                delegate.collect(collector)
            }
            3 -> {
                // When a throwable comes back, the handler gets it together with the collector; a
                // null result ends collect with nothing more.
                val throwable = StateFlowFactory.collectError(delegate, collector)
                if (throwable != null) {
                    (arg as ErrorHandler).invoke(collector, throwable)
                }
            }
            4 -> {
                val ref = u_2()
                val flow = delegate as Combiner
                flow.combine(FlowCollectorWrapper(ref, collector, arg as FlowHolder))
            }
            5 -> {
                val flow = delegate as LiveStateHolder
                // This dispatcher is also the identity token that the catch below compares
                // against.
                val token = SuspendDispatcher2(arg as Target, collector, 9)
                try {
                    flow.emit(token)
                } catch (e: AbortSignal) {
                    // Only the abort raised for this collector ends collection quietly
                    if (e.token !== token) {
                        throw e
                    }
                }
            }
            else -> {
                // Any kind outside 0 to 5 lands here and needs an OptionsFlow delegate.
                val flow = delegate as OptionsFlow
                flow.collect(SuspendDispatcher2(collector, 11, arg as OptionsPayload))
            }
        }
    }
}
