/*
 * Click listener that, on each click, looks up the NAVIGATOR artifact and navigates from the held
 * activity to TranslateHelper.ROUTE.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.app.Activity
import android.view.View
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.navigator.Navigator
import unnamed.TranslateHelper

class NavigateClickListener(private val activity: Activity) : View.OnClickListener {

    override fun onClick(view: View?) {
        val nav = Doraemon.getArtifact("NAVIGATOR") as Navigator
        nav.from(activity).to(TranslateHelper.ROUTE)
    }
}
