package unnamed

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject
import java.io.Serializable

/** The managers picked for a department, and the department's extra settings that go with them. */
interface ChooseDeptManagerResult : Serializable {
    fun selectedUsers(): List<UserIdentityObject>

    fun extraSetting(): String
}
