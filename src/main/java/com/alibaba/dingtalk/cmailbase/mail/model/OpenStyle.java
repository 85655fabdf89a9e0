package com.alibaba.dingtalk.cmailbase.mail.model;

/**
 * How the compose page opens over the current screen: a float at half height, or one at the top.
 */
public enum OpenStyle {
    FLOAT_HALF,
    FLOAT_TOP
}
