package com.alibaba.android.dingtalk.search.base;

import android.app.Activity;
import android.content.Context;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;

/**
 * The way into the search screen from other screens (the home headers' search item, a chat's
 * settings).
 */
public class SearchInterface {

    /** The search screen's page address. */
    public static final String SEARCH_URL = "https://qr.app.example/search/search_global_new.html";

    private static final SearchInterface INSTANCE = new SearchInterface();

    public static SearchInterface getInstance() {
        return INSTANCE;
    }

    /** Whether the search over everything (not just the current chat) is there: the search screen is built in. */
    public boolean isGlobalSearchEnabled() {
        return true;
    }

    /** Opens the search screen. */
    public void startSearch(Context context) {
        ((Navigator) Doraemon.getArtifact(Navigator.NAVIGATOR_ARTIFACT)).from(context).to(SEARCH_URL);
    }

    /** Opens the search screen searching the keyword at once (from a chat; the source is the caller's mark). */
    public void openGlobalSearch(Activity activity, String keyword, String conversationId, int source) {
        ((Navigator) Doraemon.getArtifact(Navigator.NAVIGATOR_ARTIFACT)).from(activity).to(SEARCH_URL, intent -> {
            intent.putExtra("keyword", keyword);
            return intent;
        });
    }
}
