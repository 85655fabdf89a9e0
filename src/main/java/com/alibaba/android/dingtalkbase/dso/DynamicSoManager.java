package com.alibaba.android.dingtalkbase.dso;

/**
 * Loads native libraries that are fetched after install, by business type.
 */
public final class DynamicSoManager {
    private DynamicSoManager() {
    }

    /** Told whether the libraries of a business type could be loaded. */
    public interface OnDynamicSoLoadCallback {
        void onLoadResult(boolean success, String bizType);
    }
}
