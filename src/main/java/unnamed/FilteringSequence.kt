package unnamed

import java.util.NoSuchElementException

internal class FilteringSequence<T>(
    private val sequence: Sequence<T>,
    private val sendWhen: Boolean,
    private val predicate: (T) -> Boolean,
) : Sequence<T> {

    /**
     * The iterator used by the filtering sequence.
     *
     * The [nextState] transitions are:
     * - `-1` means iteration has not started/the state is unknown;
     * - `0` means that the iterator is done;
     * - `1` means that the [nextItem] holds the next value.
     */
    class FilteringIterator<T>(private val parent: FilteringSequence<T>) : Iterator<T> {
        /**
         * Each FilteringIterator opens its own source iterator, so the sequence can be iterated as
         * often as the source allows.
         */
        val sourceIterator = parent.sequence.iterator()
        var nextItem: T? = null
        var nextState: Int = -1 // Must be -1, 0 or 1

        private fun calcNext() {
            while (sourceIterator.hasNext()) {
                val item = sourceIterator.next()
                // An item is kept when the predicate result equals sendWhen; with sendWhen false,
                // items the predicate rejects are yielded.
                if (parent.predicate(item) == parent.sendWhen) {
                    nextItem = item
                    nextState = 1
                    return
                }
            }
            nextState = 0
        }

        override fun next(): T {
            // next() works without a prior hasNext(), since the lookahead is computed on demand.
            if (nextState == -1) calcNext()
            if (nextState == 0)
                throw NoSuchElementException()
            @Suppress("UNCHECKED_CAST")
            val result = nextItem as T

            // Clean next to avoid keeping reference on yielded instance
            nextItem = null
            // Resetting to -1 makes the next call fetch a fresh item.
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            // Repeated hasNext() calls don't advance the source while the state stays 1.
            if (nextState == -1) calcNext()
            return nextState == 1
        }
    }

    override fun iterator(): Iterator<T> {
        return FilteringIterator(this);
    }
}
