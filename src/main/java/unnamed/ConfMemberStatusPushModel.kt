/*
 * Serializes a conference member status push. toJson starts from the JSON built by PushInfo and
 * nests an object under "moziConfMemberStatusPushModel". That object holds the conference id and
 * the member list, with each member converted by MoziJsonUtils.toJson. setMemberList stores the
 * list that toJson later reads, unless the call is forwarded through `$ipChange`.
 */
package unnamed

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import kotlin.jvm.JvmField

class ConfMemberStatusPushModel : PushInfo() {

    @JvmField
    public var memberList: List<MoziConfUserModel>? = null

    override fun toJson(): JSONObject {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-1140506379")) {
            return change!!.`ipc$dispatch`("-1140506379", arrayOf<Any?>(this)) as JSONObject
        }
        val json: JSONObject = super.toJson()
        val jSONObject: JSONObject = JSONObject()
        val conferenceId: String? = conferenceId
        // A null conferenceId leaves the key out rather than writing null.
        if (conferenceId != null) {
            jSONObject.put("conferenceId", conferenceId)
        }
        val jSONArray: JSONArray = JSONArray()
        val list: List<MoziConfUserModel>? = memberList
        if (list != null) {
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val moziConfUserModel: MoziConfUserModel = iterator.next()
                jSONArray.add(MoziJsonUtils.toJson(moziConfUserModel))
            }
        }
        // userList is always written. A null memberList gives an empty array, and two members give
        // a two-element array in list order.
        jSONObject.put("userList", jSONArray)
        json.put("moziConfMemberStatusPushModel", jSONObject)
        return json
    }

    public fun setMemberList(list: List<MoziConfUserModel>?) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "180232088")) {
            change!!.`ipc$dispatch`("180232088", arrayOf<Any?>(this, list))
        } else memberList = list
    }

    private companion object {
        @Transient
        private var `$ipChange`: IpChange? = null
    }
}
