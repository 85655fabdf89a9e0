package com.alibaba.odyssey.imfeed.enums;

/**
 * The sub-categories of the conversation feed, by the id that feed items carry.
 */
public enum EnumSubCategoryId {
    IMPORTANT("important"),
    MORE("more");

    private final String value;

    EnumSubCategoryId(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
