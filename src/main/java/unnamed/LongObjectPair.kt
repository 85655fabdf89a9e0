/*
 * Immutable pair of a Long and any value, with destructuring and value equality. Its hash is 31
 * times the hash of first plus the hash of second, using 0 when second is null.
 */
package unnamed

class LongObjectPair<B>(
    val first: Long,
    val second: B
) {
    operator fun component1(): Long = first

    operator fun component2(): B = second

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is LongObjectPair<*>) return false

        if (first != other.first) return false
        // Compares with equals, so two pairs that hold equal but distinct objects are equal.
        if (second != other.second) return false

        return true
    }

    override fun hashCode(): Int {
        var result = first.hashCode()
        result = 31 * result + (second?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LongObjectPair(first=$first, second=$second)"
    }
}
