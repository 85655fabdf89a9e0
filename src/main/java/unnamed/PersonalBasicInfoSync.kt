/*
 * Asks the personal RPC service for basic info and, on success, converts the model and hands it to
 * GlobalService.
 */
package unnamed

import com.alibaba.android.dingtalk.personal.GlobalService
import com.alibaba.android.dingtalk.personal.idl.DingtalkPersonalV2BasicInfoModel
import com.alibaba.android.dingtalk.personal.idl.DingtalkPersonalV2I

object PersonalBasicInfoSync {

    @JvmStatic
    fun loadBasicInfo() {
        ServiceLocator.getService(DingtalkPersonalV2I::class.java).getBasicInfoV2(object : BaseRpcCallback<DingtalkPersonalV2BasicInfoModel>() {
            override fun onLoadSuccess(model: DingtalkPersonalV2BasicInfoModel?) {
                // A null response is sent through onException with an empty code, so it is only
                // logged as a failure, and GlobalService keeps its previous info.
                if (model == null) {
                    onException("", "response is null", null)
                    return
                }
                val personalBasicInfo = PersonalBasicInfo.Companion.fromModel(model)
                Logger4.info("personal", "PersonalBasicSyncHandler", "loadWorkspaceInfoV2 success")
                GlobalService.Companion.getInstance().updateBasicInfo(personalBasicInfo)
            }

            override fun onException(code: String?, msg: String?, throwable: Throwable?) {
                // Failures are logged only; nothing retries here, so a new sync needs another
                // loadBasicInfo call.
                Logger4.info("personal", "PersonalBasicSyncHandler", "loadWorkspaceInfoV2 failed: $code $msg")
            }
        })
    }


}
