// Stand-in for Haze (dev.chrisbanes.haze, which no registry here serves), a renderer of blurred
// backgrounds: hazeSource marks the content behind, hazeEffect lays a plain translucent tint over
// it in place of the blur, in the colour and alpha that its block sets.
package dev.chrisbanes.haze

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class HazeState

class HazeEffectScope {
    var alpha: Float = 0.7f
    var backgroundColor: Color = Color.Black
}

fun Modifier.hazeSource(state: HazeState): Modifier = this

fun Modifier.hazeEffect(state: HazeState, block: HazeEffectScope.() -> Unit): Modifier {
    val scope = HazeEffectScope().apply(block)
    return background(scope.backgroundColor.copy(alpha = scope.alpha))
}
