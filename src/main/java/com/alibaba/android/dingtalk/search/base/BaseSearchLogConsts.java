package com.alibaba.android.dingtalk.search.base;

/** Where a search was opened from, as the search pages log it. */
public final class BaseSearchLogConsts {
    private BaseSearchLogConsts() {
    }

    public enum SearchEntryCode {
        TELE_SEARCH(35);

        public final int value;

        SearchEntryCode(int value) {
            this.value = value;
        }
    }
}
