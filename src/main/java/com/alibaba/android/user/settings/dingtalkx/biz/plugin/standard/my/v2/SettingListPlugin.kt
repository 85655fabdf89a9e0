/*
 * Builds one settings row group for a list adapter: getCubeData supplies a single settings cube,
 * and add2Adapter runs it through the interceptors, adding this plugin only when something
 * survives. Outside simple mode the list passes through VisibilityInterceptor; in simple mode
 * nothing filters it, so the group always shows.
 */
package com.alibaba.android.user.settings.dingtalkx.biz.plugin.standard.my.v2

import com.alibaba.android.user.settings.dingtalkx.biz.plugin.standard.my.MyFragment
import com.alibaba.android.user.settings.dingtalkx.biz.settingsCube
import com.alibaba.android.user.settings.dingtalkx.framework.ICubeDataInterceptor
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import com.alibaba.android.user.settings.dingtalkx.framework.plugin.ItemListPlugin
import com.alibaba.android.user.settings.dingtalkx.framework.widget.BaseRecyclerViewAdapter
import unnamed.R
import unnamed.VisibilityInterceptor

class SettingListPlugin : ItemListPlugin() {

    override fun add2Adapter(items: MutableList<BaseRecyclerViewAdapter.Item>) {
        var models = getCubeData()
        // Each interceptor receives the previous one's output, so the order in interceptors
        // decides the final list.
        for (interceptor in interceptors) {
            models = interceptor.onIntercept(models)
        }
        // The filtered models only decide whether the group appears; the item added is the plugin
        // itself.
        if (models.isNotEmpty()) {
            items.add(this)
        }
    }

    override fun getCubeData(): List<CubeModel> {
        return mutableListOf<CubeModel>().apply {
            add(settingsCube())
        }
    }

    override val interceptors: List<ICubeDataInterceptor>
        get() {
            return if (MyFragment.isSimpleMode) {
                emptyList()
            } else {
                listOf(VisibilityInterceptor)
            }
        }

    override val layoutId: Int
        get() = R.layout.layout_dt_item_group_v3
}
