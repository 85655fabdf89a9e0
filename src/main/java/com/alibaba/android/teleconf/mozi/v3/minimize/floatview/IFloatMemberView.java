package com.alibaba.android.teleconf.mozi.v3.minimize.floatview;

import com.alibaba.android.mozisdk.conf.IConfSession;

/** The member picture of a floating window: shown with the session's member, hidden when the window goes. */
public interface IFloatMemberView {
    void initSession(IConfSession session);

    void show();

    /** Hides the picture; isReleaseTextureView when the window goes for good. */
    void hide(boolean isReleaseTextureView);

    void setDecorViewIconStyle(boolean isFloating);
}
