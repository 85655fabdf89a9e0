package com.alibaba.wukong.im.translate;

/*
 * Stands in for the IM SDK's reason a translation was asked for.
 */
public enum TranslateBizType {
    MANUAL_AUTO
}
