package com.alibaba.android.rimet.extension.dynamic;

/**
 * Told when a key of a dynamic extension namespace changes.
 */
public interface OnExtensionChangedListener {
    void onConfigChanged(String key);
}
