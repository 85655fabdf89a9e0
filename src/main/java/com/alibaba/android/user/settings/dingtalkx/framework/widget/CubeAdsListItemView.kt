package com.alibaba.android.user.settings.dingtalkx.framework.widget

import android.content.Context
import com.alibaba.android.dingtalkbase.widgets.views.ads.AdsView
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView

/** A row of a list section with the badge of its entry's ad slot beside the arrow. */
class CubeAdsListItemView(context: Context) : DtCommonListItemView(context) {
    val adsView: AdsView? = AdsView(context)

    init {
        addActionView(adsView)
    }
}
