package app.gallery.graphics

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

// Places content of the given size horizontally centered and directly above the position.
class OffsetCenter(
    private val width: Int,
    private val height: Int,
    private val position: Offset
) : (Density) -> IntOffset {
    /**
     * Density is unused because the inputs are already pixels. For width 40, height 30 and
     * position (100, 80), the result is (80, 50).
     */
    override fun invoke(density: Density): IntOffset {
        return IntOffset(
            position.x.toInt() - width / 2,
            position.y.toInt() - height
        )
    }
}
