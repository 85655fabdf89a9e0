package unnamed

/**
 * An item that caps how many entries may be chosen.
 */
abstract class BaseLimitItem {
    abstract fun getMaxCount(): Int
}
