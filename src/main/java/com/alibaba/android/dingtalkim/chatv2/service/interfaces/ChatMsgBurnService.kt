/*
 * Decides whether a burn-after-reading flow takes over text that is about to be sent.
 */
package com.alibaba.android.dingtalkim.chatv2.service.interfaces

import unnamed.PageCallback

/**
 * 阅后即焚服务：接手要发送的文本时返回 true
 */
interface ChatMsgBurnService : IChatMsgService {
    fun tryStartBurn(content: String?, callback: PageCallback<Any?>?): Boolean
}
