/*
 * Defines an Int range with step 1; the suppression lets this file call IntProgression's
 * constructor, which is not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.ranges.ClosedRange

class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ClosedRange<Int> {
    override val endInclusive: Int get() = last
    override val start: Int get() = first

    override fun contains(value: Int): Boolean = first <= value && value <= last

    override fun isEmpty(): Boolean = first > last

    /**
     * Any two empty ranges are equal, so IntRange(5, 3) equals EMPTY.
     */
    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() || (first == other.first && last == other.last))

    override fun hashCode(): Int {
        // Empty ranges all hash to -1, which matches equals; 2..5 hashes to 31*2+5 = 67.
        return if (isEmpty()) -1 else (31 * first + last)
    }

    override fun toString(): String = "${first}..${last}"

    companion object {
        val EMPTY: IntRange = IntRange(1, 0)
    }
}
