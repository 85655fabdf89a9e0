package com.alibaba.android.teleconf.mozi.biz.adoperation;

/** How an operation banner shows. */
public enum AdOperationPresentType {
    /** A picture with a link, in a meeting notice. */
    CONF_NORMAL_GUIDE
}
