/*
 * Shows the signed-in user's nickname as one row of the Me list, with no divider after it; a tap
 * opens that user's profile.
 */
package com.alibaba.android.user.settings.dingtalkx.biz.plugin.standard.my.v2

import android.view.View
import android.widget.TextView
import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.user.settings.dingtalkx.framework.plugin.BasePlugin
import com.alibaba.android.user.settings.dingtalkx.framework.widget.BaseRecyclerViewAdapter
import unnamed.PageNavigator
import unnamed.R

/** The signed-in user's card at the top of the Me page; a tap opens the user's profile. */
class NameCardPlugin : BasePlugin() {

    override fun add2Adapter(items: MutableList<BaseRecyclerViewAdapter.Item>) {
        items.add(this)
    }

    override val layoutId: Int
        get() = R.layout.settings_name_card

    override fun bindView(view: View) {
        // The profile is read again on every bind; when there is none, the nickname is blank and
        // the click passes a null profile on.
        val profile = UserEngineInterface.getInstance().getCurrentUserProfile()
        view.findViewById<TextView>(R.id.settings_name_card_nick).text = profile?.nick ?: ""
        view.setOnClickListener { v -> PageNavigator.openUserProfile(v.context, profile, null) }
    }
}
