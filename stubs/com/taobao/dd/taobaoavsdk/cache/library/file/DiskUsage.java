package com.taobao.dd.taobaoavsdk.cache.library.file;

/**
 * Stands in for the video cache's disk-usage policy, which decides what the cache keeps.
 */
public interface DiskUsage {
}
