package com.alibaba.android.dingtalk.homeminiapp.miniappinterface;

/**
 * Told when "more" of a mini-app list is tapped, and when the list is scrolled to its end.
 */
public interface OnMoreClickListener {
    void onMoreClick(MiniAppMoreType type);

    void scrolledToBottom();
}
