/*
 * Receives sticker sync data and, while the header-doc sticker v2 flag is on, passes the non-null
 * entries whose ability version check passes to StickerPkgManager.
 */
package unnamed

import com.alibaba.android.dingtalkim.sticker.objects.StickerSyncObject
import com.alibaba.android.dingtalkim.sticker.rpc.idl.StickerSyncParam
import com.alibaba.wukong.sync.SyncAck
import com.alibaba.wukong.sync.SyncDataHandler
import com.alibaba.wukong.sync.SyncType

class StickerSyncHandler : SyncDataHandler<StickerSyncParam>(SyncType.SYNC_A, "sticker.doc", 100000, StickerSyncParam::class.java) {
    override fun onReceived(data: List<StickerSyncParam>?, syncAck: SyncAck?) {
        if (FeatureFlags.isHeaderDocStickerV2Enabled()) {
            // runCatching swallows any failure in conversion or handling, so the ack below is
            // always reached; the ack is also sent when the flag is off, and the data is then
            // dropped.
            runCatching {
                // Null data skips the whole chain, while an empty filtered list is still logged
                // and handed over.
                data?.filterNotNull()?.map {
                    StickerSyncObject.fromParam(it)
                }?.filter {
                    it.compareAbilityVersion()
                }?.let {
                    Logger.info("StickerSyncHandler", "onReceived data size=${it.size}")
                    StickerPkgManager.handleSyncObjects(it)
                }
            }
        }
        syncAck?.success()
    }

    companion object
}
