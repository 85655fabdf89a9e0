/*
 * Builds the group of settings, ads and "more" tiles for the "my" page. getCubeData always builds
 * the same three cubes. add2Adapter filters them through the interceptors and adds the plugin,
 * with no divider, only if any cube survives. While the plugin is attached, a local broadcast
 * receiver listens for the page refresh action and reloads BenefitDataManager before notifying the
 * adapter.
 */
package com.alibaba.android.user.settings.dingtalkx.biz.plugin.standard.my.v3

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.user.settings.dingtalkx.biz.createAdsCube
import com.alibaba.android.user.settings.dingtalkx.biz.createMoreCube
import com.alibaba.android.user.settings.dingtalkx.biz.createSettingsCube
import com.alibaba.android.user.settings.dingtalkx.biz.plugin.standard.my.MyFragment
import com.alibaba.android.user.settings.dingtalkx.framework.ICubeDataInterceptor
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import com.alibaba.android.user.settings.dingtalkx.framework.plugin.ItemListPlugin
import com.alibaba.android.user.settings.dingtalkx.framework.widget.BaseRecyclerViewAdapter

import unnamed.AppContextHolder2
import unnamed.BenefitDataManager
import unnamed.FavoriteEntryInterceptor
import unnamed.HideEntryInterceptor
import unnamed.R

class Group3ListPlugin : ItemListPlugin() {

    /**
     * Reacts only to the page refresh action; the reload comes before notifyDataSetChange so the
     * rebind sees fresh data.
     */
    private val mBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if ("action_mine_page_plugin_refresh" == intent?.action) {
                BenefitDataManager.getInstance().reload()
                notifyDataSetChange()
            }
        }
    }

    /**
     * The interceptors run in list order, and the result only decides whether the plugin is added;
     * no divider follows this group.
     */
    override fun add2Adapter(items: MutableList<BaseRecyclerViewAdapter.Item>) {
        var data = getCubeData()
        for (interceptor in interceptors) {
            data = interceptor.onIntercept(data)
        }
        if (data.isNotEmpty()) {
            items.add(this)
        }
    }

    /**
     * The list always holds three cubes in this order; filtering is left to the interceptors.
     */
    override fun getCubeData(): List<CubeModel> {
        val cubeData: MutableList<CubeModel> = ArrayList()
        cubeData.add(createSettingsCube())
        cubeData.add(createAdsCube("ADS_0510"))
        cubeData.add(createMoreCube())
        return cubeData
    }

    // 全部展示时不使用拦截器
    override val interceptors: List<ICubeDataInterceptor>
        get() {
        // Outside showAllEntries, HideEntryInterceptor runs first and FavoriteEntryInterceptor
        // receives its output.
        return if (MyFragment.showAllEntries) emptyList() else listOf(HideEntryInterceptor, FavoriteEntryInterceptor)
    }

    override fun onAttached(adapter: BaseRecyclerViewAdapter) {
        // super.onAttached runs before the receiver is registered; onDetached unregisters it
        // before calling super.
        super.onAttached(adapter)
        // 注册广播
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_mine_page_plugin_refresh")
        LocalBroadcastManager.getInstance(AppContextHolder2.getInstance().getContext())
            .registerReceiver(this.mBroadcastReceiver, intentFilter)
    }

    override fun onDetached() {
        // 取消注册
        LocalBroadcastManager.getInstance(AppContextHolder2.getInstance().getContext())
            .unregisterReceiver(this.mBroadcastReceiver)
        // Unregistering first keeps refresh broadcasts from reaching a detached plugin.
        super.onDetached()
    }

    override val layoutId: Int
        get() {
        return R.layout.layout_dt_item_group_v3
    }

}
