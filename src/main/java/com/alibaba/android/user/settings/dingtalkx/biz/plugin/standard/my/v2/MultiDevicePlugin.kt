/*
 * Adds one entry to the Me list that opens the device login status page, followed by a 10 dp gap;
 * with no interceptors, ItemListPlugin shows the entry exactly as built.
 */
package com.alibaba.android.user.settings.dingtalkx.biz.plugin.standard.my.v2

import com.alibaba.android.user.settings.dingtalkx.biz.buildDiscoveryModel
import com.alibaba.android.user.settings.dingtalkx.biz.getResString
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import com.alibaba.android.user.settings.dingtalkx.framework.model.StatisticsModel
import com.alibaba.android.user.settings.dingtalkx.framework.plugin.EmptyDivider
import com.alibaba.android.user.settings.dingtalkx.framework.plugin.ItemListPlugin
import com.alibaba.android.user.settings.dingtalkx.framework.widget.BaseRecyclerViewAdapter
import unnamed.R
import unnamed.ServerUrlConfig

/** The devices signed in to the account: one entry opening their login status page. */
class MultiDevicePlugin : ItemListPlugin() {

    override fun add2Adapter(items: MutableList<BaseRecyclerViewAdapter.Item>) {
        // Unlike the sibling sections there is no interceptor check, so the section and its
        // divider are added every time.
        items.add(this)
        items.add(EmptyDivider(10f))
    }

    override fun getCubeData(): List<CubeModel> = listOf(buildDiscoveryModel {
        jsonKey = "multi_device"
        title = getResString(R.string.settings_mine_devices)
        url = ServerUrlConfig.DEVICE_LOGIN_STATUS_URL
        // Reported under the Me page with the same name as the entry's jsonKey.
        statistics = StatisticsModel.PageMeStatisticsModel("multi_device")
    })

    override val layoutId: Int
        get() = R.layout.layout_dt_item_group_v3
}
