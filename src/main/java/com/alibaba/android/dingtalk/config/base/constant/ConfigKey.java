package com.alibaba.android.dingtalk.config.base.constant;

/**
 * The switches that {@link com.alibaba.android.dingtalk.config.base.ConfigInterface} reads by key.
 */
public enum ConfigKey {
    EXCLUSIVE_DISCOVERY_ENTRY_REDDOT,
    EXCLUSIVE_ENTRY_INTERNATIONALIZATION_ENABLE,
    EXTERNAL_CRM_UPGRADE_GUIDE_ENABLE,
    GLOBAL_CREATE_CLASS_GROUP_ENABLE
}
