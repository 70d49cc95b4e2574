package app.editor

import android.graphics.Bitmap
import android.util.Size
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.history.EditHistory
import app.prefs.PreferenceStore
import app.storage.MediaLibrary
import destinations.PhotoEvent
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

// ─── ViewModel ───────────────────────────────────────────────────────────────

/**
 * ViewModel редактора изображений.
 *
 * @param savedStateHandle  состояние, из которого читается [PhotoEvent].
 * @param imageLoader       загрузчик миниатюр.
 * @param history           контроллер истории, хранит [EditHistory].
 * @param preferences       предпочтения редактора ([PreferenceStore]).
 */
class EditorViewModel(
    savedStateHandle : SavedStateHandle,
    val imageLoader  : MediaLibrary,
    val history      : EditHistory,
    val preferences  : PreferenceStore
) : ViewModel() {

    val sharedState = savedStateHandle.toRoute<PhotoEvent>()
    var hasPendingChanges: Boolean = false
    /**
     * Capacity 1 buffers one effect; further sends suspend inside their own launched coroutine, so
     * emitEffect never blocks the caller.
     */
    val actionChannel = Channel<PhotoMetadata>(1)
    /**
     * Rendezvous channel: each send waits until StateForwardingJob receives it.
     */
    val eventChannel  = Channel<ItemAnimator>()

    /**
     * Written by LoadImageJob; renderFlow starts eagerly, so the image loads when the ViewModel is
     * created, not when the UI subscribes.
     */
    val renderState =
        MutableStateFlow<ReporterConfig>(PhotoEmpty)

    @Suppress("unused")
    private val pendingResult = MutableStateFlow<Any?>(null)

    var previewSize = Size(0, 0)

    // При старте подписки запускается загрузка изображения
    val renderFlow: StateFlow<ReporterConfig> =
        renderState
            .onStart { viewModelScope.launch { LoadImageJob(this@EditorViewModel) } }
            .stateIn(
                scope        = viewModelScope,
                started      = SharingStarted.Eagerly,
                initialValue = PhotoLoading,
            )

    /** Bitmap для предпросмотра с активными фильтрами */
    val previewBitmap = MutableStateFlow<Bitmap?>(null)

    val loading   = MutableStateFlow(false)
    val effects     = history.effects
    val applying = MutableStateFlow(false)
    val elapsedTime = MutableStateFlow(ElapsedTime(0L))
    /**
     * Set by the discard and restore handlers and cleared only when a new preview bitmap arrives,
     * so one history jump runs per rendered preview.
     */
    val filterBusy  = AtomicBoolean(false)

    /**
     * Добавляет действие в [history], очищает стек отменённых действий,
     * сообщает об этом через [emitEffect] и выставляет [applying].
     */
    fun applyAction(action: EditAction) {
        // Undone entries are cleared before refresh, so the history is recomputed without redo
        // entries left over from an earlier branch.
        history.applied.add(action)
        history.undone.clear()
        history.refresh()
        emitEffect(ActionApplied(action))
        applying.value = true
    }

    /**
     * Отправляет [effect] в [actionChannel] из [viewModelScope].
     */
    fun emitEffect(effect: PhotoMetadata) {
        viewModelScope.launch { actionChannel.send(effect) }
    }

    /**
     * Отправляет [event] ([ItemAnimator]) в [eventChannel] из [viewModelScope].
     */
    fun sendEvent(event: ItemAnimator) {
        viewModelScope.launch { eventChannel.send(event) }
    }

    /** Takes the last applied step back to the front of the undone ones. */
    fun undo() = viewModelScope.launch {
        // Nothing to undo emits no effect.
        if (history.applied.isNotEmpty()) {
            history.undone.add(0, history.applied.removeAt(history.applied.size - 1))
            history.refresh()
            emitEffect(FiltersDiscarded(history.applied))
        }
    }

    /** Applies the first undone step again. */
    fun redo() = viewModelScope.launch {
        if (history.undone.isNotEmpty()) {
            history.applied.add(history.undone.removeAt(0))
            history.refresh()
            emitEffect(FiltersRestored(history.applied))
        }
    }

    /** Takes every applied step back, keeping them first in the undone ones. */
    fun undoAll() = viewModelScope.launch {
        history.undone.addAll(0, history.applied.toList())
        history.applied.clear()
        history.refresh()
        emitEffect(FiltersDiscarded(history.applied))
    }

}
