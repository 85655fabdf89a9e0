/*
 * Sync handler for the personal basic-info topic on SYNC_A: each pushed model is converted to
 * PersonalBasicInfo and passed to GlobalService. Construction also registers a stream event
 * listener on the same type and topic. That listener acknowledges the event and reloads basic
 * info.
 */
package unnamed

import com.alibaba.android.dingtalk.personal.GlobalService
import com.alibaba.android.dingtalk.personal.idl.DingtalkPersonalV2BasicInfoModel
import com.alibaba.wukong.sync.SyncAck
import com.alibaba.wukong.sync.SyncDataHandler
import com.alibaba.wukong.sync.SyncEventListener
import com.alibaba.wukong.sync.SyncService
import com.alibaba.wukong.sync.SyncType

class PersonalBasicSyncHandler : SyncDataHandler<DingtalkPersonalV2BasicInfoModel>(
        SyncType.SYNC_A,
        "dingtalk.personal.v2",
        380001,
        DingtalkPersonalV2BasicInfoModel::class.java
) {
    private val listener: SyncEventListener = SyncEventListener { ack ->
        ack?.success()
        PersonalBasicInfoSync.loadBasicInfo()
    }

    init {
        SyncService.getInstance().addStreamEventListener(SyncType.SYNC_A, "dingtalk.personal.v2", listener)
    }

    /**
     * The ack is confirmed before the payload is checked, so a null or empty batch is still
     * acknowledged and then ignored.
     */
    override fun onReceived(data: MutableList<DingtalkPersonalV2BasicInfoModel>?, ack: SyncAck?) {
        ack?.success()
        Logger4.info("personal", "PersonalBasicSyncHandler", "PersonalBasicSyncHandler onReceived")
        if (data.isNullOrEmpty()) {
            Logger4.info("personal", "PersonalBasicSyncHandler", "PersonalBasicSyncHandler onReceived and data is empty")
            return
        }
        Logger4.info("personal", "PersonalBasicSyncHandler", "PersonalBasicSyncHandler onReceived and data size:${data.size}")
        data.forEach { model ->
            val info = PersonalBasicInfo.fromModel(model)
            GlobalService.getInstance()
                    .updateBasicInfo(info)
        }
    }
}
