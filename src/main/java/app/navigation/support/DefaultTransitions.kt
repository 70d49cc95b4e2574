/*
 * Gives navigation the same linear 300 ms fade for screens that enter and screens that leave, as
 * function objects of the type the transition lambdas take.
 */
package app.navigation.support

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

/** Screens fade in over 300 ms. */
class DefaultEnterTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    /**
     * With LinearEasing, opacity changes at a steady rate over the whole 300 ms.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>) = fadeIn(tween(300, easing = LinearEasing))
}

/** Screens fade out over 300 ms. */
class DefaultExitTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    /**
     * Uses the enter fade's duration and easing, so the outgoing and incoming screens cross-fade
     * in step.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>) = fadeOut(tween(300, easing = LinearEasing))
}
