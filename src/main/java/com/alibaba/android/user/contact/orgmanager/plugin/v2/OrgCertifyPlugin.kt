/*
 * Builds the certification and security section of an org manage list: a divider, an org
 * verification cube and a manager verification cube, then security center and my service cubes.
 * Both verification cubes are left out for ecological orgs and each has its own enable check. The
 * hide-mobile-switch value given to the security center cube comes from updateOrgManageInfo and
 * can be overridden by a local broadcast. Each such broadcast triggers a list refresh. The
 * receiver is registered in onAttached and unregistered in onDetached, so the two must be called
 * in that order.
 */
package com.alibaba.android.user.contact.orgmanager.plugin.v2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.dingtalk.userbase.model.OrgManageInfoObject
import com.alibaba.android.user.contact.orgmanager.data.buildManagerVerifyModel
import com.alibaba.android.user.contact.orgmanager.data.buildMyServiceModel
import com.alibaba.android.user.contact.orgmanager.data.buildOrgVerifyModel
import com.alibaba.android.user.contact.orgmanager.data.buildSecurityCenterModel
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import com.alibaba.android.user.settings.dingtalkx.framework.model.DividerModel
import com.alibaba.android.user.settings.dingtalkx.framework.widget.BaseRecyclerViewAdapter
import unnamed.AppContextHolder
import unnamed.DeviceFeatureUtils
import unnamed.OrgAuthUtils
import unnamed.ToastUtils

class OrgCertifyPlugin(
        val orgId: Long?,
        val corpId: String?,
        val role: Int?,
        private val isEcologicalOrg: Boolean
) : OrgManageListPlugin() {

    /**
     * Starts as false but becomes null when updateOrgManageInfo receives null info or info without
     * the value.
     */
    private var mHideMobileSwitch: Boolean? = false

    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.getAction()
            if ("com.workapp.hide.mobile.switch" == action) {
                // If the broadcast has no extra, the current value is kept, with null read as
                // false.
                mHideMobileSwitch = intent?.getBooleanExtra("hide_mobile_switch", mHideMobileSwitch?:false)
                notifyDataSetChange()
            }
        }
    }

    /**
     * Role 1 always enables it; otherwise it follows the admin permission's safety center setting,
     * and any null along that chain gives false.
     */
    private fun enableSecurityCenter(): Boolean {
        if (role != null && 1 == role) {
            return true
        }
        return mOrgManageInfoObject?.mOrgAdminPermissionObject?.mSafetyCenterSetting == true
    }

    override fun getCubeData(): MutableList<CubeModel> {
        val out = ArrayList<CubeModel>()
        out.add(DividerModel(16f))

        if (!isEcologicalOrg) {
            // Added only when orgId is non-null and org auth is enabled for it.
            if (orgId?.let { OrgAuthUtils.isOrgAuthEnabled(it) } == true) {
                out.add(buildOrgVerifyModel(orgId, mOrgManageInfoObject?.authTitleText, true))
            }
            if (showManagerVerifyEntry()) {
                out.add(buildManagerVerifyModel(true))
            }
        }

        // Security center and my service cubes are added for every org, ecological or not.
        out.add(buildSecurityCenterModel(orgId, mHideMobileSwitch, enableSecurityCenter(), true))
        out.add(buildMyServiceModel(orgId, true))

        return out
    }

    override fun onAttached(adapter: BaseRecyclerViewAdapter) {
        super.onAttached(adapter)

        val intentFilter = IntentFilter()
        intentFilter.addAction("com.workapp.hide.mobile.switch")
        intentFilter.addAction("com.workapp.ACTION_HAS_CREATE_ALL_ORG_GROUP")
        LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext()).registerReceiver(mReceiver, intentFilter)
    }

    override fun onDetached() {
        LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext()).unregisterReceiver(mReceiver)
        super.onDetached()
    }

    override fun updateOrgManageInfo(info: OrgManageInfoObject?) {
        // Null info sets the flag to null, which is passed on to buildSecurityCenterModel as it
        // is.
        mHideMobileSwitch = info?.hideMobileSwitch
        super.updateOrgManageInfo(info)
    }

    private fun showManagerVerifyEntry(): Boolean {
        // Needs manager verify enabled and not disabled by the device feature switch.
        return ToastUtils.isManagerVerifyEnabled() && !DeviceFeatureUtils.isManagerVerifyDisabled()
    }

    override fun add2Adapter(out: MutableList<BaseRecyclerViewAdapter.Item>) {
        out.add(this)
    }

}
