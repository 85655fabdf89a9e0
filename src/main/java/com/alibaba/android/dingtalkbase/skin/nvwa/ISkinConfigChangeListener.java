package com.alibaba.android.dingtalkbase.skin.nvwa;

/**
 * Told when the skin service's config changes.
 */
public interface ISkinConfigChangeListener {
    void onConfigChange();
}
