package com.alibaba.android.search.utils;

import android.content.Context;

import com.alibaba.android.search.model.idl.objects.SearchFilterCombineObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The filters of the search inside one conversation's messages: the message tab keeps the
 * unread messages.
 */
public final class SearchConversationMsgEntryUtil {
    private static volatile SearchConversationMsgEntryUtil sInstance;

    private final List<SearchFilterCombineObject> mFilters;

    private SearchConversationMsgEntryUtil() {
        SearchFilterCombineObject msg = new SearchFilterCombineObject();
        msg.tabId = 203;
        msg.filters = new ArrayList<>();
        msg.filters.add(new SearchFilterCombineObject.Filter("msg_unread", "Unread only"));
        mFilters = Collections.singletonList(msg);
    }

    public static SearchConversationMsgEntryUtil getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SearchConversationMsgEntryUtil.class) {
                if (sInstance == null) {
                    sInstance = new SearchConversationMsgEntryUtil();
                }
            }
        }
        return sInstance;
    }

    public List<SearchFilterCombineObject> getFilterList() {
        return mFilters;
    }

    public boolean hasFilters() {
        return !mFilters.isEmpty();
    }
}
