package com.alibaba.android.dingtalkim.chatv2.message

/**
 * 聊天页自定义的消息检查
 */
interface IMsgChecker
