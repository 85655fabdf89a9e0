/*
 * Click listener that records a click with the spm D value translate_entrance, then opens the
 * translate entrance from the held activity.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.app.Activity
import android.view.View
import unnamed.SpmTracker
import unnamed.TranslateHelper

class TranslateEntranceClickListener(private val activity: Activity) : View.OnClickListener {

    override fun onClick(view: View?) {
        SpmTracker.getInstance().uploadClickPropsWithSpmD("translate_entrance")
        TranslateHelper.openTranslateEntrance(activity)
    }
}
