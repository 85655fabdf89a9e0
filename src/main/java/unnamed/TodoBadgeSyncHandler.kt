package unnamed

import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalkim.badge.obj.BadgeObject
import com.alibaba.android.dingtalkim.badge.rpc.idl.model.BadgeSyncModel
import com.alibaba.android.rimet.realm.RealmInterface
import com.alibaba.wukong.sync.SyncAck
import com.alibaba.wukong.sync.SyncDataHandler
import com.alibaba.wukong.sync.SyncEventListener
import com.alibaba.wukong.sync.SyncService
import com.alibaba.wukong.sync.SyncType

class TodoBadgeSyncHandler : SyncDataHandler<BadgeSyncModel?>(
    SyncType.SYNC_A,
    "todo.ee",
    450000,
    BadgeSyncModel::class.java
) {
    @JvmField
    var eventListener: SyncEventListener = TodoSyncListener()

    init {
        // The flag is checked once, at construction; if it is off then, this handler does not
        // register the listener later even if the flag turns on.
        if (FeatureFlags.isTodoBadgeEnabled()) {
            SyncService.getInstance().addStreamEventListener(SyncType.SYNC_A, "todo.ee", eventListener)
        }
    }


    override fun onReceived(dataList: List<BadgeSyncModel?>?, ack: SyncAck?) {
        if (FeatureFlags.isTodoBadgeEnabled()) {
            Logger.e("TodoBadgeSyncHandler", "TodoBadgeSyncHandler onReceived, data.size=${dataList?.size}")

            runCatching {
                // Null entries are dropped. A null list skips the whole block, while an empty list
                // still reports the received event and saves an empty batch.
                dataList?.filterNotNull()?.map {
                    BadgeObject.create(it.badge)
                }?.also {

                    //全局收敛一个
                    RealmInterface.getInterfaceImpl().report("realm_todo_unread_received", "realm_and_enable_todo_badge_v2",null);

                    var currentOrgId = ContactInterface.getInterfaceImpl().getOrgId(RealmInterface.getInterfaceImpl().getCurrentId())
                    for(it in it){
                        if(it.orgId==currentOrgId){
                            RealmInterface.getInterfaceImpl().report("realm_todo_unread_update_org_badge", "realm_and_enable_todo_badge_v2",null);

                            Logger.e("TodoBadgeSyncHandler","on todo sync data received, orgid is ${it.orgId} cnt is ${it.number}")
                            TodoBadgeManager.updateBadge(it)
                            break;
                        }
                    }

                    BadgeRepository.saveBadges(it, null)
                }
            }.onFailure {
                Logger.e("TodoBadgeSyncHandler", "OABadgeSyncHandler onReceived failed, error=${it.message}")
            }
        }

        // Runs whether the flag is off or processing failed, so the batch is always acknowledged.
        ack?.success()
    }


    companion object{
        @JvmStatic
        fun onTooLong(ack: SyncAck?) {
            handleTooLong(ack)
        }

        @JvmStatic
        fun handleTooLong(ack: SyncAck?) {
            // The ack is sent before refreshing, so it does not wait on refreshBadge.
            ack?.success()

            Logger.e("TodoBadgeSyncHandler", "TodoBadgeSyncHandler onTooLong2")
            TodoBadgeManager.refreshBadge(null)
        }

    }


}
