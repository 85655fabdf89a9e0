/*
 * Tells the input area what a sub-conversation allows: its config, the rich text icon, emotions
 * and the like input.
 */
package com.alibaba.android.dingtalkim.chatv2.service.interfaces;

import unnamed.SubConversationConfig;

/**
 * 子会话服务：子会话的输入与表情配置
 */
public interface ChatMsgSubConvService extends IChatMsgService {
    SubConversationConfig getSubConfig();

    boolean isCanShowRichTextIcon();

    boolean isOnlyShowDefaultEmotion();

    boolean isShowInputLike();
}
