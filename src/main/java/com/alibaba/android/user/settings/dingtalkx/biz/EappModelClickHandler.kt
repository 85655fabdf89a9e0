/*
 * Click callback for the mini app entry that turns status-bar transparency off for the hosting
 * Activity and always returns true.
 */
package com.alibaba.android.user.settings.dingtalkx.biz

import android.app.Activity
import android.view.View
import unnamed.PageNavigator

// 小程序入口点击回调
object EappModelClickHandler : (View?) -> Boolean {
    override fun invoke(view: View?): Boolean {
        // The safe cast passes null when the view is null or its context is not an Activity.
        PageNavigator.setStatusBarTransparent(
            view?.context as? Activity,
            false)
        return true
    }
}
