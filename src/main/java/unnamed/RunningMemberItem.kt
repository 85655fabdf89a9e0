/*
 * Conference member list item holding a title, type and actions; it always reports view type 2.
 */
package unnamed

import com.alibaba.android.teleconf.mozi.v3.conf.running.member.TeleConfMemberItem

class RunningMemberItem(val title:String, val type:Int, var action:Int, val btnAction:Int? = null) : TeleConfMemberItem {
    override fun getItemViewType(): Int { return 2 }
}
