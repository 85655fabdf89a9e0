/*
 * Adds an account row group. getCubeData yields the account cube only in simple mode or when best
 * practices are enabled. add2Adapter adds this plugin and a 16f divider only when the filtered
 * list is non-empty. Outside simple mode, VisibilityInterceptor filters the list first.
 */
package com.alibaba.android.user.settings.dingtalkx.biz.plugin.standard.my.v3

import com.alibaba.android.user.settings.dingtalkx.biz.accountCube
import com.alibaba.android.user.settings.dingtalkx.biz.plugin.standard.my.MyFragment
import com.alibaba.android.user.settings.dingtalkx.framework.ICubeDataInterceptor
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import com.alibaba.android.user.settings.dingtalkx.framework.plugin.EmptyDivider
import com.alibaba.android.user.settings.dingtalkx.framework.plugin.ItemListPlugin
import com.alibaba.android.user.settings.dingtalkx.framework.widget.BaseRecyclerViewAdapter
import unnamed.ContactFeatureFlags
import unnamed.R
import unnamed.VisibilityInterceptor

class Group1AListPlugin : ItemListPlugin() {

    override fun add2Adapter(items: MutableList<BaseRecyclerViewAdapter.Item>) {
        var models = getCubeData()
        for (interceptor in interceptors) {
            models = interceptor.onIntercept(models)
        }
        // The list is empty when neither simple mode nor best practices holds, or when the
        // interceptor removes the cube; then neither the group nor its divider is added.
        if (models.isNotEmpty()) {
            items.add(this)
            items.add(EmptyDivider(16f))
        }
    }

    override fun getCubeData(): List<CubeModel> {
        return mutableListOf<CubeModel>().apply {
            if (MyFragment.isSimpleMode || ContactFeatureFlags.isBestPracticesEnabled()) {
                add(accountCube())
            }
        }
    }

    override val interceptors: List<ICubeDataInterceptor>
        get() {
            // Simple mode skips filtering, so there the account cube always yields a shown group.
            return if (MyFragment.isSimpleMode) {
                emptyList()
            } else {
                listOf(VisibilityInterceptor)
            }
        }

    override val layoutId: Int
        get() = R.layout.layout_dt_item_group_v3
}
