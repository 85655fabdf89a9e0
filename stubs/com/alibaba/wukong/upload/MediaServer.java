/*
 * Stand-in for the media server that uploads go to, in this process: each uploaded file is kept
 * (its bytes, in memory) under a new key; the store starts empty.
 */
package com.alibaba.wukong.upload;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class MediaServer {

    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    private static final AtomicLong KEYS = new AtomicLong();

    private MediaServer() {
    }

    /** Keeps the bytes and returns their key. */
    public static String store(byte[] content) {
        String key = "m" + KEYS.incrementAndGet();
        FILES.put(key, content);
        return key;
    }

    /** The bytes kept under the key, or null. */
    public static byte[] fetch(String key) {
        return FILES.get(key);
    }
}
