package app.editor.actions

import android.graphics.Bitmap
import app.purchase.sync.DiscountPackage
import app.purchase.sync.EmptyMarker
import app.purchase.sync.ExpiredItem
import app.purchase.sync.ListItem
import app.purchase.sync.PinnedItem
import kotlinx.coroutines.flow.FlowCollector
import n0.e_2
import R1.Z_2
import R1.b0_2
import R1.d_2
import R1.j0_2
import R1.n0_2

/**
 * Transforms each collected value as selected by [caseId] and emits the result to [delegate].
 */
class SuspendDispatcher(val delegate: FlowCollector<Any?>, val caseId: Int) : FlowCollector<Any?> {
    /**
     * Each value is cast to the type its case expects, so a collector built with the wrong caseId
     * fails with a ClassCastException on the first emit.
     */
    override suspend fun emit(value: Any?) {
        when (caseId) {
            0 -> {
                val bitmap = value as Bitmap?
                // Width to height ratio, 1 when there is no bitmap
                val ratio = if (bitmap != null) bitmap.width.toFloat() / bitmap.height else 1.0f
                delegate.emit(ratio)
                return Unit
            }
            1 -> {
                val bitmap = value as Bitmap?
                val width = bitmap?.width?.toFloat() ?: 0.0f
                val height = bitmap?.height?.toFloat() ?: 0.0f
                // Width in the high 32 bits, height in the low 32 bits
                val packed = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
                // A 100 by 50 bitmap packs the raw bits of 100f above those of 50f; the mask keeps
                // a negative height bit pattern from overwriting the width half.
                delegate.emit(e_2(packed))
                return Unit
            }
            2 -> {
                val state = value as j0_2<*>
                // Only a d_2 state yields data; a b0_2 rethrows its stored error, and the other
                // two states are treated as impossible here.
                val data = when (state) {
                    is b0_2 -> throw state.b
                    is d_2 -> state.b
                    is Z_2, is n0_2 -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
                delegate.emit(data)
                return Unit
            }
            6 -> {
                delegate.emit(
                    (value as List<ListItem>).filter { c ->
                        val pinned = when (c) {
                            is PinnedItem -> true
                            is ExpiredItem, is DiscountPackage -> false
                        }
                        // The when above must list every ListItem subtype, so adding one breaks
                        // this filter until it is handled.
                        val emptyMarker = c.marker == EmptyMarker
                        val active = c.isActive() && c !is DiscountPackage
                        val expired = c.isExpired()
                        // Active items that are not discount packages, and pinned items that are not expired and carry the empty marker
                        active || (pinned && !expired && emptyMarker)
                    }
                )
                return Unit
            }
            else -> {
                // Emits the first ExpiredItem, or null when the list has none.
                delegate.emit((value as List<*>).find { c -> c is ExpiredItem })
                return Unit
            }
        }
    }
}
