package unnamed

import com.alibaba.android.dingtalkbase.models.dos.crm.CRMLinkDO
import com.alibaba.fastjson.JSON

/** A text message with a customer-record link, kept in its extension "crm_link" as JSON. */
class CRMLinkViewModel(param: MsgParam) : UserMsgViewModel(param) {
    fun getCrmLink(): CRMLinkDO? {
        val json = message().extension("crm_link")
        if (json.isNullOrEmpty()) {
            return null
        }
        return try {
            JSON.parseObject(json, CRMLinkDO::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
