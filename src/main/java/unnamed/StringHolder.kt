package unnamed

/**
 * Holds one string unchanged.
 */
class StringHolder(@JvmField val value: String) {
    override fun toString(): String = value
}
