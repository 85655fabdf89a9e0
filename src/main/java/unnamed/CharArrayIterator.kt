/*
 * Yields the array's chars once each, in order, as a CharIterator.
 */
package unnamed

internal class CharArrayIterator(
    private val array: CharArray
) : CharIterator() {
    private var index: Int = 0
    override fun nextChar(): Char {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment, so a failed call leaves the index and hasNext unchanged.
            index--
            throw NoSuchElementException(e.message)
        }
    }

    override fun hasNext(): Boolean {
        return index < array.size
    }
}
