package app.util.enums

import collections.AbstractList
import collections.ArraysKt
import java.io.Serializable

/**
 * Read-only list view over enum constants, where each constant is expected to sit at its ordinal
 * position.
 */
class EnumEntriesList<E : Enum<E>>(
    private val entries: Array<out E>
) : AbstractList<E>(0), EnumEntries<E>, Serializable {

    override val size: Int get() = entries.size

    override fun contains(element: E): Boolean =
        // Enum.ordinal is declared final and cannot be overridden,
        // so there can't be any other enum constant E
        // which is not located at its ordinal position but is equal to this.
        ArraysKt.getOrNull(entries, element.ordinal) === element

    override fun get(index: Int): E {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    /**
     * The lookup takes constant time through the ordinal instead of scanning the array.
     */
    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        return if (ArraysKt.getOrNull(entries, ordinal) === element) ordinal else -1
    }

    /**
     * Each constant appears at most once, so the last index equals the first.
     */
    override fun lastIndexOf(element: E): Int = indexOf(element)
}
