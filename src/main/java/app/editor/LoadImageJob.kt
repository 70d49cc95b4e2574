/*
 * Marks the editor as loading and loads a thumbnail for the route's URI. It then publishes either
 * the PurchaseError as it is, or a PaywallLoading holding the loaded bitmap, and sets
 * hasPendingChanges and previewSize.
 */
package app.editor

import android.net.Uri
import android.util.Size
import app.gallery.LoadedThumbnail

/**
 * Загружает изображение и обновляет состояние редактора.
 */
@Suppress("DEPRECATION")
internal suspend fun LoadImageJob(
    viewModel: EditorViewModel
) {
    val renderState = viewModel.renderState
    renderState.value = PhotoLoading
    val thumbnailResult: ReporterConfig =
        viewModel.imageLoader.loadThumbnail(Uri.parse(viewModel.sharedState.uri))

    when (thumbnailResult) {
        is PurchaseError -> renderState.value = thumbnailResult
        else -> {
            val loaded = (thumbnailResult as? PaywallLoading)?.data as LoadedThumbnail?
            renderState.value = PaywallLoading(loaded?.bitmap)
            // A null thumbnail gives false here and a 0×0 size below.
            viewModel.hasPendingChanges = loaded?.complete == true
            viewModel.previewSize = loaded?.size ?: Size(0, 0)
        }
    }
}
