/*
 * Hands an InitLoop to an Executor supplied through composition, for text layout inputs.
 * launchOnExecutor reads the executor from EXECUTOR_KEY and checks isParallelAllowed. It then
 * remembers an InitLoop built from style, direction, ranges, text, density and font resolver, and
 * executes it. isParallelAllowed keeps its core-count result in isMultiCoreCache.
 */
package ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import android.os.Build
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

object ExecutorHelper {
    /**
     * Defaults to null, which turns launching off in any composition that provides no executor.
     */
    val EXECUTOR_KEY = compositionLocalOf<Executor?> { null }
    var isMultiCoreCache: Boolean? = null
    @Composable
    fun launchOnExecutor(
        text: AnnotatedString,
        layout: TextStyle,
        measure: FontFamily.Resolver,
        items: List<AnnotatedString.Range<*>>
    ) {
        val executor = EXECUTOR_KEY.current
        if (executor != null && isParallelAllowed(text.text.length)) {
            val layoutDirection = LocalLayoutDirection.current
            val density = LocalDensity.current
            try {
                // Keyed on every input, so recompositions reuse the same runnable until one input
                // changes, though it is still executed on every call.
                val runnable = remember(layout, layoutDirection, items, text, density, measure) {
                    InitLoop(layout, layoutDirection, items, text, density, measure)
                }
                executor.execute(runnable)
            } catch (e: RejectedExecutionException) { }
        }
    }

    // Only on API 28+, for text of 8..999 chars, on devices with at least four cores.
    fun isParallelAllowed(i: Int): Boolean {
        if (Build.VERSION.SDK_INT < 28) return false
        if (i < 8 || i >= 1000) return false
        // Computed on first use and reused afterwards; for example, 8 processors gives true from
        // then on.
        if (isMultiCoreCache == null) {
            isMultiCoreCache = Runtime.getRuntime().availableProcessors() >= 4
        }
        return isMultiCoreCache!!
    }
}
