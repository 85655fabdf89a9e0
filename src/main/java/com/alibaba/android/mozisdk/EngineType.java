package com.alibaba.android.mozisdk;

/**
 * The media engine a conference session runs on.
 */
public enum EngineType {
    Mcs
}
