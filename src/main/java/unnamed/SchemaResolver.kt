/*
 * Picks the link for a JSON entry: mobileSchema when it is present and non-empty, otherwise
 * schema, which is null when that key is absent.
 */
package unnamed

import com.alibaba.fastjson.JSONObject
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

@Transient
private var `$ipChange`: IpChange? = null

fun resolveSchema(schemaObj: JSONObject): String? {
    val ipChange = `$ipChange`
    if (AndroidInstantRuntime.support(ipChange, "-22930670")) {
        return ipChange!!.`ipc$dispatch`("-22930670", schemaObj) as String?
    }
    val mobileSchema = schemaObj.getString("mobileSchema")
    if (mobileSchema == null || mobileSchema.isEmpty()) {
        return schemaObj.getString("schema")
    }
    return mobileSchema
}
