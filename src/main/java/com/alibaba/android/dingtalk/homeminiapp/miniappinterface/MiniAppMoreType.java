package com.alibaba.android.dingtalk.homeminiapp.miniappinterface;

/**
 * The kind of mini apps a "more" page lists; the mini-app module names the kinds it has.
 */
public enum MiniAppMoreType {
}
