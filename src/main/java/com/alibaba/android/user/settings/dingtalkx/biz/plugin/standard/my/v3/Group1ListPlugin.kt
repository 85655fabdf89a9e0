/*
 * Shows the group cube as a row group followed by a 16f divider, filtered by VisibilityInterceptor
 * outside simple mode. While attached, it rebinds on two local broadcast actions and on any change
 * to one remote config key. Both hooks are registered in onAttached and removed in onDetached
 * using the same instances, so the two calls must pair.
 */
package com.alibaba.android.user.settings.dingtalkx.biz.plugin.standard.my.v3

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface
import com.alibaba.android.user.settings.dingtalkx.biz.groupCube
import com.alibaba.android.user.settings.dingtalkx.biz.plugin.standard.my.MyFragment
import com.alibaba.android.user.settings.dingtalkx.framework.ICubeDataInterceptor
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import com.alibaba.android.user.settings.dingtalkx.framework.plugin.EmptyDivider
import com.alibaba.android.user.settings.dingtalkx.framework.plugin.ItemListPlugin
import com.alibaba.android.user.settings.dingtalkx.framework.widget.BaseRecyclerViewAdapter
import unnamed.AppContextHolder2
import unnamed.ConfigChangeListener
import unnamed.R
import unnamed.VisibilityInterceptor

class Group1ListPlugin : ItemListPlugin() {

    /**
     * Kept as a field so that the same object can be unregistered in onDetached.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            val action = intent?.action
            // Only these two actions trigger a rebind; they must stay in step with the
            // IntentFilter built in onAttached.
            if ("com.workapp.did.set.dingtalk.id" == action || "com.workapp.org_employee_change" == action) {
                notifyDataSetChange()
            }
        }
    }

    override fun add2Adapter(items: MutableList<BaseRecyclerViewAdapter.Item>) {
        var models = getCubeData()
        for (interceptor in interceptors) {
            models = interceptor.onIntercept(models)
        }
        // getCubeData always returns exactly one cube, so only the interceptor can make this
        // false.
        if (models.isNotEmpty()) {
            items.add(this)
            items.add(EmptyDivider(16f))
        }
    }

    override fun getCubeData(): List<CubeModel> {
        return mutableListOf<CubeModel>().apply {
            add(groupCube())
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

    /**
     * Ignores both key and value: any change notification for the registered key triggers
     * notifyDataSetChange.
     */
    private val configListener = object : ConfigChangeListener {
        override fun onChanged(key: String?, value: String?) {
            notifyDataSetChange()
        }
    }

    override fun onAttached(adapter: BaseRecyclerViewAdapter) {
        super.onAttached(adapter)
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.workapp.did.set.dingtalk.id")
        intentFilter.addAction("com.workapp.org_employee_change")
        LocalBroadcastManager.getInstance(AppContextHolder2.getInstance().application).registerReceiver(receiver, intentFilter)

        // Refresh whenever the remote config switch changes
        GaeaConfigInterface.getInstance().registerConfigListener("general", "vip365_member_show_one_yuan_activate", configListener)
    }

    override fun onDetached() {
        super.onDetached()
        // The receiver is removed through the same application-context manager on which it was
        // registered.
        LocalBroadcastManager.getInstance(AppContextHolder2.getInstance().application).unregisterReceiver(receiver)
        // Uses the same namespace, key and listener object as the registration in onAttached.
        GaeaConfigInterface.getInstance().unregisterConfigListener("general", "vip365_member_show_one_yuan_activate", configListener)
    }

    override val layoutId: Int
        get() = R.layout.layout_dt_item_group_v3
}
