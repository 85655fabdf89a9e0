/*
 * Turns a JSON string into a NavBarConfigObj for the DataConverter contract by delegating to
 * JsonUtils.parseObject. The result is nullable, and whatever the parser yields is passed through
 * unchanged unless the hook supports this id.
 */
package unnamed

import com.alibaba.android.dingtalkim.chat.template.configs.NavBarConfigObj
import com.alibaba.android.dingtalkim.context.DataConverter
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

object NavBarConfigConverter : DataConverter<NavBarConfigObj> {

    // Hot-patch hook; when set, calls are redirected through it.
    @Transient
    private var `$ipChange`: IpChange? = null

    override fun convert(json: String): NavBarConfigObj? {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "854744565")) {
            return ipChange!!.`ipc$dispatch`("854744565", arrayOf(this, json)) as NavBarConfigObj?
        }
        return JsonUtils.parseObject(json, NavBarConfigObj::class.java)
    }
}
