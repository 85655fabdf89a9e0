package com.alibaba.android.dingtalkim.chatv2.service.interfaces

/**
 * 消息转发服务
 */
interface ChatMsgForwardService : IChatMsgService
