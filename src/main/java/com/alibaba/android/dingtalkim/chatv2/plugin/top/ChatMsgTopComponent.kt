/*
 * Top bar of the chat page. initView wires the back button to the activity's back press and finds
 * the title view, and onCreate fills in the title.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.top

import android.text.TextUtils
import android.widget.TextView
import com.alibaba.android.rimet.R
import unnamed.ChatComponent
import unnamed.MsgContext

/**
 * 普通聊天页的顶栏：返回键与会话标题（页面配置给了标题时用配置的标题）
 */
class ChatMsgTopComponent(msgContext: MsgContext) : ChatComponent(msgContext) {
    private var titleView: TextView? = null

    override fun getLayoutId(): Int = R.layout.im_chat_msg_top

    override fun getComponentName(): String = "ChatMsgTopComponent"

    override fun initView() {
        super.initView()
        titleView = rootView.findViewById(R.id.im_chat_msg_top_title)
        rootView.findViewById<android.view.View>(R.id.im_chat_msg_top_back).setOnClickListener {
            activity.onBackPressed()
        }
    }

    override fun onCreate() {
        super.onCreate()
        val customTitle = msgContext.config.customTitle
        // A null or empty custom title falls back to the conversation's title. If initView did not
        // find the title view, no title is set.
        titleView?.text = if (TextUtils.isEmpty(customTitle)) conversation.title() else customTitle
    }
}
