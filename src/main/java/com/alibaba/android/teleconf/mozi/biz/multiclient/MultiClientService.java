package com.alibaba.android.teleconf.mozi.biz.multiclient;

/** A session's knowledge of the user's other devices in the same meeting. */
public interface MultiClientService {
}
