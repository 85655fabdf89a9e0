/*
 * Shows a lucky-time red packet plan message in a user's chat row. bindViews looks up the stub and
 * the text view. bindViewModel then pulls the plan out of the message and renders its time plan
 * text with the sender's nick. The nick comes from the contact cache when it is there; otherwise
 * the text is cleared and the profile is fetched. The fetch callback writes text only if the text
 * view's tag still holds that sender id, since the row may be showing another message by then. The
 * tips and sender descriptions both read back the rendered text.
 */
package com.dingtalk.android.mobanplugin.redpacket.message.adaptersv2

import android.view.View
import android.widget.TextView

import com.aliaba.android.dingtalk.redpackets.base.models.LuckyTimeRedPacketsPlanDo
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.AbsUserMsgRVViewHolder
import com.alibaba.wukong.im.Message

import unnamed.IdRes
import unnamed.MessageContentUtils
import unnamed.MessageTypeUtils
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

/**
 * 幸运时刻红包 - 编排阶段，用户聊天项
 */
abstract class UserLuckyTimeRedPacketPlanRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : AbsUserMsgRVViewHolder(initParam, itemView) {

    /**
     * 内容View存根
     */
    var contentViewStub: View? = null

    /**
     * 内容View
     */
    var contentTextView: TextView? = null

    /**
     * Yields null when the message or its content is missing, or when the content is not a plan
     * object, so callers bind nothing through ?.also.
     */
    fun getPlanFromMessage(message: Message?): LuckyTimeRedPacketsPlanDo? {
        return if (message != null && message.messageContent() != null) {
            MessageContentUtils.getContent(message) as? LuckyTimeRedPacketsPlanDo
        } else {
            null
        }
    }

    /**
     * A null plan clears the text and returns without updating the content description. Otherwise
     * the text built from the nick and the plan's time plan is shown and the description is
     * refreshed.
     */
    fun bindPlanText(nick: String?, planDo: LuckyTimeRedPacketsPlanDo?) {
        if (planDo == null){
            contentTextView?.text = ""
            return
        }
        val plantText = MessageTypeUtils.getTimePlanText(nick, planDo.timePlan)
        contentTextView?.text = plantText
        updateContentDescription()
    }

    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        // Both views are looked up inside contentView, so they stay null when contentView is null,
        // and every later use goes through ?.
        contentViewStub = contentView?.findViewById(IdRes.chatting_content_view_stub)
        contentTextView = contentView?.findViewById<TextView?>(IdRes.chatting_content_tv)
    }

    override fun bindViewModel(viewModel: UserMsgViewModel) {
        super.bindViewModel(viewModel)

        // The sender id is stored as the tag so the async profile callbacks can check that the row
        // still shows this sender before they write.
        getPlanFromMessage(message)?.also { planDo ->
            contentTextView?.tag = planDo.senderId

            val user = ContactInterface.getInstance().getUserProfileFromCache(planDo.senderId)
            if (user != null) {
                bindPlanText(user.nick, planDo)
            } else {
                // Cleared first so the row does not keep old text while the profile loads.
                contentTextView?.text = ""
                ContactInterface.getInstance().fetchUserProfile(planDo.senderId, object : ApiEventListener<UserProfileObject?> {

                    override fun onDataReceived(userProfileObject: UserProfileObject?) {
                        if (userProfileObject == null){
                            bindPlanText(null, planDo)
                            return
                        }

                        if (contentTextView?.tag as Long == planDo.senderId){
                            bindPlanText(userProfileObject.nick, planDo)
                        }
                    }

                    // On failure the text is bound without a nick, and only if the tag still
                    // matches this sender.
                    override fun onException(code: String?, reason: String?) {
                        if (contentTextView?.tag as Long == planDo.senderId){
                            bindPlanText(null, planDo)
                        }
                    }

                    override fun onProgress(data: Any?, progress: Int) {
                    }
                })
            }
        }

        contentViewStub?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
            }
        })
        contentViewStub?.setOnLongClickListener(AbsChatViewHolder.contentLongClickListener)
    }

    /**
     * Both descriptions return the same value, built from whatever text the content view currently
     * holds.
     */
    override fun getTipsDescription(): String {
        return StringUtils.getAppendString(getTextViewString(contentTextView))
    }

    override fun getSenderDescription(): String {
        return StringUtils.getAppendString(getTextViewString(contentTextView))
    }
}
