package com.alibaba.android.search.utils.log;

import android.app.Activity;

import unnamed.Logger;

/**
 * Writes the clicks on search results to the log: the keyword, the search's id and the result's
 * log id (and, for an action of a card, its position).
 */
public final class SearchClickLogger {
    private SearchClickLogger() {
    }

    public static void logClick(Activity activity, String keyword, String logUUID, String logId) {
        Logger.info("search_click", keyword, logUUID, logId);
    }

    public static void logActionClick(Activity activity, String keyword, String logUUID, String logId, int position) {
        Logger.info("search_action_click", keyword, logUUID, logId, position);
    }
}
