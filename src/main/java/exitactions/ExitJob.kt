package exitactions

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The exit that the exit dialog's confirm asks for: the screen that shows the dialog leaves. */
class ExitJob {
    /**
     * There is no replay, so only current collectors see an exit. The one spare slot lets tryEmit
     * succeed without suspending.
     */
    private val requests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val exits: SharedFlow<Unit> = requests

    fun execute() {
        requests.tryEmit(Unit)
    }
}
