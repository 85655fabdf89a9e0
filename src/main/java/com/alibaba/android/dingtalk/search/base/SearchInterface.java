package com.alibaba.android.dingtalk.search.base;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;

import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The search module's interface: opens the search screen (its page URL), empty or with a keyword.
 */
public class SearchInterface extends BaseInterface {
    /** The search screen's page URL. */
    public static final String SEARCH_URL = "https://qr.app.example/search/search_global_new.html";

    public static SearchInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(SearchInterface.class);
    }

    public boolean isGlobalSearchEnabled() {
        return true;
    }

    public void startSearch(Context context) {
        ((Navigator) Doraemon.getArtifact(Navigator.NAVIGATOR_ARTIFACT)).from(context).to(SEARCH_URL);
    }

    /**
     * Opens the search screen on the keyword. The conversation and the entry code name where the
     * search was started from; the search screen searches everywhere.
     */
    public void openGlobalSearch(Activity activity, String keyword, String conversationId, int entryCode) {
        String url = TextUtils.isEmpty(keyword) ? SEARCH_URL
                : SEARCH_URL + "?str_keyword=" + Uri.encode(keyword);
        ((Navigator) Doraemon.getArtifact(Navigator.NAVIGATOR_ARTIFACT)).from(activity).to(url);
    }
}
