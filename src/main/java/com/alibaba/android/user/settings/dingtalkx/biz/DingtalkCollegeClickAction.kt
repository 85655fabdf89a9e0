/*
 * Opens a fixed mini app at its entry page with two query parameters and always returns true.
 */
package com.alibaba.android.user.settings.dingtalkx.biz

import android.app.Activity
import android.view.View
import unnamed.MiniAppLauncher

object DingtalkCollegeClickAction : (View?) -> Boolean {
    override fun invoke(v: View?): Boolean {
        // The safe cast passes null when the view is missing or its context is not an Activity.
        MiniAppLauncher("2019032063579788")
            .withPage("pages/entry/entry", hashMapOf("bizcode" to "studyCenter", "industryId" to "10023"))
            .withFlag(true)
            .open(v?.context as? Activity)
        return true
    }
}
