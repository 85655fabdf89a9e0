/*
 * Gives the current conversation's chat theme as observable data and tells whether themes are off.
 */
package com.alibaba.android.dingtalkim.chatv2.service.interfaces

import androidx.lifecycle.LiveData
import com.alibaba.android.dingtalkim.chat.theme.idl.`object`.ChatThemeItemObject

/**
 * 聊天主题服务：当前会话的聊天主题
 */
interface ChatMsgThemeService : IChatMsgService {
    /**
     * Observers get the theme item whenever it changes.
     */
    val chatThemeItemLiveData: LiveData<ChatThemeItemObject>

    val isThemeDisabled: Boolean
}
