/*
 * Binds an OA notice sent by the current user, using the same setter sequence as the received
 * holder but with three differences. It creates a ChatBubbleHelper on the item view once the base
 * views are bound. It calls the thanks-row setter only when the notice has thanks actions. It
 * shows the image after the actions rather than before. Non-OADo content leaves the views as the
 * base bind left them. create inflates the sent bubble resource for the chat's bubble type.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.dingtalkbase.models.dos.oa.OADo
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.adapters.ChatBubbleHelper
import unnamed.AppContextHolder2
import unnamed.ChatBubbleResolver
import unnamed.ChatTypeUtils
import unnamed.ColorUtils
import unnamed.LayoutRes3
import unnamed.MessageContentUtils
import unnamed.NumberUtils2
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

/**
 * 我方发送的OA消息
 */
class UserOAToRVViewHolder(initParams: ViewHolderInitParam, itemView: View) : UserOARVViewHolder(initParams, itemView) {

    private var bubbleHelper: ChatBubbleHelper? = null

    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        // The helper is created after super.bindViews, so it sees the views the base class has
        // already bound.
        bubbleHelper = ChatBubbleHelper.create(itemView, itemListener)
    }

    override fun bindViewModel(viewModel: UserMsgViewModel) {
        super.bindViewModel(viewModel)
        val msg = viewModel.message
        val oaDo = MessageContentUtils.getContent(msg)
        if (oaDo is OADo) {
            // The confidential extension is parsed to an int, and a missing or non-numeric value
            // gives 0.
            bindTitleAndSummary(oaDo.bodyTitle, oaDo.headerTitle, oaDo.headerBackground, NumberUtils2.toIntOrDefault(msg.extension("confidential"), 0))
            showContent(oaDo.bodyContent)
            applyBackgroundColor(activity, ColorUtils.parse(oaDo.contentBackground))
            bindFormData(oaDo.formList)
            showAttachmentCount(oaDo.fileCount)
            showAuthor(oaDo.author, oaDo.dateTs)
            val senderId = msg.senderId()
            val uid = AppContextHolder2.getInstance().getUserContext().currentUid
            // The first argument is true only when the sender id equals the current user's uid.
            bindActions(senderId == uid, msg.messageId(), activity, msg.localExtras(), oaDo.oaReceiverActionDos, oaDo.oaSenderActionDos)
            // The thanks buttons are bound only when the notice has them.
            oaDo.thanksAction?.let { actions -> bindActionList(actions) }
            showImage(activity, msg, oaDo.mediaId)

            // Rich text is bound only when present, so a notice without it makes no call here.
            oaDo.oARichText?.run {
                showRichText(this.richText, this.richAppendText)
            }

            showReadCount(ChatTypeUtils.getReactionReadCount(msg, "reaction_read_count"))
            // Comment support decides the padding: VISIBLE when supported, GONE otherwise.
            if (ChatTypeUtils.supportsComment(msg)) {
                setPaddingVisibility(View.VISIBLE)
            } else {
                setPaddingVisibility(View.GONE)
            }
        }
    }

    companion object {
        fun create(initParam: ViewHolderInitParam): UserOAToRVViewHolder {
            val parent = initParam.getParentView()
            val itemView = LayoutInflater.from(parent.context).inflate(
                getLayoutRes(initParam.chatBubbleType),
                parent,
                false
            )
            return UserOAToRVViewHolder(initParam, itemView)
        }

        private fun getLayoutRes(chatBubbleType: AbsChatViewHolder.ChatBubbleType?): Int {
            // Sent notices take their resource from resolveBubbleBackground, keyed by the chat's
            // bubble type.
            return ChatBubbleResolver.resolveBubbleBackground(chatBubbleType)
        }
    }

    override fun getLayoutId(): Int {
        return LayoutRes3.chatting_item_to_third_party_v2
    }
}
