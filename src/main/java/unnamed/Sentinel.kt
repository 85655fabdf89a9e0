package unnamed

/**
 * A named marker object, told apart by identity.
 */
class Sentinel(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
