/*
 * Launches a coroutine that runs LoopHandler for one AdHolder and AspectRatio, in the scope S_2.g
 * returns for that holder; both caseId branches do the same work.
 */
package app.choice

import app.aspect.AspectRatio
import coroutines.CoroutineLauncher
import androidx.lifecycle.S_2

    class FrameLaunchLambda(val scope: AdHolder, val frame: AspectRatio, val caseId: Int) : () -> Unit {
        
        override fun invoke() {
            when (caseId) {
                0 -> {
                    val j1: AdHolder = scope
                    val q: AspectRatio = frame
                    // Every invoke launches a new coroutine, so repeated calls start separate
                    // LoopHandler runs.
                    CoroutineLauncher.launch(
                        S_2.g(j1),
                        null,
                        null,
                        LoopHandler(j1, q, null),
                        3
                    )
                }
                else -> {
                    val j1: AdHolder = scope
                    val q: AspectRatio = frame
                    CoroutineLauncher.launch(
                        S_2.g(j1),
                        null,
                        null,
                        LoopHandler(j1, q, null),
                        3
                    )
                }
            }
        }
    }
