/*
 * Shows the system group of the mine page. getCubeData picks account, help, ads, service and ad
 * cubes from the simple-mode flag and feature checks. add2Adapter filters them and, if any remain,
 * adds this plugin plus a 10f divider. While attached to an adapter, a local broadcast receiver
 * listens for five actions; on each, it refreshes MinePluginManager and asks for a rebind.
 * onAttached and onDetached must pair, since both use the same receiver instance.
 */
package com.alibaba.android.user.settings.dingtalkx.biz.plugin.standard.my.v2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.user.settings.dingtalkx.biz.accountCube
import com.alibaba.android.user.settings.dingtalkx.biz.adCube
import com.alibaba.android.user.settings.dingtalkx.biz.adsCube
import com.alibaba.android.user.settings.dingtalkx.biz.helpCube
import com.alibaba.android.user.settings.dingtalkx.biz.plugin.standard.my.MyFragment
import com.alibaba.android.user.settings.dingtalkx.biz.serviceCube
import com.alibaba.android.user.settings.dingtalkx.framework.ICubeDataInterceptor
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import com.alibaba.android.user.settings.dingtalkx.framework.plugin.EmptyDivider
import com.alibaba.android.user.settings.dingtalkx.framework.plugin.ItemListPlugin
import com.alibaba.android.user.settings.dingtalkx.framework.widget.BaseRecyclerViewAdapter
import unnamed.AppContextHolder2
import unnamed.ContactFeatureFlags
import unnamed.MinePluginManager
import unnamed.R
import unnamed.ReadInterceptor
import unnamed.RestrictedUserCheck
import unnamed.ToastUtils
import unnamed.VisibilityInterceptor

class SystemListPlugin : ItemListPlugin() {

    /**
     * Held in a field so onDetached can unregister the very instance that onAttached registered.
     */
    private val mBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            val action = intent?.action
            // These action strings must match the IntentFilter built in onAttached; an action
            // added in only one place is either never delivered or ignored.
            if ("action_config_switch_connection_circle_entry_changed" == action ||
                    "action_parental_control_mode_changed" == action ||
                    "action_config_switch_discover_entry_changed" == action ||
                    "action_config_switch_fitness_entry_changed" == action ||
                    "action_mine_page_plugin_refresh" == action) {

                MinePluginManager.getInstance().refresh()
                notifyDataSetChange()
            }
        }
    }

    override fun add2Adapter(items: MutableList<BaseRecyclerViewAdapter.Item>) {
        var models = getCubeData()
        for (interceptor in interceptors) {
            models = interceptor.onIntercept(models)
        }
        if (models.isNotEmpty()) {
            items.add(this)
            // The divider is added only together with the group, so a filtered-out group leaves no
            // stray gap.
            items.add(EmptyDivider(10f))
        }
    }

    override fun getCubeData(): List<CubeModel> {
        return mutableListOf<CubeModel>().apply {
            // Example: outside simple mode, with best practices off, not restricted and square
            // enabled, the result is adsCube then adCube. In simple mode with mine support, it is
            // account, help, ads, service, then ad.
            if (MyFragment.isSimpleMode || ContactFeatureFlags.isBestPracticesEnabled()) {
                add(accountCube())
            }

            if ((MyFragment.isSimpleMode || RestrictedUserCheck.isRestricted()) && ToastUtils.isMineSupported()) {
                add(helpCube())
            }

            // Simple mode adds both cubes; otherwise the square check wins over the headline
            // check, so at most one of the two is added.
            if (MyFragment.isSimpleMode) {
                add(adsCube("ADS_0128"))
                add(serviceCube())
            } else if (ContactFeatureFlags.isSquareInMineEnabled()) {
                add(adsCube("ADS_0128"))
            } else if (ContactFeatureFlags.isHeadlineInMineEnabled()) {
                add(serviceCube())
            }

            // Added unconditionally, so the list is never empty before interception; in simple
            // mode, with no interceptors, the group and divider therefore always appear.
            add(adCube("ADS_0510"))
        }
    }

    override val interceptors: List<ICubeDataInterceptor>
        get() {
            return if (MyFragment.isSimpleMode) {
                emptyList()
            } else {
                // ReadInterceptor runs on VisibilityInterceptor's output.
                listOf(VisibilityInterceptor, ReadInterceptor)
            }
        }

    override fun onAttached(adapter: BaseRecyclerViewAdapter) {
        super.onAttached(adapter)
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_config_switch_connection_circle_entry_changed")
        intentFilter.addAction("action_parental_control_mode_changed")
        intentFilter.addAction("action_config_switch_discover_entry_changed")
        intentFilter.addAction("action_config_switch_fitness_entry_changed")
        intentFilter.addAction("action_mine_page_plugin_refresh")

        val application = AppContextHolder2.getInstance().application
        LocalBroadcastManager.getInstance(application).registerReceiver(mBroadcastReceiver, intentFilter)
    }

    /**
     * Unregisters before calling super.onDetached, mirroring onAttached, which registers after
     * calling super.
     */
    override fun onDetached() {
        val context = AppContextHolder2.getInstance().application
        LocalBroadcastManager.getInstance(context)
                .unregisterReceiver(mBroadcastReceiver)
        super.onDetached()
    }

    override val layoutId: Int
        get() = R.layout.layout_dt_item_group_v3
}
