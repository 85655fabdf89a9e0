/*
 * Shows an incoming text message with a DingConfirmView and opens the Ding's detail on click. The
 * factory builds this class whatever isTo is. bindViews attaches the confirm view to contentView,
 * and bindViewModel binds it to the message and routes clicks on both the text and the renderer to
 * openDing.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.ding.base.interfaces.DingInterface
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import unnamed.ChatBubbleResolver
import unnamed.DingConfirmView
import unnamed.LayoutRes3
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

class DingTextFromRVViewHolder constructor(initParam: ViewHolderInitParam, itemView: View) : UserTextFromRVViewHolder(initParam, itemView) {
    /**
     * lazy creates the confirm view on first access, which happens in bindViews.
     */
    private val dingFromManager = lazy {
        DingConfirmView()
    }
    internal val dingManager get() = dingFromManager.value

    companion object DingTextFactory {
        fun create(initParam: ViewHolderInitParam, isTo: Boolean): AbsUserMsgRVViewHolder {
            initParam.isTo = isTo
            val container = initParam.container
            val view = LayoutInflater.from(container.context).inflate(getLayoutRes(initParam.chatBubbleType), container, false)

            return DingTextFromRVViewHolder(initParam, view)
        }

        fun getLayoutRes(chatBubbleType: AbsChatViewHolder.ChatBubbleType?): Int {
            return ChatBubbleResolver.resolveBubbleLayout(chatBubbleType)
        }
    }

    private fun openDing(activity: Activity) {
        // The id comes from the message's "dingId" private extension. When it is missing or empty,
        // nothing opens.
        val dingId = message?.privateExtension("dingId")
        if (!dingId.isNullOrEmpty()) {
            DingInterface.getInstance().openDingDetail(activity, dingId)
        }
    }

    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        dingManager.bindView(contentView)
    }

    override fun bindViewModel(msgViewModel: UserMsgViewModel) {
        super.bindViewModel(msgViewModel)
        // When no message is bound, binding stops after super, and listeners from an earlier bind
        // remain in place.
        val message = message ?: return
        dingManager.bind(activity, message)
        contentText?.setOnClickListener { openDing(activity) }
        textRenderer.setOnClickListener {
            openDing(activity)
        }
    }

    override fun getLayoutId(): Int {
        return LayoutRes3.chatting_item_from_text_ding
    }
}
