package com.alibaba.android.dingtalk.userbase.model;

/**
 * A person's work status (e.g. "in a meeting"): its text, its icon and its emoji.
 */
public class PersonStatusObject {
    public String status;
    public String icon;
    public Ext ext;

    public static class Ext {
        public String emojiKey;
    }
}
