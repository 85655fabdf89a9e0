/*
 * Runs a keyword search through the search dispatcher and shows the answers in a two-line list
 * built in code. onSearch either shows an empty result at once or starts the search. The callback
 * filters entries by tab and filter arguments, caps them, and hands them to showResults.
 * showResults drops answers for an outdated keyword, replaces the shared result list, refreshes
 * the adapter and the empty tip, and calls the onResultsShown hook. Subclasses adjust the default
 * tab, the second line and the hook.
 */
package com.alibaba.android.search.template.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.dingtalk.search.base.AbsSearchFragment;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.search.base.SearchTaskListener;
import com.alibaba.android.rimet.R;
import com.alibaba.android.search.widget.filterviewholder.SearchFilterArgs;
import com.alibaba.android.user.profile.v2.OrganizationProfileActivity;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.SearchTaskDispatcher;

/**
 * A search tab's results: the entries of the local search index (see {@link
 * SearchTaskDispatcher}) that contain the keyword, belong to the tab (the argument "tab"; the
 * all tab 200 takes every entry) and pass the filters of the filter bar. An entry shows its
 * "title" (or "name", "nick") and its "subtitle" (or "orgName", "dept"); tapping it opens its
 * "url", or else the profile of its person ("uid") or the page of its organisation ("orgId").
 * The page searches only when {@link #enableSearch(boolean)} allowed it, and stops at
 * the argument "search_size" results when that is set.
 */
public class SearchTabSectionListFragment extends AbsSearchFragment {
    /**
     * Both this value and 0 make acceptsTab keep every entry.
     */
    public static final int TAB_ALL = 200;

    /**
     * False by default, so nothing is searched until enableSearch(true) or a subclass overriding
     * isSearchEnabled.
     */
    private boolean mSearchEnabled;
    private int mBackgroundColorRes;
    private String mEmptyTip;
    private ListView mListView;
    private TextView mEmptyView;
    private final ResultAdapter mAdapter = new ResultAdapter();
    /**
     * Shared by the adapter, the click handler and getResults; only showResults rewrites it.
     */
    private final List<Map<String, String>> mResults = new ArrayList<>();

    public void enableSearch(boolean enable) {
        mSearchEnabled = enable;
    }

    public boolean isSearchEnabled() {
        return mSearchEnabled;
    }

    /**
     * Kept for a view created later, and applied now when the view already exists.
     */
    public void setBackgroundColor(int colorRes) {
        mBackgroundColorRes = colorRes;
        if (getView() != null) {
            getView().setBackgroundResource(colorRes);
        }
    }

    public void setEmptyTip(String tip) {
        mEmptyTip = tip;
        if (mEmptyView != null) {
            mEmptyView.setText(tip);
        }
    }

    public String getEmptyTip() {
        return mEmptyTip;
    }

    /** The tab whose entries this page shows. */
    public int getTabId() {
        Bundle args = getArguments();
        // The "tab" argument wins; without it, or without arguments, the subclass default applies.
        return args != null ? args.getInt("tab", getDefaultTabId()) : getDefaultTabId();
    }

    protected int getDefaultTabId() {
        return TAB_ALL;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        mListView = new ListView(inflater.getContext());
        mListView.setAdapter(mAdapter);
        // Positions map straight to mResults because the list has no header rows.
        mListView.setOnItemClickListener((parent, view, position, id) -> onResultClick(mResults.get(position)));
        root.addView(mListView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mEmptyView = new TextView(inflater.getContext());
        mEmptyView.setGravity(Gravity.CENTER);
        // A tip set before the view exists takes precedence over the default string.
        mEmptyView.setText(mEmptyTip != null ? mEmptyTip : inflater.getContext().getString(R.string.home_search_empty));
        mEmptyView.setVisibility(View.GONE);
        root.addView(mEmptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mBackgroundColorRes != 0) {
            root.setBackgroundResource(mBackgroundColorRes);
        }
        mContentView = root;
        mRootView = root;
        return root;
    }

    @Override
    public void onDestroyView() {
        mListView = null;
        mEmptyView = null;
        super.onDestroyView();
    }

    public ListView getListView() {
        return mListView;
    }

    public List<Map<String, String>> getResults() {
        // A read-only view of the live list, so it reflects later searches.
        return Collections.unmodifiableList(mResults);
    }

    @Override
    protected void onSearch(String keyword) {
        // Still goes through showResults so rows of an earlier keyword are cleared; a non-empty
        // keyword with search off shows the empty tip.
        if (!isSearchEnabled() || TextUtils.isEmpty(keyword)) {
            showResults(keyword, Collections.emptyList());
            return;
        }
        SearchTaskDispatcher.searchByType(0, 0, keyword, new SearchTaskListener() {
            @Override
            public void onNewDataCome(String searched, List<Map<String, String>> newData) {
                List<Map<String, String>> kept = new ArrayList<>();
                Bundle args = getArguments();
                // A missing or non-positive "search_size" means no cap. Example: a cap of 3 with
                // five matching entries keeps the first three in the order they came.
                int limit = args != null ? args.getInt("search_size", 0) : 0;
                for (Map<String, String> entry : newData) {
                    // Only entries that pass both checks count toward the cap.
                    if (acceptsTab(entry) && SearchFilterArgs.accepts(args, entry)) {
                        kept.add(entry);
                        if (limit > 0 && kept.size() >= limit) {
                            break;
                        }
                    }
                }
                showResults(searched, kept);
            }

            // Only the incremental callback is used; these two are ignored.
            @Override
            public void onAllDataCome(Map<String, List<Map<String, String>>> allData) {
            }

            @Override
            public void canLoadMore(boolean canLoadMore) {
            }
        });
    }

    /** Whether an index entry belongs to this page's tab. */
    protected boolean acceptsTab(Map<String, String> entry) {
        int tab = getTabId();
        // The entry's "tab" field is compared as text: on tab 202 only entries with "202" pass,
        // and an entry with no "tab" field shows only on the all tab or tab 0.
        return tab == TAB_ALL || tab == 0 || String.valueOf(tab).equals(entry.get("tab"));
    }

    private void showResults(String keyword, List<Map<String, String>> results) {
        // Null counts as empty and surrounding spaces are ignored, so results for "abc " still
        // show under "abc", while results for a keyword already replaced are dropped.
        if (!TextUtils.equals(keyword == null ? "" : keyword.trim(), getKeyword() == null ? "" : getKeyword().trim())) {
            return;
        }
        mResults.clear();
        mResults.addAll(results);
        mAdapter.notifyDataSetChanged();
        if (mEmptyView != null) {
            // The tip shows only for a non-empty keyword with no results; an empty keyword leaves
            // the list blank without it.
            mEmptyView.setVisibility(results.isEmpty() && !TextUtils.isEmpty(keyword) ? View.VISIBLE : View.GONE);
        }
        // Hands over the live list, not the one passed in.
        onResultsShown(mResults);
    }

    /** Called after each search with what it shows. */
    protected void onResultsShown(List<Map<String, String>> results) {
    }

    /** Whether a result shows its second line. */
    protected boolean showsSubtitle() {
        return true;
    }

    protected void onResultClick(Map<String, String> entry) {
        // A "url" is tried first, then "uid", then "orgId"; without an activity a tap does
        // nothing. "uid" and "orgId" are parsed as long, so they must hold decimal numbers.
        String url = entry.get("url");
        if (!TextUtils.isEmpty(url) && getActivity() != null) {
            ((Navigator) Doraemon.getArtifact(Navigator.NAVIGATOR_ARTIFACT)).from(getActivity()).to(url);
        } else if (entry.get("uid") != null && getActivity() != null) {
            // a person: their profile page
            ContactInterface.getInstance().openUserProfile(getActivity(), Long.parseLong(entry.get("uid")));
        } else if (entry.get("orgId") != null && getActivity() != null) {
            // one of the user's organisations: its page
            startActivity(new Intent(getActivity(), OrganizationProfileActivity.class)
                    .putExtra("employee_info", ContactInterface.getInstance().getOrgEmployeeExtension(Long.parseLong(entry.get("orgId"))))
                    .putExtra("intent_key_org_profile_source", "org_profile_source_from_contact"));
        }
    }

    protected void refreshRows() {
        // Redraws the rows without searching, for example after the second-line choice changes.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Empty strings are skipped like missing ones: with "title" empty and "name" "B" it returns
     * "B". It returns null when no key has text.
     */
    static String firstOf(Map<String, String> entry, String... keys) {
        for (String key : keys) {
            String value = entry.get(key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return null;
    }

    private final class ResultAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mResults.size();
        }

        @Override
        public Object getItem(int position) {
            return mResults.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when given; rows use the platform's two-line layout.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            Map<String, String> entry = mResults.get(position);
            ((TextView) row.findViewById(android.R.id.text1)).setText(firstOf(entry, "title", "name", "nick"));
            TextView second = row.findViewById(android.R.id.text2);
            String subtitle = showsSubtitle() ? firstOf(entry, "subtitle", "orgName", "dept") : null;
            second.setText(subtitle);
            // Visibility is reset on every bind because a recycled row may carry the other state;
            // a null subtitle hides the line.
            second.setVisibility(subtitle == null ? View.GONE : View.VISIBLE);
            return row;
        }
    }
}
