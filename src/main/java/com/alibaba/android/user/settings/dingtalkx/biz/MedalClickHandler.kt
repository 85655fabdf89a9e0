package com.alibaba.android.user.settings.dingtalkx.biz

import android.app.Activity
import android.view.View
import com.alibaba.android.user.contact.utils.UserUtils

/** Opens the user's medals, as the profile page's medal row does. */
object MedalClickHandler : (View?) -> Boolean {
    override fun invoke(v: View?): Boolean {
        val activity = v?.context as? Activity ?: return false
        UserUtils.S1(activity, "mine")
        return true
    }
}
