/*
 * Builds the search screen in code: a vertical layout with the search box on top and a frame the
 * search page fills, then reads the keyword and tab from the intent and its data URI. The page is
 * made once and found again by its tag after recreation. The search box drives the page: each text
 * change and each submit calls its search, and a keyword picked inside a container page is put
 * back into the box and submitted. Subclasses change the start tab and add page arguments through
 * the two protected hooks.
 */
package com.alibaba.android.search.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.dingtalk.search.base.AbsSearchFragment;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.rimet.R;
import com.alibaba.android.search.fragment.FragmentFactory;
import com.alibaba.android.search.fragment.GlobalSearchHomepageFragmentV3;
import com.alibaba.android.search.fragment.SearchContainerFragment;

import unnamed.SimpleSearchView;

/**
 * The search screen (the page URL ".../search/search_global_new.html"): a search box over the
 * search page {@link FragmentFactory#createSearchFragment} makes for the tab (the "tab" extra
 * or query parameter, default 200: all) or for a search page address (the "url" extra). The
 * "str_keyword" query parameter (or "keyword" extra) is searched at once; each typed keyword is
 * searched as it changes, and a submitted one is kept among the recent keywords.
 */
public class GlobalSearchActivity extends DingtalkBaseActivity {
    private static final String PAGE_TAG = "search_page";

    private SimpleSearchView mSearchView;
    private AbsSearchFragment mPage;

    protected int getDefaultTabId() {
        return 200;
    }

    /** Adds to the arguments of the search page (before it is made). */
    protected void fillArguments(Bundle args) {
    }

    @Override
    public int getRootContentViewLayoutRes() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The factory must be set before super.onCreate, since that is where the fragment manager
        // restores saved fragments and needs it to create them.
        getSupportFragmentManager().setFragmentFactory(new FragmentFactory.SysFragmentFactory(this));
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mSearchView = new SimpleSearchView(this, R.string.home_header_search);
        root.addView(mSearchView.searchRoot, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout pageBox = new FrameLayout(this);
        pageBox.setId(R.id.home_search_page);
        // A height of 0 with weight 1 gives the page all the height left under the search box.
        root.addView(pageBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        Uri data = getIntent().getData();
        String keyword = getIntent().getStringExtra("keyword");
        int tabId = getIntent().getIntExtra("tab", getDefaultTabId());
        // Opaque URIs are skipped because getQueryParameter throws on them.
        if (data != null && data.isHierarchical()) {
            // The extra wins; the query parameter is read only when there is no keyword extra.
            if (keyword == null) {
                keyword = data.getQueryParameter("str_keyword");
            }
            String tab = data.getQueryParameter("tab");
            // isDigitsOnly is true for an empty string, hence the isEmpty check. E.g. extra 201
            // with "?tab=203" opens tab 203, while "?tab=" or "?tab=-1" keeps 201.
            if (tab != null && TextUtils.isDigitsOnly(tab) && !tab.isEmpty()) {
                tabId = Integer.parseInt(tab);
            }
        }
        // After recreation the restored page is reused as it is, so the keyword and tab read above
        // are not applied to it.
        Fragment existing = getSupportFragmentManager().findFragmentByTag(PAGE_TAG);
        if (existing instanceof AbsSearchFragment) {
            mPage = (AbsSearchFragment) existing;
        } else {
            Bundle args = new Bundle();
            args.putString("keyword", keyword);
            fillArguments(args);
            mPage = FragmentFactory.createSearchFragment(this, tabId, getIntent().getStringExtra("url"), args);
            // No page for this tab or url: the screen closes and the rest of setup is skipped.
            if (mPage == null) {
                finish();
                return;
            }
            // The bundle is set only when the factory left the page without arguments, so a bundle
            // set by the factory is kept.
            if (mPage.getArguments() == null) {
                mPage.setArguments(args);
            }
            mPage.setKeyword(keyword);
            getSupportFragmentManager().beginTransaction().replace(R.id.home_search_page, mPage, PAGE_TAG).commitNow();
        }
        if (mPage instanceof SearchContainerFragment) {
            ((SearchContainerFragment) mPage).setOnKeywordPickedListener(picked -> mSearchView.setQuery(picked, true));
        }
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                GlobalSearchHomepageFragmentV3.addRecentKeyword(GlobalSearchActivity.this, query);
                mPage.search(query);
                // Returning false lets the SearchView carry out its default submit action as well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                mPage.search(newText);
                return true;
            }
        });
        if (!TextUtils.isEmpty(keyword)) {
            // Submit is false here; a newly made page was also given this keyword through its
            // arguments and setKeyword.
            mSearchView.setQuery(keyword, false);
        }
    }

    public SimpleSearchView getSearchBox() {
        return mSearchView;
    }

    public AbsSearchFragment getSearchPage() {
        return mPage;
    }
}
