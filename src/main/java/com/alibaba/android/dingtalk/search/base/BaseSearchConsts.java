package com.alibaba.android.dingtalk.search.base;

/**
 * The search module's constants.
 */
public final class BaseSearchConsts {
    private BaseSearchConsts() {
    }

    /** Where a conversation was opened from, for the count of often used conversations. */
    public enum CommonSearchSource {
        /** Picked from a search's results. */
        FROM_SEARCH(1),
        /** Opened as a chat. */
        FROM_CHAT(2);

        private final int value;

        CommonSearchSource(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
