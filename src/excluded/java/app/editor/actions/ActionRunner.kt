/*
 * Turns a case id, fixed at construction, into one operation on the y_2 host, so one instance can
 * be passed wherever a no-argument function is expected. Cases 0 to 5 use y_2's static b and d
 * with route objects. Cases 6 to 12 call host members directly. Case 13 recomputes a flag on
 * host.f and then runs its listener.
 */
package app.editor.actions

import c.D_2
import destinations.ObjectMarker
import l2.v_2
import l2.y_2
import l2.z_2
import routes.Route.FirstAction
import routes.Route.FourthAction
import routes.Route.SecondAction
import routes.Route.ThirdAction

/**
 * Runs the action selected by [caseId] on [host].
 */
class ActionRunner(val host: y_2, val caseId: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                y_2.b(host, FirstAction, null, 6)
                return Unit
            }
            1 -> {
                y_2.b(host, SecondAction, null, 6)
                return Unit
            }
            2 -> {
                y_2.b(host, ThirdAction, null, 6)
                return Unit
            }
            3 -> {
                // Cases 3 to 5 share this call, and cases 8 to 12 all call host.c().
                y_2.d(host, FourthAction)
                return Unit
            }
            4 -> {
                y_2.d(host, FourthAction)
                return Unit
            }
            5 -> {
                y_2.d(host, FourthAction)
                return Unit
            }
            6 -> {
                // Cases 6 and 7 differ only in the D_2 argument, 10 or 11.
                host.a(D_2(10), ObjectMarker)
                return Unit
            }
            7 -> {
                host.a(D_2(11), ObjectMarker)
                return Unit
            }
            8 -> {
                host.c()
                return Unit
            }
            9 -> {
                host.c()
                return Unit
            }
            10 -> {
                host.c()
                return Unit
            }
            11 -> {
                host.c()
                return Unit
            }
            12 -> {
                host.c()
                return Unit
            }
            13 -> {
                val callback = host.f
                // Enabled only when the host allows it and more than one entry's destination is not a v_2
                var enabled = false
                if (host.g) {
                    // Example: if three entries have A values that are not v_2, count is 3 and the
                    // flag turns on; with only one, it stays off.
                    val count = host.b.f.count { entry -> entry.A !is v_2 }
                    if (count > 1) enabled = true
                }
                // The flag is written before the listener runs, so the listener sees the new
                // value.
                callback.a = enabled
                val changedCallback = callback.c
                if (changedCallback != null) (changedCallback as () -> Any?).invoke()
                return Unit
            }
            else -> {
                // Any other case id returns a new z_2 instead of Unit, and host is left as it is.
                return z_2()
            }
        }
    }
}
