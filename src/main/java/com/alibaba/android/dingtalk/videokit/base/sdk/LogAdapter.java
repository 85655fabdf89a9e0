package com.alibaba.android.dingtalk.videokit.base.sdk;

/** Where a video kit writes its log, by level. */
public interface LogAdapter {
    void onLogd(String tag, String content);

    void onLogi(String tag, String content);

    void onLogw(String tag, String content);

    void onLoge(String tag, String content);

    void onLogv(String tag, String content);
}
