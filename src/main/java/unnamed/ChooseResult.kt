package unnamed

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject
import org.json.JSONObject

/**
 * The picker's result for a department's managers: the picked users and whether managers from
 * outside the department are not to be sent a staff invitation (notCopy).
 */
class ChooseResult @JvmOverloads constructor(
    private val users: List<UserIdentityObject>,
    private val notCopy: Boolean = false
) : ChooseDeptManagerResult {
    override fun selectedUsers(): List<UserIdentityObject> = users

    override fun extraSetting(): String = JSONObject().put("sendStaffInvite", !notCopy).toString()
}
