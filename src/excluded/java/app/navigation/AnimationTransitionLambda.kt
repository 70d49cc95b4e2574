/*
 * Suspend callback that does one of two things, chosen by whether the handle's current state
 * already equals the target: it waits under the handle's mutex for the running animation, or it
 * replays the progress animation from the current progress.
 */
package app.navigation

import app.core.AnimationTransitionChild
import app.core.NodeTarget
import app.core.TimerHandle
import app.core.animate
import app.core.awaitChild
import app.core.roundToSteps
import app.data.json.EventRecord
import app.ui.lists.ComposableLambda
import kotlinx.coroutines.CoroutineScope

class AnimationTransitionLambda(
    val viewModel: TimerHandle,
    val target: EventRecord,
    val animation: NodeTarget,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(inf: CoroutineScope) {
        val current = viewModel.currentState.value
        if (current != target) {
            val js = viewModel.runningAnimation ?: return
            awaitChild(viewModel.mutex, AnimationTransitionChild(null, target, viewModel, js))
        } else {
            // Nanoseconds to milliseconds
            val duration = animation.durationNanos.value / 1_000_000L
            val progress = viewModel.progress
            animate(
                startProgress = progress.floatValue,
                pauseProgress = 0f,
                durationMillis = roundToSteps((progress.floatValue * duration).toInt()),
                rendering = ComposableLambda(inf, viewModel, target, 3)
            )
        }
    }
}
