package com.alibaba.android.dingtalk.videokit.base.model;

import java.util.List;

/**
 * The videos to fetch ahead of playing, and how many bytes of each.
 */
public class PreLoadMediaInfo {
    /** One video to fetch ahead: its encoding, address, cache key and business. */
    public static class VideoInfo {
        public String encodeType;
        public String url;
        public String cacheKey;
        public String bizCode;
    }

    public List<VideoInfo> videoInfoList;
    public long bytes;

    @Override
    public String toString() {
        return "PreLoadMediaInfo{videos=" + (videoInfoList == null ? 0 : videoInfoList.size()) + ", bytes=" + bytes + '}';
    }
}
