package com.alibaba.android.dingtalkim.chatlist;

/**
 * Hears how a load of the chat page's message list goes: its start, the list changing, its end,
 * an error or a cancel. mode tells the kind of load (0 refresh, 1 earlier messages, 2 later ones).
 */
public interface OnDataChangeListener {
    void onLoadStart(int mode, Object extra);

    void beforeDataChange(int mode, Object extra);

    void onDataChange(int mode, int position, Object extra);

    void onCancel(int mode, Object extra);

    void onLoadComplete(int mode, Object extra, boolean reachedEnd);

    void onLoadError(int mode, String code, String reason, Object extra);
}
