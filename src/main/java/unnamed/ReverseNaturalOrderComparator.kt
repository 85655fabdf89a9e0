package unnamed

/**
 * Orders comparable values from greatest to least.
 */
class ReverseNaturalOrderComparator private constructor() : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

    companion object {
        @JvmField
        val INSTANCE = ReverseNaturalOrderComparator()
    }
}
