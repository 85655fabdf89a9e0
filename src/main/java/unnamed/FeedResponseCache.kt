package unnamed

import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.rpc.models.RecFetchFeedListResponse
import java.util.concurrent.ConcurrentHashMap

/** A scene's feed response fetched ahead (see FeedPreloader), served for the scene's first page. */
object FeedResponseCache {
    private val responses = ConcurrentHashMap<EnumFeedScene, RecFetchFeedListResponse>()

    operator fun get(scene: EnumFeedScene): RecFetchFeedListResponse? = responses[scene]

    operator fun set(scene: EnumFeedScene, response: RecFetchFeedListResponse) {
        responses[scene] = response
    }
}
