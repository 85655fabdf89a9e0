package com.alibaba.android.dingtalk.plugin.biz;

/**
 * The modules whose plugins are looked up per business code.
 */
public enum Module {
    IM
}
