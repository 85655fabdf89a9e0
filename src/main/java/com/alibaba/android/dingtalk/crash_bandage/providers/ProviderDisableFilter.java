package com.alibaba.android.dingtalk.crash_bandage.providers;

import android.content.pm.ProviderInfo;

/**
 * Decides whether a content provider is kept from starting.
 */
public interface ProviderDisableFilter {
    boolean shouldDisable(ProviderInfo providerInfo);
}
