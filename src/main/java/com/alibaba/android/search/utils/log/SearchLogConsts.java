package com.alibaba.android.search.utils.log;

/**
 * The codes the search log records for its tabs.
 */
public final class SearchLogConsts {
    private SearchLogConsts() {
    }

    /** The search tabs, by their tab ids. */
    public enum SearchTabCode {
        ALL(200),
        CONTACT(201),
        GROUP(202),
        MESSAGE(203),
        OTHER(-1);

        private final int tabId;

        SearchTabCode(int tabId) {
            this.tabId = tabId;
        }

        public static SearchTabCode valueOf(int tabId) {
            for (SearchTabCode code : values()) {
                if (code.tabId == tabId) {
                    return code;
                }
            }
            return OTHER;
        }
    }

    public static String getLogCode(SearchTabCode code) {
        return "search_" + (code == null ? SearchTabCode.OTHER : code).name().toLowerCase(java.util.Locale.ROOT);
    }
}
