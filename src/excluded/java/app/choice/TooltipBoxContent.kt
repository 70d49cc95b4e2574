/*
 * Tooltip content that casts its scope, composer and flags arguments and returns Unit without
 * emitting anything.
 */
package app.choice

import functions.ComposableLambda
import material.TooltipBoxScope
import runtime.Composer

object TooltipBoxContent : ComposableLambda {
    override fun invoke(tooltipBoxScope: Any?, composer: Any?, i: Any?): Any? {
        tooltipBoxScope as TooltipBoxScope
        composer as Composer?
        (i as Number).toInt()
        return Unit
    }
}
