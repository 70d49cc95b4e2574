/*
 * Supplies a lazy row's content: one item per element of list, keyed by a RowItemKey built from
 * that list, each drawn by RowItem with the shared packed value, callback and state.
 */
package app.draw

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.keys.RowItemKey
import app.row.RowItem

class LazyRowContent(
    private val list: ArrayList<*>,
    private val packedValue: Long,
    private val onItem: Function1<*, *>,
    private val state: MutableState<*>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(
            count = list.size,
            key = RowItemKey(list),
        ) { index ->
            RowItem(list, index, packedValue, onItem, state)
        }
    }
}
