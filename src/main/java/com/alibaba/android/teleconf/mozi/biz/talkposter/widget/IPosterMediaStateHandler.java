package com.alibaba.android.teleconf.mozi.biz.talkposter.widget;

import android.view.View;

/**
 * Hears when a talk poster's media view is ready, and when the poster is released.
 */
public interface IPosterMediaStateHandler {
    void onPosterMediaReady(View mediaView);

    void onRelease();
}
