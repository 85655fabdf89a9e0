/*
 * Limit item with a fixed maximum count of 100.
 */
package unnamed

class DefaultLimitItem : BaseLimitItem() {
    override
    fun getMaxCount():Int { return 100 }
}
