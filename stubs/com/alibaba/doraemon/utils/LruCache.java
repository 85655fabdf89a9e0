/*
 * Stand-in for the app framework's LruCache: android's LruCache of a given size.
 */
package com.alibaba.doraemon.utils;

public class LruCache<K, V> extends android.util.LruCache<K, V> {
    public LruCache(int maxSize) {
        super(maxSize);
    }
}
