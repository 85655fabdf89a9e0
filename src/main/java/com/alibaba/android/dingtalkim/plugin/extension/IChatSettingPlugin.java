package com.alibaba.android.dingtalkim.plugin.extension;

/**
 * A plugin of the group settings screens.
 */
public interface IChatSettingPlugin {
    /** The rows of the group manager settings that plugins may look up by name. */
    enum ManagerSettingItem {
        GroupEnterType,
        GroupValidate,
        GroupCanBeSearched
    }
}
