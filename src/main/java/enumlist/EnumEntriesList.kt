/*
 * Presents an enum's entries array as a read-only list, answering membership and index lookups
 * through each constant's ordinal rather than a scan.
 */
package enumlist

import java.io.Serializable

/**
 * Read-only list view over the entries array of an enum class.
 */
@PublishedApi
internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) :
    List<T>, AbstractList<T>(), Serializable {

    override val size: Int
        get() = entries.size

    override fun get(index: Int): T {
        return entries.getOrElse(index) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
    }

    override fun contains(element: T): Boolean {
        val ordinal = element.ordinal
        // Requires the slot at that ordinal to hold this exact constant.
        return ordinal in entries.indices && entries[ordinal] == element
    }

    override fun indexOf(element: T): Int {
        return if (contains(element)) element.ordinal else -1
    }

    override fun lastIndexOf(element: T): Int {
        // Each constant appears once, so last index equals first.
        return indexOf(element)
    }
}
