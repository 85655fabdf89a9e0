package com.alibaba.android.user.settings.dingtalkx.biz

import android.app.Activity
import android.view.View
import com.alibaba.odyssey.activity.FavoriteActivity

/** Opens the user's favorites on their collect tab; handled only where a page can be opened. */
object FavoriteClickHandler : (View?) -> Boolean {
    override fun invoke(v: View?): Boolean {
        val activity = v?.context as? Activity ?: return false
        FavoriteActivity.start(activity, FavoriteActivity.TabType.COLLECT.value)
        return true
    }
}

/** The favorites entry kept by tags opens the same favorites page. */
object GlobalTagClickHandler : (View?) -> Boolean by FavoriteClickHandler
