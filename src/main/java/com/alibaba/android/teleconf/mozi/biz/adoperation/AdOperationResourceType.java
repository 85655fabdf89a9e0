package com.alibaba.android.teleconf.mozi.biz.adoperation;

/** The places of the app where an operation banner can show. */
public enum AdOperationResourceType {
    /** In the notice that a meeting reached its time limit. */
    CONF_DURATION_BLOCK
}
