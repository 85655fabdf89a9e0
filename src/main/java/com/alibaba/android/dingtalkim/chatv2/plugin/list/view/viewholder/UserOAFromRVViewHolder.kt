/*
 * Binds a received OA notice into the shared OA holder views. After the base bind, it acts only
 * when the message content is an OADo. It then pushes the notice's title, body, colours, form,
 * attachments, author, actions, image, thanks row, rich text, read count and comment padding
 * through the base-class setters. Any other content leaves these views as the base bind left them.
 * create inflates the received bubble layout for the chat's bubble type.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.dingtalkbase.models.dos.oa.OADo
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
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
 * 我方收到OA消息
 */
class UserOAFromRVViewHolder(initParams: ViewHolderInitParam, itemView: View) : UserOARVViewHolder(initParams, itemView) {

    override fun bindViewModel(viewModel: UserMsgViewModel) {
        super.bindViewModel(viewModel)
        val msg = viewModel.message
        val oaDo = MessageContentUtils.getContent(msg)
        if (oaDo is OADo) {
            bindTitleAndSummary(oaDo.bodyTitle, oaDo.headerTitle,
                oaDo.headerBackground, NumberUtils2.toIntOrDefault(msg.extension("confidential"), 0))
            showContent(oaDo.bodyContent)
            applyBackgroundColor(activity, ColorUtils.parse(oaDo.contentBackground))
            bindFormData(oaDo.formList)
            showAttachmentCount(oaDo.fileCount)
            showAuthor(oaDo.author, oaDo.dateTs)
            // The first argument is true only when the message sender is the current user; both
            // the receiver and the sender action lists are passed along.
            bindActions(msg.senderId() == AppContextHolder2.getInstance().getUserContext().getCurrentUid(), msg.messageId(), activity, msg.localExtras(), oaDo.oaReceiverActionDos, oaDo.oaSenderActionDos)
            showImage(activity, msg, oaDo.mediaId)
            // thanksAction is passed as is, including null (which hides the button row).
            bindActionList(oaDo.thanksAction)

            // The rich-text setter runs only when the notice has rich text; otherwise it is not
            // called at all here.
            oaDo.oARichText?.run {
                showRichText(this.richText, this.richAppendText)
            }

            showReadCount(ChatTypeUtils.getReactionReadCount(msg, "reaction_read_count"))
            // The extra padding is visible only for messages that support comments and is hidden
            // for all others.
            if (ChatTypeUtils.supportsComment(msg)) {
                setPaddingVisibility(View.VISIBLE)
            } else {
                setPaddingVisibility(View.GONE)
            }
        }
    }

    override fun getLayoutId(): Int {
        return LayoutRes3.chatting_item_from_third_party_v2
    }

    companion object {
        fun create(initParam: ViewHolderInitParam): UserOAFromRVViewHolder {
            val parent = initParam.getParentView()
            // attachToRoot is false, so the list attaches the inflated view itself.
            val itemView = LayoutInflater.from(parent.context).inflate(
                getLayoutRes(initParam.chatBubbleType),
                parent,
                false
            )
            return UserOAFromRVViewHolder(initParam, itemView)
        }

        private fun getLayoutRes(chatBubbleType: AbsChatViewHolder.ChatBubbleType?): Int {
            return ChatBubbleResolver.resolveBubbleLayout(chatBubbleType)
        }
    }
}
