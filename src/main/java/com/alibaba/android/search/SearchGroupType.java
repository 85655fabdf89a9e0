package com.alibaba.android.search;

/**
 * The groups of results a search can be limited to.
 */
public enum SearchGroupType {
    LOCAL_CONTACT(1);

    private final int value;

    SearchGroupType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
