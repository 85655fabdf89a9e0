package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * The heights cards took when last drawn, by card key, so a card shown again starts at its height.
 * 0 means unknown.
 */
class CardHeightCache {
    private val heights = ConcurrentHashMap<String, Float>()

    fun getHeight(cardKey: String?): Float = if (cardKey == null) 0f else heights[cardKey] ?: 0f

    fun putHeight(cardKey: String?, height: Float) {
        if (cardKey != null && height > 0f) {
            heights[cardKey] = height
        }
    }

    companion object {
        @JvmField
        val instance = CardHeightCache()
    }
}
