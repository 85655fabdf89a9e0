package com.alibaba.android.mozisdk.conf;

/**
 * Kind of a conference session.
 */
public enum ConfType {
    VideoConf
}
