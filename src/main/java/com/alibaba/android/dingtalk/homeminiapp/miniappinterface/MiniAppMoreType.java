package com.alibaba.android.dingtalk.homeminiapp.miniappinterface;

/**
 * The kind of mini apps a "more" page lists; the mini-app module names the kinds it has.
 */
public enum MiniAppMoreType {
    /** The mini apps the user used lately. */
    RECENT,
    /** The mini apps the user added to their own list. */
    MINE
}
