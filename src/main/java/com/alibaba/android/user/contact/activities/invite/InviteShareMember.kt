/*
 * Drives the sharing of an organisation invite. prepareShareInfo builds the share payloads from an
 * OrgInviteObject, and the share methods send them to a friend or to a picked conversation. In the
 * conversation path, inviteViaDingConversation registers a local broadcast receiver and opens the
 * conversation picker. The forward broadcast it receives leads to checkApplyToInviteStatus, whose
 * reply through ApplyToInviteStatusCallback shows either a share-to-conversation page or a confirm
 * dialog that calls updateApplyToInvite. UpdateApplyToInviteCallback then calls finishForward to
 * drop the receiver. prepareShareInfo must run first, because the check takes its org id from
 * inviteObject.
 */
package com.alibaba.android.user.contact.activities.invite

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.android.dingtalkui.dialog.DtAlertDialogFragment
import com.alibaba.android.user.idl.models.ApplyToInviteRequestModel
import com.alibaba.android.user.idl.services.UserTeamInviteIService
import com.alibaba.android.user.model.OrgInviteObject
import com.alibaba.dingtalk.sharebase.ShareReverseInterface
import com.alibaba.doraemon.utils.AppUtil
import com.alibaba.laiwang.tide.share.business.ShareInfo
import unnamed.CollectionsUtils
import unnamed.ContactFeatureFlags
import unnamed.ContextStateHolder
import unnamed.Logger
import unnamed.MainHandler
import unnamed.ResourceUtils
import unnamed.ServiceLocator
import unnamed.ShareServiceLocator
import unnamed.SpmTracker
import unnamed.StringRes
import unnamed.ToastUtils
import unnamed.InviteUtils

class InviteShareMember {

    /**
     * Payload for the DingDing friend share and the conversation share; each prepareShareInfo call
     * replaces it.
     */
    var shareInfo = ShareInfo()
    /**
     * Payload for shareToWeixinFriend. After prepareShareInfo on a non-red-packet invite, it is
     * the same object as shareInfo.
     */
    var weixinShareInfo = ShareInfo()
    private val shareReverseInterface = ShareServiceLocator.getInstance().get(ShareReverseInterface::class.java)
    /**
     * Set by prepareShareInfo. While it is still null, checkApplyToInviteStatus sees org id 0 and
     * drops the forward.
     */
    var inviteObject: OrgInviteObject? = null

    /**
     * Both flags are read once per instance on first use, so a flag change after that does not
     * affect this object.
     */
    private val enableOrgApplyToInviteLogic by lazy {
        ContactFeatureFlags.isOrgApplyToInviteLogicEnabled()
    }
    private val fixInviteMemberMistakeSeed by lazy {
        ContactFeatureFlags.isInviteMemberMistakeFixEnabled()
    }

    /**
     * Lazy creation gives every register and unregister call the same receiver object, which
     * LocalBroadcastManager needs in order to match them.
     */
    private val forwardReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.action == INTENT_ACTION_CONVERSATION_FORWARD) {
                    checkApplyToInviteStatus(context, intent)
                }
            }
        }
    }

    fun prepareShareInfo(invite: OrgInviteObject) {
        inviteObject = invite
        shareInfo = buildShareInfo(invite)
        shareInfo.pictureUrl = PLANCK_RSRC["share_picture"]!!
        shareInfo.shareKey = PLANCK_RSRC["share_key"]!!
        // A red-packet invite gets its own title, text and link, preferring the ant Weixin
        // red-packet URL when it is non-empty. Any other invite makes the Weixin share reuse
        // shareInfo itself.
        weixinShareInfo = if (InviteUtils.isRedPacketInvite(invite)) {
            // apply edits the current weixinShareInfo object in place and returns it.
            weixinShareInfo.apply {
                title = invite.redPacketTitle
                content = invite.redPacketContent
                linkUrl = if (!TextUtils.isEmpty(invite.antWxRedPacketInviteUrl)) {
                    invite.antWxRedPacketInviteUrl
                } else {
                    invite.redPacketInviteUrl
                }
                pictureUrl = PLANCK_RSRC["share_picture_weixin"]!!
                shareKey = PLANCK_RSRC["share_key"]!!
            }
        } else {
            shareInfo
        }
    }

    fun checkApplyToInviteStatus(context: Context?, intent: Intent?) {
        // A missing extra reads as 0; seedId is null only when intent is null.
        var seedId = intent?.getLongExtra(PLANCK_RSRC["param_seed_id"], 0L)
        // Ignore forwards that were not started by this instance
        if (fixInviteMemberMistakeSeed && (seedId == null || seedId != hashCode().toLong())) {
            Logger.info(PLANCK_RSRC["tag"]!!, "checkApplyToInviteStatus, param is invalid, seed=$seedId")
            return
        }
        val cid = intent?.getStringExtra("conversation_id")
        val title = intent?.getStringExtra("conversation_title")
        val orgId = inviteObject?.orgId ?: 0L
        val service = ServiceLocator.get(UserTeamInviteIService::class.java)
        // Any missing piece ends the flow with a log line only, so the user sees no toast. For
        // example, orgId stays 0 when prepareShareInfo was never called.
        if (cid.isNullOrEmpty() || title.isNullOrEmpty() || orgId <= 0 || service == null || context == null) {
            val msg = "checkApplyToInviteStatus, param is invalid, conversationId=$cid, title=$title, service=$service, oid=$orgId"
            Logger.info(PLANCK_RSRC["tag"]!!, msg)
            return
        }

        Logger.info(PLANCK_RSRC["tag"]!!, "checkApplyToInviteStatus, cid=$cid, oid=$orgId")
        // Overwrites the seed on this Intent object once it has passed the check. With the flag
        // on, the same object then fails the seed test if it is handled again, unless hashCode()
        // is 1.
        intent?.putExtra(PLANCK_RSRC["param_seed_id"], 1L)
        val model = ApplyToInviteRequestModel().also {
            it.cid = cid
            it.orgId = orgId
            it.deptId = -1L
            it.scene = PLANCK_RSRC["submodule"]
        }
        // The callback holds this instance and routes the reply back to showUpdateApplyToInvite or
        // showShareApplyToConversation.
        service.getApplyToInviteCheckResult(orgId, model, ApplyToInviteStatusCallback(orgId, cid, this, title))
    }

    fun finishForward(context: Context?) {
        if (context == null) {
            return
        }

        Logger.info(PLANCK_RSRC["tag"]!!, "finishMsgForward")
        // Unregistering before sending means this instance does not receive its own action-only
        // broadcast, while any other receiver of the action still does.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(forwardReceiver)
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(INTENT_ACTION_CONVERSATION_FORWARD))
    }

    private fun buildShareInfo(invite: OrgInviteObject): ShareInfo {
        val shareInfo = ShareInfo()
        // An empty invite url falls back to the default logo, and InviteUtils.toShareLink turns
        // the chosen image URL into the share link.
        var avatarUrl = invite.url
        if (StringUtils.isEmpty(avatarUrl)) {
            avatarUrl = PLANCK_RSRC["default_dt_logo"]!!
        }

        shareInfo.title = invite.title
        shareInfo.content = invite.msg
        shareInfo.linkUrl = InviteUtils.toShareLink(avatarUrl)
        return shareInfo
    }

    fun inviteViaDingConversation(context: Context?) {
        if (context == null) {
            Logger.info(PLANCK_RSRC["tag"]!!, "inviteViaDingConversation, context is null")
            return
        }
        Logger.info(PLANCK_RSRC["tag"]!!, "inviteViaDingConversation")
        // Unregistering first stops repeated calls from registering the same receiver twice, which
        // would deliver each forward broadcast twice.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(forwardReceiver)
        LocalBroadcastManager.getInstance(context).registerReceiver(forwardReceiver, IntentFilter(INTENT_ACTION_CONVERSATION_FORWARD))
        val pickConversationService = IMInterface.getInstance()
        val extras = Bundle()
        extras.putBoolean("is_confirm", false)
        extras.putInt("intent_key_pick_conv_choose_mode", 1)
        extras.putString("custom_title", ResourceUtils.getString(StringRes.select_contact_title))
        extras.putBoolean("intent_key_disable_select_all", true)
        // With the flag on, the seed is this instance's hash, and checkApplyToInviteStatus
        // compares against it to drop forwards meant for another instance. With the flag off, the
        // Bundle's hash is sent and the check is skipped.
        if (fixInviteMemberMistakeSeed) {
            extras.putLong(PLANCK_RSRC["param_seed_id"], hashCode().toLong())
        } else {
            extras.putLong(PLANCK_RSRC["param_seed_id"], extras.hashCode().toLong())
        }
        pickConversationService.pickConversation(context, null, extras, 0)
    }

    fun shareToDingDingFriend(context: Context?) {
        val shareUnit = shareReverseInterface.newDingDingFriendShareUnit(context)
        shareReverseInterface.doShare(context, shareUnit, shareInfo)
    }

    fun shareToWeixinFriend(context: Context?) {
        val shareUnit = shareReverseInterface.newWeixinFriendShareUnit(context)
        // A missing unit, or one that cannot share, shows the not-installed toast instead of
        // sharing.
        if (shareUnit != null && shareUnit.isSupportShare) {
            shareReverseInterface.doShare(context, shareUnit, weixinShareInfo)
        } else {
            ToastUtils.showToast(StringRes.dt_share_app_not_installed)
        }
    }

    /**
     * Unregisters only when the apply-to-invite flag is on. The receiver is registered by
     * inviteViaDingConversation, which shareInvite calls only under that flag.
     */
    fun releaseForwardReceiver(context: Context) {
        if (enableOrgApplyToInviteLogic) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(forwardReceiver)
        }
    }

    /**
     * With the flag on, the user picks a conversation and goes through the apply-to-invite check.
     * With it off, the invite goes straight to a friend share.
     */
    fun shareInvite(context: Context?) {
        if (enableOrgApplyToInviteLogic) {
            inviteViaDingConversation(context)
        } else {
            shareToDingDingFriend(context)
        }
    }

    fun showShareApplyToConversation(oid: Long, cid: String, shareInfo: ShareInfo?) {
        // Uses the foreground top activity, because the RPC callback that calls this has no
        // context. An invalid activity or a null shareInfo shows the share-failed toast instead.
        val activity = AppUtil.getForegroundTopActivityCompat()
        if (!ToastUtils.isActivityValid(activity) || shareInfo == null) {
            val msg = "showShareApplyToConversation, param is invalid, activity=$activity, cid=$cid, shareInfo=$shareInfo"
            Logger.info(PLANCK_RSRC["tag"]!!, msg)
            ToastUtils.showToast(StringRes.and_share_fail)
            return
        }

        Logger.info(PLANCK_RSRC["tag"]!!, "showShareApplyToConversation, cid=$cid")
        SpmTracker.getInstance().exposureManual(
            PLANCK_RSRC["spm_page"],
            PLANCK_RSRC["spm_share_show"],
            CollectionsUtils.singletonMap(ContextStateHolder.pair("orgId", oid.toString()))
        )
        val bundle = Bundle()
        // Hands the prepared share fields to the conversation share screen for the cid that was
        // already chosen, and asks that page to close once the share completes.
        bundle.putInt("choose_mode", 1)
        bundle.putString("share_url", shareInfo.linkUrl)
        bundle.putString("share_pic_url", shareInfo.pictureUrl)
        bundle.putString("share_title", shareInfo.title)
        bundle.putString("share_text", shareInfo.content)
        bundle.putBoolean("from_share", false)
        bundle.putBoolean("is_nav_2_home", false)
        bundle.putBoolean("share_finish_current_page_after_complete", true)
        IMInterface.getInstance().shareToConversation(activity, cid, bundle)
    }

    fun showUpdateApplyToInvite(oid: Long, cid: String, title: String) {
        // The dialog needs a FragmentActivity's fragment manager, so any other foreground activity
        // is treated as invalid.
        val activity = AppUtil.getForegroundTopActivityCompat() as? FragmentActivity
        if (activity == null || !ToastUtils.isActivityValid(activity)) {
            Logger.info(PLANCK_RSRC["tag"]!!, "showUpdateApplyToInvite, activity is invalid")
            ToastUtils.showToast(StringRes.and_share_fail)
            return
        }
        Logger.info(PLANCK_RSRC["tag"]!!, "showUpdateApplyToInvite, cid=$cid, oid=$oid")
        SpmTracker.getInstance().exposureManual(
            PLANCK_RSRC["spm_page"],
            PLANCK_RSRC["spm_invite_show"],
            CollectionsUtils.singletonMap(ContextStateHolder.pair("orgId", oid.toString()))
        )
        // The dialog shows the conversation title as its message and cannot be cancelled, so only
        // the two buttons close it. Cancel ends the flow without sending any request.
        DtAlertDialogFragment.Builder(activity, activity.supportFragmentManager)
            .setTitle(StringRes.dt_contact_org_invite_confirm)
            .setMessage(title)
            .setCancelable(false)
            .setPositiveButton(StringRes.dt_common_confirm, DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                // The click event and the request run in a task posted to the main handler, after
                // the dialog has been dismissed.
                MainHandler.get().post {
                    SpmTracker.getInstance().ctrlClicked(
                        PLANCK_RSRC["spm_page"],
                        PLANCK_RSRC["spm_invite_click"],
                        CollectionsUtils.singletonMap(ContextStateHolder.pair("orgId", oid.toString()))
                    )
                    updateApplyToInvite(activity, cid, oid)
                }
            })
            .setNegativeButton(StringRes.dt_common_cancel, DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
            })
            .show()
    }

    fun updateApplyToInvite(context: Context, cid: String, oid: Long) {
        val service = ServiceLocator.get(UserTeamInviteIService::class.java)
        // A missing service shows the share-failed toast here, whereas checkApplyToInviteStatus
        // returns after only a log line.
        if (service == null) {
            Logger.info(PLANCK_RSRC["tag"]!!, "updateApplyToInvite, service is null")
            ToastUtils.showToast(StringRes.and_share_fail)
            return
        }
        Logger.info(PLANCK_RSRC["tag"]!!, "updateApplyToInvite, cid=$cid, oid=$oid")
        val model = ApplyToInviteRequestModel().also {
            it.cid = cid
            it.orgId = oid
            it.deptId = -1L
            it.scene = PLANCK_RSRC["submodule"]
        }
        (context as? DingtalkBaseActivity)?.showLoadingDialog()
        // UpdateApplyToInviteCallback dismisses the loading dialog in both outcomes. If the
        // context is not a DingtalkBaseActivity, the dialog is neither shown nor dismissed.
        service.changeApplyToInvite(oid, model, UpdateApplyToInviteCallback(cid, oid, context, this))
    }

    companion object {
        /**
         * Log tag, RPC scene, image URLs, tracking ids and the extra key for the seed, built on
         * first use.
         */
        private val PLANCK_RSRC: Map<String, String> by lazy {
            mapOf(
                "submodule" to "InviteShareMember",

                "tag" to "InviteShareMember",

                "default_dt_logo" to "https://gw.alicdn.com/tps/TB1u3jCMXXXXXcuXpXXXXXXXXXX-200-200.png",
                "share_picture" to "https://gw.alicdn.com/tfs/TB1h7EVr4GYBuNjy0FnXXX5lpXa-222-320.png",
                "share_picture_weixin" to "https://gw.alicdn.com/tfs/TB1h7EVr4GYBuNjy0FnXXX5lpXa-222-320.png",
                "share_key" to "invite_share_click",
                "spm_page" to "Contacts_OrgManage",
                "spm_share_show" to "invite_share_show",
                "spm_invite_show" to "apply_to_invite_show",
                "spm_invite_click" to "apply_to_invite_click",

                "param_seed_id" to "intent_key_menu_seed"
            )
        }

        /**
         * Action that the forward receiver filters on and that finishForward sends.
         */
        private const val INTENT_ACTION_CONVERSATION_FORWARD = "com.workapp.conversation.FORWARD"
    }
}
