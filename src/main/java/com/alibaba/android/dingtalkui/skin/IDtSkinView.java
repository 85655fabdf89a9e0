package com.alibaba.android.dingtalkui.skin;

/**
 * A view or page that follows the header skin: whether it takes the skin, and a call to draw with
 * the current one.
 */
public interface IDtSkinView {
    boolean isSupportSkin();

    void setSupportSkin(boolean supportSkin);

    void renderSkin();
}
