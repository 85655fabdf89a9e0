package unnamed

import com.alibaba.odyssey.bean.BaseFeedItemModel

/** Records the videos that started playing, in order, with the feed item each belongs to. */
class FeedPlayRecorder private constructor() {
    private val played = LinkedHashMap<String, BaseFeedItemModel?>()

    @Synchronized
    fun record(feedId: String, item: BaseFeedItemModel?) {
        played.remove(feedId)
        played[feedId] = item
        Log3.log("FeedPlayRecorder", "play ", feedId)
    }

    companion object {
        @JvmStatic
        val instance = FeedPlayRecorder()
    }
}
