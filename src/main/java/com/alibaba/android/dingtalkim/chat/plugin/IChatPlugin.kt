package com.alibaba.android.dingtalkim.chat.plugin

/**
 * A plugin of the chat page.
 */
interface IChatPlugin
