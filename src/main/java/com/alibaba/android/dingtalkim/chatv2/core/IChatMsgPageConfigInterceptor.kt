package com.alibaba.android.dingtalkim.chatv2.core

import com.alibaba.wukong.im.Conversation
import unnamed.ChatPageConfig

/**
 * Implementations change the configuration by mutating the builder, since nothing is returned.
 */
interface IChatMsgPageConfigInterceptor {

    /**
     * 拦截并修改消息页面的配置
     * @param conversation 当前会话
     * @param builder 页面配置的构建器
     */
    fun onIntercept(
        conversation: Conversation,
        builder: ChatPageConfig.Builder
    )
}
