/*
 * Keeps the recent keywords as one newline-joined string in private shared preferences and builds
 * a vertical list of text rows from it: a title, one row per keyword and a clear row. The static
 * methods need only a context, so the search activity records keywords without this fragment on
 * screen. The list is read when the view is created and again after clearing. A tapped row passes
 * its keyword on only when the parent fragment is a SearchContainerFragment.
 */
package com.alibaba.android.search.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;
import com.alibaba.android.rimet.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The search screen before anything is typed: the recent keywords (newest first, at most
 * {@link #MAX_RECENT}), each of which searches again when tapped, and a button clearing them.
 */
public class GlobalSearchHomepageFragmentV3 extends DingtalkBaseFragment {
    public static final int MAX_RECENT = 10;
    private static final String PREFS = "search_recent_keywords";
    private static final String KEY = "keywords";

    private String mLogCode;
    private int mTabCode;
    private LinearLayout mList;

    public void setLogCode(String logCode) {
        mLogCode = logCode;
    }

    public String getLogCode() {
        return mLogCode;
    }

    public void setTabCode(int tabCode) {
        mTabCode = tabCode;
    }

    public int getTabCode() {
        return mTabCode;
    }

    @Override
    public String getPageName() {
        // Falls back to the base page name until setLogCode gives a non-null code.
        return mLogCode != null ? mLogCode : super.getPageName();
    }

    /** Remembers a searched keyword at the top of the recent ones. */
    public static void addRecentKeyword(Context context, String keyword) {
        // Keywords that are blank after trimming are ignored, e.g. "  ".
        if (context == null || TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
            return;
        }
        // Copied because getRecentKeywords can return the immutable empty list.
        List<String> keywords = new ArrayList<>(getRecentKeywords(context));
        // Removing the trimmed keyword first moves a repeat to the top rather than listing it
        // twice; e.g. [b, a] plus " a " gives [a, b].
        keywords.remove(keyword.trim());
        keywords.add(0, keyword.trim());
        // Drops the oldest entries from the end; an eleventh distinct keyword pushes out the last
        // one.
        while (keywords.size() > MAX_RECENT) {
            keywords.remove(keywords.size() - 1);
        }
        prefs(context).edit().putString(KEY, TextUtils.join("\n", keywords)).apply();
    }

    public static List<String> getRecentKeywords(Context context) {
        String stored = prefs(context).getString(KEY, "");
        if (TextUtils.isEmpty(stored)) {
            return Collections.emptyList();
        }
        List<String> keywords = new ArrayList<>();
        // String.split drops trailing empty strings, so a trailing separator adds no blank
        // keyword.
        Collections.addAll(keywords, stored.split("\n"));
        return keywords;
    }

    public static void clearRecentKeywords(Context context) {
        prefs(context).edit().remove(KEY).apply();
    }

    private static SharedPreferences prefs(Context context) {
        // The application context ties the preferences to the app rather than to the calling
        // screen.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mList = new LinearLayout(inflater.getContext());
        mList.setOrientation(LinearLayout.VERTICAL);
        mContentView = mList;
        mRootView = mList;
        bindKeywords();
        return mList;
    }

    private void bindKeywords() {
        Context context = mList.getContext();
        mList.removeAllViews();
        List<String> keywords = getRecentKeywords(context);
        // With no keywords the list stays empty, without even the title or the clear row, since
        // removeAllViews already emptied it.
        if (keywords.isEmpty()) {
            return;
        }
        int padding = context.getResources().getDimensionPixelSize(R.dimen.home_more_sheet_padding);
        TextView title = new TextView(context);
        title.setText(R.string.home_search_recent_title);
        title.setPadding(padding, padding, padding, padding / 2);
        mList.addView(title);
        for (String keyword : keywords) {
            TextView row = new TextView(context);
            row.setText(keyword);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            row.setOnClickListener(v -> pick(keyword));
            mList.addView(row);
        }
        TextView clear = new TextView(context);
        clear.setText(R.string.home_search_recent_clear);
        clear.setPadding(padding, padding / 2, padding, padding);
        clear.setOnClickListener(v -> {
            clearRecentKeywords(context);
            // Rebuilding after the clear finds no keywords, so the whole list is emptied.
            bindKeywords();
        });
        mList.addView(clear);
    }

    private void pick(String keyword) {
        // Outside a SearchContainerFragment a tap does nothing.
        if (getParentFragment() instanceof SearchContainerFragment) {
            ((SearchContainerFragment) getParentFragment()).pickKeyword(keyword);
        }
    }
}
