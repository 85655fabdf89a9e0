/*
 * Stand-in for the IM SDK's cloud setting: one setting kept for the user on the IM server.
 */
package com.alibaba.wukong.settings;

public class CloudSetting {
    /** Which of the user's devices a setting applies to. */
    public enum EffectScopeType {
        ALL
    }

    private final String value;

    public CloudSetting(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
