/*
 * Builds comparators that order values by several selector functions in turn, with nulls first.
 */
package unnamed

import java.util.Comparator

/**
 * 创建比较器 多个参数
 */
inline fun <T> comparatorOf(vararg selectors: (T) -> Comparable<*>?): Comparator<T> {
    // At least one selector is required; passing none throws IllegalArgumentException.
    require(selectors.size > 0)
    return Comparator { a, b ->
        compareBySelectors(a, b, selectors)
    }
}

inline fun <T> compareBySelectors(a: T, b: T, selectors: Array<out (T) -> Comparable<*>?>): Int {
    // The first non-zero result decides, e.g. comparing by age then name, (30, b) against (30, a)
    // ties on age, so name decides.
    selectors.forEach { it ->
        val res = compareNullable(it.invoke(a), it.invoke(b))
        if (res != 0) return res
    }
    return 0
}


@Suppress("UNCHECKED_CAST")
fun <T : Comparable<T>> reverseNaturalOrder(): Comparator<T> {
    return ReverseNaturalOrderComparator.INSTANCE as Comparator<T>
}

@Suppress("UNCHECKED_CAST")
inline fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
    return if (a === b) 0 else if (a == null) -1 else if (b == null) 1 else (a as Comparable<Any>).compareTo(b)
}
