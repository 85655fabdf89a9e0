package com.alibaba.android.dingtalkim.chatv2.plugin.bg

import com.alibaba.android.rimet.R
import unnamed.ChatComponent
import unnamed.MsgContext

/**
 * 聊天页的背景：页面配置给了背景颜色时铺上这个颜色
 */
class ChatMsgBackgroundComponent(msgContext: MsgContext) : ChatComponent(msgContext) {
    override fun getLayoutId(): Int = R.layout.im_chat_msg_background

    override fun getComponentName(): String = "ChatMsgBackgroundComponent"

    override fun onCreate() {
        super.onCreate()
        msgContext.config.backgroundColor?.let { rootView.setBackgroundColor(it) }
    }
}
