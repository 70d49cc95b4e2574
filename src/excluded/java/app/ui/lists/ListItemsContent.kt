/*
 * Registers list.size entries with the scope, together with a key from ItemKeys built on the list
 * and a content lambda wrapped in d0.d_2. Rows are drawn by GridItemContent kind 0 and cells by
 * GridCellContent.
 */
package app.ui.lists

import common.ItemKeys

// Item content for a lazy list (kind 0) or a lazy vertical grid (any other kind).
class ListItemsContent(
    val items: List<*>,
    val itemContent: Function1<*, *>,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        when (kind) {
            0 -> {
                val listScope = scope as D.h_2
                val list = items
                val size = list.size
                val key = ItemKeys(2, list)
                // The list fills both items and selectedValue, so the last-row check in
                // GridItemContent kind 0 uses the same size as here.
                val content = GridItemContent(list, itemContent, list, 0)
                listScope.o(size, key, d0.d_2(2039820996, content, true))
            }

            else -> {
                val gridScope = scope as E.g
                val list = items
                val size = list.size
                val key = ItemKeys(3, list)
                val content = GridCellContent(list, itemContent, 0)
                val lambda = d0.d_2(-1942245546, content, true)
                val interval = E.f_2(E.g.d, key, lambda)
                gridScope.c.a(size, interval)
            }
        }
        return Unit
    }
}
