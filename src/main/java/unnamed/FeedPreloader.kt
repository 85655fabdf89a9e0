package unnamed

import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.rpc.OdysseyRPCService
import com.alibaba.odyssey.rpc.models.RecFetchFeedsRequest
import com.alibaba.odyssey.utils.CoroutineUtils

/** Fetches a scene's first feed page ahead, so the feed shows it as soon as it opens (see FeedResponseCache). */
object FeedPreloader {
    fun preloadFirstPage(scene: EnumFeedScene) {
        CoroutineUtils.launchOnIO {
            try {
                FeedResponseCache[scene] = OdysseyRPCService().fetchRecFeeds(RecFetchFeedsRequest().apply {
                    tenantId = TenantProvider.getTenantId()
                    filter = scene.getRecFetchFeedsFilter()
                    size = 10
                })
            } catch (e: Exception) {
                Log3.w("FeedPreloader", "preload failed: ", e.message)
            }
        }
    }
}
