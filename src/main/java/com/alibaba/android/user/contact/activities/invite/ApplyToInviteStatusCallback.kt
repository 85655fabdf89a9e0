/*
 * Handles the reply to the apply-to-invite status check that
 * InviteShareMember.checkApplyToInviteStatus starts, and picks the next screen on that member. If
 * the server allows applying to invite, the member shows the confirm dialog. A false or missing
 * flag, a null model or any RPC error falls back to sharing the invite card into the chosen
 * conversation.
 */
package com.alibaba.android.user.contact.activities.invite

import com.alibaba.android.user.idl.models.ApplyToInviteStatusResponseModel
import unnamed.BaseRpcCallback
import unnamed.Logger

class ApplyToInviteStatusCallback(private val orgId: Long, private val cid: String, private val member: InviteShareMember, private val title: String) :
    BaseRpcCallback<ApplyToInviteStatusResponseModel?>() {
    override fun onLoadSuccess(model: ApplyToInviteStatusResponseModel?) {
        Logger.info(
            PLANCK_RSRC["tag"]!!,
            "checkApplyToInviteStatus, onLoadSuccess, oid=" + this.orgId + ", cid=" + this.cid + ", canApplyToInvite=" + model?.canApplyToInvite + ", reason=" + model?.reason
        )
        // A null model counts as not allowed, because the safe call yields null rather than true.
        if (model?.canApplyToInvite == true) {
            this.member.showUpdateApplyToInvite(this.orgId, this.cid, this.title)
        } else {
            this.member.showShareApplyToConversation(this.orgId, this.cid, this.member.shareInfo)
        }
    }

    override fun onException(code: String?, reason: String?, e: Throwable?) {
        Logger.info(
            PLANCK_RSRC["tag"]!!,
            "checkApplyToInviteStatus, onException, oid=" + this.orgId + ", cid=" + this.cid + ", title=" + this.title + ", code=" + code + ", reason=" + reason
        )
        this.member.showShareApplyToConversation(this.orgId, this.cid, this.member.shareInfo)
    }

    companion object{
        private val PLANCK_RSRC: Map<String, String> by lazy {
            mapOf(
                "tag" to "InviteShareMember"
            )
        }
    }
}
