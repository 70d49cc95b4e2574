/*
 * Builds coroutine dispatchers from executors held in a component container. The integer type
 * fixed at construction picks a qualifier; create looks up the Executor registered under that
 * qualifier and wraps it in an ExecutorDispatcher. The companion holds one ready-made instance per
 * qualifier.
 */
package app.dispatch7

import app.components.ComponentFactory
import app.components.Qualified
import app.container.ComponentContainer
import app.coroutines.ExecutorDispatcher
import app.qualifiers.Blocking
import app.qualifiers.Default
import app.qualifiers.Io
import app.qualifiers.Main
import java.util.concurrent.Executor

/**
 * Creates a dispatcher backed by the executor registered under the qualifier selected by [type].
 */
class DispatcherFactory(private val type: Int) : ComponentFactory<Any> {

    /**
     * Returns a new ExecutorDispatcher on each call; the cast throws if the stored component is
     * not an Executor.
     */
    override fun create(container: ComponentContainer): Any {
        return when (type) {
            0 -> {
                val qualifiedKey = Qualified(Blocking::class.java, Executor::class.java)
                val executor = container.get(qualifiedKey) as Executor
                ExecutorDispatcher(executor)
            }
            1 -> {
                val qualifiedKey = Qualified(Default::class.java, Executor::class.java)
                val executor = container.get(qualifiedKey) as Executor
                ExecutorDispatcher(executor)
            }
            2 -> {
                val qualifiedKey = Qualified(Io::class.java, Executor::class.java)
                val executor = container.get(qualifiedKey) as Executor
                ExecutorDispatcher(executor)
            }
            else -> {
                // Type 3 and every value outside 0 to 2 resolve to the Main executor.
                val qualifiedKey = Qualified(Main::class.java, Executor::class.java)
                val executor = container.get(qualifiedKey) as Executor
                ExecutorDispatcher(executor)
            }
        }
    }

    companion object {
        @JvmField
        val BLOCKING = DispatcherFactory(0)

        @JvmField
        val DEFAULT = DispatcherFactory(1)

        @JvmField
        val IO = DispatcherFactory(2)

        @JvmField
        val MAIN = DispatcherFactory(3)
    }
}
