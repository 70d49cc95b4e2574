/*
 * Copies every event received from the view model's event channel into a Compose produce-state
 * value until the channel closes.
 */
package app.editor

import androidx.compose.runtime.ProduceStateScope

// ─── Хендлеры ViewModel ──────────────────────────────────────────────────────

internal suspend fun StateForwardingJob(
    collector  : ProduceStateScope<ItemAnimator>,
    viewModel  : EditorViewModel,
) {
    for (event in viewModel.eventChannel) collector.value = event
}
