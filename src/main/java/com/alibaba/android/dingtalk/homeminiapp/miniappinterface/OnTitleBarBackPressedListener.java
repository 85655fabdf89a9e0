package com.alibaba.android.dingtalk.homeminiapp.miniappinterface;

/**
 * Told when the back button of a mini-app page's title bar is tapped, and when its list is
 * scrolled to its end.
 */
public interface OnTitleBarBackPressedListener {
    void onTitleBarBackPressed();

    void scrolledToBottom();
}
