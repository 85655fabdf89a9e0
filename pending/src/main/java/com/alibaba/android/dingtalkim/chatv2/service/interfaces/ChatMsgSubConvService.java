package com.alibaba.android.dingtalkim.chatv2.service.interfaces;

import unnamed.FileExpirePresenter;

/**
 * 子会话服务：子会话的输入与表情配置
 */
public interface ChatMsgSubConvService extends IChatMsgService {
    FileExpirePresenter getSubConfig();

    boolean isCanShowRichTextIcon();

    boolean isOnlyShowDefaultEmotion();

    boolean isShowInputLike();
}
