/*
 * Keeps one shared map of feed ids to feed items, where putting null clears the id.
 */
package unnamed

import com.alibaba.odyssey.bean.BaseFeedItemModel
import java.util.concurrent.ConcurrentHashMap

/** The feed items last selected, by feed id. */
class FeedItemCache private constructor() {
    private val items = ConcurrentHashMap<String, BaseFeedItemModel>()

    fun put(feedId: String, item: BaseFeedItemModel?) {
        // A null item removes the entry, since ConcurrentHashMap refuses null values.
        if (item == null) {
            items.remove(feedId)
        } else {
            items[feedId] = item
        }
    }

    companion object {
        private val INSTANCE = FeedItemCache()

        @JvmStatic
        fun getInstance(): FeedItemCache = INSTANCE
    }
}
