/*
 * Adds one item to the org-management list and keeps it current. The item's cube entries are a
 * spacer, a new-employee-application entry and a member-invite entry. Construction starts an
 * invite-info load with the plugin itself as the OrgInviteFuc listener, and a successful result
 * feeds InviteShareMember and then triggers notifyDataSetChange. Between onAttached and onDetached
 * a local broadcast receiver is registered: an invite-status broadcast starts a new load, while
 * either red-dot broadcast only triggers notifyDataSetChange. onDetached unregisters that receiver
 * and releases the share helper's forward receiver, so attach and detach are expected to come in
 * pairs.
 */
package com.alibaba.android.user.contact.orgmanager.plugin.v2

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.user.contact.activities.OrgInviteFuc
import com.alibaba.android.user.contact.activities.invite.InviteShareMember
import com.alibaba.android.user.contact.activities.invite.InviteViaContactAction
import com.alibaba.android.user.contact.orgmanager.data.buildMemberInvite
import com.alibaba.android.user.contact.orgmanager.data.buildNewEmpApplyModel
import com.alibaba.android.user.model.OrgInviteObject
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import com.alibaba.android.user.settings.dingtalkx.framework.model.DividerModel
import com.alibaba.android.user.settings.dingtalkx.framework.widget.BaseRecyclerViewAdapter
import unnamed.AppContextHolder2
import unnamed.Logger11

class OrgMemberInvitePlugin(
    val mActivity: Activity,
    val orgId: Long?,
    private val isEcologicalOrg: Boolean, // 是否是生态组织
    val corpId: String?
) : OrgManageListPlugin(), OrgInviteFuc.OrgInviteFuncListener {

    private var mOrgInviteObject: OrgInviteObject? = null

    /**
     * getCubeData passes these same two helper instances to buildMemberInvite on every call, and
     * prepareShareInfo fills the share helper after each successful load.
     */
    private var mInviteShareMember = InviteShareMember() // 处理分享
    private var mInviteViaContactAction = InviteViaContactAction(mActivity, orgId)

    init {
        // A null orgId is loaded as 0, and the status-change branch of the receiver uses the same
        // fallback.
        OrgInviteFuc(this).loadInviteInfo(orgId ?: 0)
    }

    override fun add2Adapter(items: MutableList<BaseRecyclerViewAdapter.Item>) {
        // The plugin adds itself, so it is the single list item whose entries getCubeData
        // supplies.
        items.add(this)
    }

    override fun getCubeData(): List<CubeModel> {
        val data = arrayListOf<CubeModel>()
        // Entries come in this order: a 32F divider, then the apply entry, then the invite entry.
        data.add(DividerModel(32F))
        data.add(buildNewEmpApplyModel(orgId, isEcologicalOrg, corpId, true))
        data.add(buildMemberInvite(orgId, isEcologicalOrg,mInviteShareMember, mInviteViaContactAction))
        return data
    }

    override fun onAttached(adapter: BaseRecyclerViewAdapter) {
        super.onAttached(adapter)
        val filter = IntentFilter().apply {
            addAction("action_team_invite_status_change")
            // 审批角标变动广播
            addAction("action_org_manager_apply_reddot_notify")
            addAction("action_user_org_homepage_reddot_changed")
        }
        LocalBroadcastManager.getInstance(AppContextHolder2.getInstance().getContext()).registerReceiver(mReceiver, filter)
    }

    override fun onDetached() {
        super.onDetached()
        LocalBroadcastManager.getInstance(AppContextHolder2.getInstance().getContext()).unregisterReceiver(mReceiver)
        mInviteShareMember.releaseForwardReceiver(mActivity)
    }

    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent, or any action not listed here, matches no branch and is ignored.
            when (intent?.action) {
                "action_team_invite_status_change" -> OrgInviteFuc(this@OrgMemberInvitePlugin).loadInviteInfo(orgId?:0)

                "action_org_manager_apply_reddot_notify","action_user_org_homepage_reddot_changed" -> {
                    notifyDataSetChange()
                }
            }
        }
    }

    override fun funcDidLoadInviteInfo(info: OrgInviteFuc?, orgInvite: OrgInviteObject?, from: OrgInviteFuc.LoadFrom?) {
        mOrgInviteObject = orgInvite
        // prepareShareInfo is skipped when orgInvite is null, so the share helper keeps what it
        // held before, yet notifyDataSetChange still runs below.
        if (orgInvite != null) {
            mInviteShareMember.prepareShareInfo(orgInvite)
        } else {
            Logger11.log(TAG, "OrgInviteObject is null")
        }
        notifyDataSetChange()
    }

    override fun funcDidLoadInviteInfoFailed(info: OrgInviteFuc?, code: String?, reason: String?) {
        // A failed load only logs; no refresh is triggered and the earlier share data stays in
        // place.
        Logger11.log(TAG, "funcDidLoadInviteInfoFailed... code:$code" + "reason: $reason")
    }


    companion object {
        const val TAG = "OrgManageInvitePlugin" // 邀请部分模块
    }

}
