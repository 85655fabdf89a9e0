/*
 * Converts a conference user model into a fastjson object field by field and leaves out null
 * values, so an absent key stands for null. Scalars go in as they are, string lists become JSON
 * arrays and the permission map becomes a nested object, each only when present. External URLs are
 * read back from an extension JSON string.
 */
package unnamed

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel
import com.alibaba.android.mozisdk.mozi.idl.models.MoziPermissionInfoModel
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

object MoziJsonUtils {
    fun getExternalUrl(ext: String?): String? {
        // A null extension string yields null; otherwise the text is parsed as a JSON object and
        // its "external_url" string is returned, null if that key is missing.
        return if (ext == null) {
            null
        } else JSON.parseObject(ext).getString("external_url")
    }

    fun putIfNotNull(jsonObject: JSONObject, key: String, obj: Any?) {
        if (obj != null) {
            jsonObject[key] = obj
        }
    }

    /**
     * A null list leaves the key out, but null items inside a list stay in the array as null
     * entries.
     */
    fun putStringList(jsonObject: JSONObject, key: String, list: List<String?>?) {
        if (list != null) {
            val jsonArray = JSONArray()
            for (item in list) {
                jsonArray.add(item)
            }
            jsonObject[key] = jsonArray
        }
    }

    fun putPermissionInfos(
        jsonObject: JSONObject,
        key: String,
        map: Map<String?, MoziPermissionInfoModel?>?
    ) {
        // The permission models are stored as objects under their original keys; a null map leaves
        // the key out, and null model values are kept as entries.
        if (map != null) {
            val infoObject = JSONObject()
            for ((entryKey, value) in map) {
                infoObject[entryKey] = value
            }
            jsonObject[key] = infoObject
        }
    }

    /**
     * Each JSON key repeats its property name. Every field passes through a null-skipping helper,
     * so a model with only userId and nick set turns into an object with just those two keys.
     */
    fun toJson(userModel: MoziConfUserModel): JSONObject {
        val jsonObject = JSONObject()
        putIfNotNull(jsonObject, "userId", userModel.userId)
        putIfNotNull(jsonObject, "nick", userModel.nick)
        putIfNotNull(jsonObject, "role", userModel.role)
        putIfNotNull(jsonObject, "extInfo", userModel.extInfo)
        putIfNotNull(jsonObject, "attendStatus", userModel.attendStatus)
        putIfNotNull(jsonObject, "subStatus", userModel.subStatus)
        putIfNotNull(jsonObject, "rejectDescription", userModel.rejectDescription)
        putIfNotNull(jsonObject, "cameraStatus", userModel.cameraStatus)
        putIfNotNull(jsonObject, "micStatus", userModel.micStatus)
        putIfNotNull(jsonObject, "participantId", userModel.participantId)
        putIfNotNull(jsonObject, "deviceId", userModel.deviceId)
        putIfNotNull(jsonObject, "startTimestamp", userModel.startTimestamp)
        putIfNotNull(jsonObject, "protocol", userModel.protocol)
        putIfNotNull(jsonObject, "protocolVersion", userModel.protocolVersion)
        putIfNotNull(jsonObject, "uidDomain", userModel.uidDomain)
        putIfNotNull(jsonObject, "deviceType", userModel.deviceType)
        putIfNotNull(jsonObject, "avatarMediaId", userModel.avatarMediaId)
        putIfNotNull(jsonObject, "recordStatus", userModel.recordStatus)
        putIfNotNull(jsonObject, "pdpCode", userModel.pdpCode)
        putIfNotNull(jsonObject, "pdpDesc", userModel.pdpDesc)
        putStringList(jsonObject, "rangPlatforms", userModel.rangPlatforms)
        putPermissionInfos(
            jsonObject,
            "userPermissionInfos",
            userModel.userPermissionInfos
        )
        putIfNotNull(jsonObject, "screenSharingStatus", userModel.screenSharingStatus)
        putIfNotNull(jsonObject, "outerAppUidDomain", userModel.outerAppUidDomain)
        putIfNotNull(jsonObject, "lastModifyTime", userModel.lastModifyTime)
        putIfNotNull(jsonObject, "groupType", userModel.groupType)
        putIfNotNull(jsonObject, "cameraStreamId", userModel.cameraStreamId)
        putIfNotNull(jsonObject, "micStreamId", userModel.micStreamId)
        putIfNotNull(jsonObject, "cameraStreamInfo", userModel.cameraStreamInfo)
        putIfNotNull(jsonObject, "audioSharingStatus", userModel.audioSharingStatus)
        return jsonObject
    }
}
