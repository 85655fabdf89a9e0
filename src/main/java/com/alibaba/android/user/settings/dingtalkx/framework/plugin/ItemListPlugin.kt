package com.alibaba.android.user.settings.dingtalkx.framework.plugin

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView
import com.alibaba.android.user.settings.dingtalkx.framework.ICubeDataInterceptor
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import com.alibaba.android.user.settings.dingtalkx.framework.widget.CubeAdsListItemView
import com.alibaba.doraemon.navigator.Navigator
import unnamed.ReadInterceptor

/**
 * A list section: its entries, passed through its interceptors in order, each shown as a row of
 * the section's layout. A click runs the entry's click action, or opens its URL when there is no
 * action or the action leaves the click unhandled.
 */
abstract class ItemListPlugin : BasePlugin() {

    abstract fun getCubeData(): List<CubeModel>

    open val interceptors: List<ICubeDataInterceptor>
        get() = emptyList()

    override fun bindView(view: View) {
        val group = view as ViewGroup
        group.removeAllViews()
        var models = getCubeData()
        for (interceptor in interceptors) {
            models = interceptor.onIntercept(models)
        }
        for (model in models) {
            val entry = model.discovery ?: continue
            val row = CubeAdsListItemView(group.context)
            row.adsView?.bindAd(entry.adData)
            row.setTitleText(entry.title)
            if (!TextUtils.isEmpty(entry.subtitle)) {
                row.setSubtitleText(entry.subtitle)
            }
            row.setActionType(DtCommonListItemView.ACTION_TEXT_ARROW)
            row.setOnClickListener { v ->
                entry.adsId?.let { ReadInterceptor.markRead(it) }
                val handled = entry.clickAction?.invoke(v) == true
                if (!handled && !TextUtils.isEmpty(entry.url)) {
                    Navigator().from(v.context).to(entry.url)
                }
            }
            group.addView(row)
        }
    }
}
