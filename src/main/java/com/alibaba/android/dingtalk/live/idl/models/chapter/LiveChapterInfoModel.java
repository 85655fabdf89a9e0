package com.alibaba.android.dingtalk.live.idl.models.chapter;

/** The chapters of a live's playback, as the live service sends them. */
public class LiveChapterInfoModel {
}
