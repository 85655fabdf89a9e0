package com.alibaba.android.teleconf.home.ui

import android.content.Context
import android.graphics.Color
import com.alibaba.android.dingtalkbase.widgets.OneBoxView
import unnamed.R

/**
 * Title bar of the meetings tab of the home screen: the tab's title.
 */
class XHomeHeaderTele(context: Context) : OneBoxView(context) {

    fun setup() {
        setBgColor(Color.TRANSPARENT)
        setShowOneBox(false)
        setTitle(context.getString(R.string.dt_conf_home_tab_conf_title))
        resetMenu()
    }

    fun release() {
        resetMenu()
    }
}
