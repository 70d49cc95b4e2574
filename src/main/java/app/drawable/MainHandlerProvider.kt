/*
 * Supplies a new Handler bound to the main Looper on each call; mainHandler is a shared zero-arity
 * instance of it.
 */
package app.drawable

import android.os.Handler
import android.os.Looper
import kotlin.jvm.internal.Lambda

class MainHandlerProvider(
    arity: Int,
) : Lambda<Handler>(arity),
    () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())

    companion object {
        @JvmField
        val mainHandler = MainHandlerProvider(0)
    }
}
