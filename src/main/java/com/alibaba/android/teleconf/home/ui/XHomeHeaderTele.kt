/*
 * Configures the meetings tab title bar. setup sets a transparent background, hides the one box
 * and sets the title, then adds a search button and a second button whose role depends on the user
 * type. release resets the menu again.
 */
package com.alibaba.android.teleconf.home.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalkbase.widgets.OneBoxView
import com.alibaba.android.teleconf.activities.TeleConfHomeFragmentActivity
import com.alibaba.android.teleconf.activities.TeleConfHomeV3Activity
import com.alibaba.android.teleconf.activities.TeleConfSearchActivity
import com.alibaba.android.teleconf.widget.TeleConfMoreView
import unnamed.R
import unnamed.UserTypeUtils

/**
 * Title bar of the meetings tab of the home screen: the tab's title, call search, and the "more"
 * menu for members of an organisation or the call settings for others (as on the meeting home
 * screen).
 */
class XHomeHeaderTele(context: Context) : OneBoxView(context) {

    fun setup() {
        setBgColor(Color.TRANSPARENT)
        setShowOneBox(false)
        setTitle(context.getString(R.string.dt_conf_home_tab_conf_title))
        // The menu is reset before the two buttons are added, and release resets it the same way.
        resetMenu()
        addMenuView(TeleConfMoreView(context).apply {
            contentDescription = context.getString(R.string.and_search)
            setIconText(R.string.ding_icons_Search_L_outlined)
            setOnClickListener { context.startActivity(Intent(context, TeleConfSearchActivity::class.java)) }
        })
        val more = TeleConfMoreView(context)
        // The current user's type picks the second button. Organisation members get the more menu,
        // handled by TeleConfHomeV3Activity.onMoreClicked with both the button and the clicked
        // view; other users get a settings icon.
        if (UserTypeUtils.isEnterpriseUser(ContactInterface.getInstance().currentUser)) {
            more.contentDescription = context.getString(R.string.dt_common_more)
            more.setIconText(R.string.ding_icons_More_L_outlined)
            more.setOnClickListener { v -> TeleConfHomeV3Activity.onMoreClicked(more, v) }
        } else {
            more.contentDescription = context.getString(R.string.dt_conference_setting)
            more.setIconText(R.string.ding_icons_Setting_L_outlined)
            // Opens the home fragment activity with ManageFragmentProvider and no extras.
            more.setOnClickListener {
                TeleConfHomeFragmentActivity.start(context, TeleConfHomeFragmentActivity.ManageFragmentProvider::class.java, null)
            }
        }
        addMenuView(more)
    }

    /**
     * Resets the menu that setup filled.
     */
    fun release() {
        resetMenu()
    }
}
