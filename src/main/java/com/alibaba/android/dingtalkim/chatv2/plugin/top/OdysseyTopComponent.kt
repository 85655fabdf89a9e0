/*
 * Shows a chat header whose title starts as the conversation's header title and then follows the
 * text of the top data exposed by the one-box service's view model. initView finds the two text
 * views, sets the first title, wires the later-handle click and only then subscribes
 * titleObserver. Tapping later-handle releases the message stats and reports the current top text
 * for this conversation. onDestroy detaches the same observer instance that observeTopData
 * attached.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.top

import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.dingtalkim.chatv2.plugin.list.ChatMsgTopViewModel
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgOneBoxService
import unnamed.ConversationUtils
import unnamed.ChatComponent
import unnamed.ChatLayouts
import unnamed.ChatMsgStatsUtils
import unnamed.ChatMsgTopLogger
import unnamed.ChatTopData
import unnamed.ChatViewIds
import unnamed.MsgContext

class OdysseyTopComponent(msgContext: MsgContext) : ChatComponent(msgContext) {

    private var titleView: TextView? = null
    private var laterHandleView: TextView? = null

    private var topViewModel: ChatMsgTopViewModel? = null

    override fun getComponentName() = "OdysseyTopComponent"

    override fun initView() {
        super.initView()
        titleView = rootView.findViewById(ChatViewIds.chatting_item_header_text)
        laterHandleView = rootView.findViewById(ChatViewIds.chatting_item_header_later_handle)
        titleView?.text = ConversationUtils.getHeaderTitle(conversation)
        laterHandleView?.setOnClickListener { _ ->
            ChatMsgStatsUtils.release()
            // Falls back to an empty string when the view model, its top data or its current value
            // is absent, so the report always gets a non-null text.
            val text: String = topViewModel?.topData?.value?.text ?: ""
            ChatMsgTopLogger.report(msgContext.activity, msgContext.conversation.conversationId(), text)
        }
        observeTopData()
    }

    private fun observeTopData() {
        // If the service or its view model is missing, nothing is observed and topViewModel stays
        // null, so clicks report an empty text and onDestroy removes nothing.
        msgContext.getService(ChatMsgOneBoxService::class.java)?.topViewModel?.let { viewModel ->
            topViewModel = viewModel
            viewModel.topData?.observe(msgContext.lifecycleOwner, titleObserver)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        topViewModel?.let { viewModel ->
            viewModel.topData?.removeObserver(titleObserver)
        }
    }

    /**
     * A null value clears the title rather than restoring the conversation header title.
     */
    private val titleObserver = Observer<ChatTopData> { m ->
        titleView?.text = m?.text
    }

    override fun getLayoutId(): Int {
        return ChatLayouts.chatting_item_header
    }

    companion object
}
