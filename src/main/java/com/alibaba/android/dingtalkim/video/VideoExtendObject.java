package com.alibaba.android.dingtalkim.video;

import java.io.Serializable;

/** What the album hands back with a picked video: its size in bytes, length, frame size and cover picture. */
public class VideoExtendObject implements Serializable {
    public long size;
    public long duration;
    public int width;
    public int height;
    public String picUrl;
}
