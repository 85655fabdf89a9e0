package com.alibaba.android.teleconf.data;

/** One entry of a conference record's detail list. */
public class TeleConfRecordDetailObject {
}
