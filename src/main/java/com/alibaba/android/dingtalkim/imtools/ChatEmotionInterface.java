package com.alibaba.android.dingtalkim.imtools;

/**
 * A chat page's emotion board as other parts of the app reach it: open it, or open it on the
 * animated emotions of a scene.
 */
public interface ChatEmotionInterface {
    void showEmotionBoard();

    void showGifEmotionTab(long sceneId);
}
