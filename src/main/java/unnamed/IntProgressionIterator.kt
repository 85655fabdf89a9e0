package unnamed

/**
 * An iterator over a progression of values of type `Int`.
 * @property step the number by which the value is incremented on each step.
 */
internal class IntProgressionIterator(first: Int, last: Int, val step: Int) : kotlin.collections.IntIterator() {
    private val finalElement = last
    /**
     * Empty when the step points away from last. For example, first = 5, last = 1, step = 1 yields
     * nothing.
     */
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    /**
     * When empty, next is set to last, so the first nextInt() throws.
     */
    private var next = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        // Ends only on exact equality with last. For example, 1, 3, 5, 7 for last = 7 and step =
        // 2.
        if (value == finalElement) {
            if (!hasNext) throw kotlin.NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
