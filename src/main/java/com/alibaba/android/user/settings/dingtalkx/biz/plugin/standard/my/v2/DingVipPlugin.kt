/*
 * Adds the membership section of the older Me list, a single group entry, only when
 * VisibilityInterceptor lets it through, followed by a 10 dp gap.
 */
package com.alibaba.android.user.settings.dingtalkx.biz.plugin.standard.my.v2

import com.alibaba.android.user.settings.dingtalkx.biz.groupCube
import com.alibaba.android.user.settings.dingtalkx.framework.ICubeDataInterceptor
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import com.alibaba.android.user.settings.dingtalkx.framework.plugin.EmptyDivider
import com.alibaba.android.user.settings.dingtalkx.framework.plugin.ItemListPlugin
import com.alibaba.android.user.settings.dingtalkx.framework.widget.BaseRecyclerViewAdapter
import unnamed.R
import unnamed.VisibilityInterceptor

/** The membership section of the older Me list; shown only where membership is offered. */
class DingVipPlugin : ItemListPlugin() {

    override fun add2Adapter(items: MutableList<BaseRecyclerViewAdapter.Item>) {
        // Checked in advance with the same fold bindView applies, so a hidden entry leaves no
        // blank section or stray divider behind.
        if (interceptors.fold(getCubeData()) { models, interceptor -> interceptor.onIntercept(models) }.isNotEmpty()) {
            items.add(this)
            items.add(EmptyDivider(10f))
        }
    }

    override fun getCubeData(): List<CubeModel> = listOf(groupCube())

    override val interceptors: List<ICubeDataInterceptor>
        get() = listOf(VisibilityInterceptor)

    override val layoutId: Int
        get() = R.layout.layout_dt_item_group_v3
}
