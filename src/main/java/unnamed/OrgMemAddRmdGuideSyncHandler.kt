/*
 * Takes OrgMemAddRmdGuideResponseModel batches from sync under the "contact.guide.invite" topic,
 * acknowledges each batch at once, and passes the data to OrgMemberGuideDataService only while the
 * realm-inactive flag is set.
 */
package unnamed

import com.alibaba.android.user.idl.models.OrgMemAddRmdGuideResponseModel
import com.alibaba.android.user.service.OrgMemberGuideDataService
import com.alibaba.wukong.sync.SyncAck
import com.alibaba.wukong.sync.SyncDataHandler
import com.alibaba.wukong.sync.SyncType

class OrgMemAddRmdGuideSyncHandler : SyncDataHandler<OrgMemAddRmdGuideResponseModel>(SyncType.SYNC_A, "contact.guide.invite", 720000, OrgMemAddRmdGuideResponseModel::class.java) {
    override fun onReceived(data: MutableList<OrgMemAddRmdGuideResponseModel>?, syncAck: SyncAck?) {
        // The batch is acknowledged before the flag check, so data dropped while the flag is off
        // is still acknowledged.
        syncAck?.success()
        if(ContactFeatureFlags.isRealmInactive()){
            UserLogger.v("OrgMemAddRmdResidentGuideHandler", "receive OrgMemAddRmdGuideResponseModel, data=${data?.size}")
            OrgMemberGuideDataService.updateGuideData(data)
        }
    }
}
