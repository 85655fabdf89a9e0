/*
 * Collects four nullable room and request identifiers through plain setters, then copies them
 * field by field into a new AlertReqModel.
 */
package unnamed

import com.alibaba.dingtalk.interactiveroom.idl.model.AlertReqModel

class AlertRequestBuilder {
    var roomEntityId: String? = null
        set(roomEntityId) {
            field = roomEntityId
        }
    var roomId: String? = null
        set(roomId) {
            field = roomId
        }
    var apnBiz: String? = null
        set(apnBiz) {
            field = apnBiz
        }
    var rpcUuid: String? = null
        set(rpcUuid) {
            field = rpcUuid
        }

    /**
     * Each call builds a fresh model, so later setter changes leave models already returned
     * untouched; unset fields stay null.
     */
    fun toAlertReqModel(): AlertReqModel {
        val alertReqModel = AlertReqModel()
        alertReqModel.roomEntityId = roomEntityId
        alertReqModel.roomId = roomId
        alertReqModel.apnBiz = apnBiz
        alertReqModel.rpcUuid = rpcUuid
        return alertReqModel
    }
}
