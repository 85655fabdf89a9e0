package com.alibaba.android.dingtalk.videokit.base.sdk;

/** The control bar of a video kit: shown, hidden, refreshed and released with its player. */
public abstract class BasePlayerController {
    /** Joins the control bar to its player. */
    public abstract void attach();

    public abstract void setStyle(int style);

    public abstract void show();

    public abstract void hide();

    public abstract void refresh();

    public abstract void release();
}
