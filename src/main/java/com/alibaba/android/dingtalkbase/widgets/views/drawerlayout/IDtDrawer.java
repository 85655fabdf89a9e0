package com.alibaba.android.dingtalkbase.widgets.views.drawerlayout;

/**
 * A side drawer: the side it slides in from and its open/close listener.
 */
public interface IDtDrawer {
    enum SlideType {
        LEFT
    }

    interface IDrawerListener {
        void onDrawerOpened();

        void onDrawerClosed();
    }
}
