/*
 * Holds optional push fields and serializes them to a JSONObject, writing only the non-null fields
 * under their property names; the class is open so subclasses can override toJson.
 */
package unnamed

import com.alibaba.fastjson.JSONObject

open class PushInfo {
    var pushType: String? = null
    var pushTime: Long? = null
    var statusSeqNum: Long? = null
    var conferenceId: String? = null

    open fun toJson(): JSONObject {
        val json = JSONObject()
        if (pushType != null)
            json.put("pushType", pushType)
        if(pushTime != null)
            json.put("pushTime", pushTime)
        if(statusSeqNum != null)
            json.put("statusSeqNum", statusSeqNum)
        if(conferenceId != null)
            json.put("conferenceId", conferenceId)
        return json
    }
}
