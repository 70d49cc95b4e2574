package app.ui.lists

import handlers.ValueCollector

// Collects a snapshot flow of the state's value and forwards it to the callbacks.
class FlowCollectJob(
    val state: G.c_2,
    val firstCallback: Function1<*, *>,
    val secondCallback: Function1<*, *>,
) : suspend (d9.u_2) -> Unit {
    override suspend fun invoke(scope: d9.u_2) {
        // The state is read inside a snapshot producer, so each change in its value emits a new
        // value on the flow.
        val reader = StateValueReader(state, 0)
        val producer = V.a1_2(reader, null)
        val flow = U2.g(producer)
        val collector = ValueCollector(firstCallback, 1, secondCallback)
        // This suspends for as long as the flow keeps collecting, which is usually until the scope
        // is cancelled.
        flow.b(collector)
    }
}
