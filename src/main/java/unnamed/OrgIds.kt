package unnamed

import com.alibaba.android.dingtalk.userbase.ContactInterface

/** The organisation the user works in now. */
object OrgIds {
    @JvmStatic
    fun currentOrgId(): Long = ContactInterface.getInstance().getCurrentOrgId()
}
