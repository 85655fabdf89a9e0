/*
 * Top and bottom coordinates of a span, with edge comparisons against another span.
 */
package unnamed

data class VerticalLocation(
    val top: Int,
    val bottom: Int
) {
    fun compareBottom(other: VerticalLocation): Int = bottom - other.bottom

    /**
     * True when other.bottom lies within top..bottom inclusive: with 10..50, 50 passes and 51
     * fails.
     */
    fun containsBottom(other: VerticalLocation): Boolean = !(top > other.bottom || other.bottom > bottom)

    fun isBottomAtOrAbove(other: VerticalLocation): Boolean = !(bottom > other.bottom)

    fun isTopAtOrBelow(other: VerticalLocation): Boolean = !(top < other.top)
}
