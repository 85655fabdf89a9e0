package com.taobao.dd.taobaoavsdk.cache.library.file;

/**
 * Stands in for the video cache's file-name generator: the cache file name for a URL.
 */
public interface FileNameGenerator {
    String generate(String url);
}
