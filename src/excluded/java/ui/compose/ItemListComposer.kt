/*
 * Lays out each annotated range as its own Layout whose content calls the range's composable with
 * the substring it covers. For example, range 3 to 7 of "hello world" receives "lo w".
 * DEFAULT_STATE_PAIR holds two empty lists.
 */
package ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.text.AnnotatedString

object ItemListComposer {

    @Composable
    fun renderItems(text: AnnotatedString, items: List<AnnotatedString.Range<@Composable (String) -> Unit>>) {
        items.forEach { segment ->
            val composable = segment.item
            val measurePolicy = remember { MeasurePolicies.itemLayout }
            Layout(
                content = { composable(text.subSequence(segment.start, segment.end).text) },
                measurePolicy = measurePolicy
            )
        }
    }

    val DEFAULT_STATE_PAIR = Pair(emptyList<Any>(), emptyList<Any>())
}
