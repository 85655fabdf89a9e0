/*
 * Gives page components the emotion board, the GIF tab, the topic emotion and picture-interaction
 * helpers, and the keyboard height handling that goes with the board.
 */
package com.alibaba.android.dingtalkim.chatv2.service.interfaces;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalkim.gifemotion.TopicEmotionCenter;
import com.alibaba.android.dingtalkim.imtools.picinteractive.PicInteractiveIconManager;
import java.util.List;

/**
 * 聊天页表情服务：表情面板、话题表情与输入法高度
 */
public interface ChatMsgEmotionService extends IChatMsgService {
    String getRemindSource();

    void showEmotionBoard();

    /**
     * Opens the GIF tab for the given scene.
     */
    void showGifEmotionTab(long sceneId);

    void setAtInputContent(List<UserIdentityObject> atParticipants);

    TopicEmotionCenter getTopicEmotionCenter();

    boolean isEmotionSearchInterceptLayoutChanged();

    void initInputEmotionBoard();

    PicInteractiveIconManager getPicInteractiveIconManager();

    /**
     * Keyboard height and visibility changes are passed here, so the emotion board can follow
     * them.
     */
    void adjustImeHeight();

    void handleImeVisibleChanged(boolean visible);

    void hideChaosGuide();

    /**
     * Returns whether this service handled the back press.
     */
    boolean onBackPressed();

    void setInputEmotionDp(float inputEmotionDp);
}
