package com.alibaba.android.search.fragment;

import com.alibaba.android.search.template.fragment.SearchTabSectionListFragment;

import java.util.List;
import java.util.Map;

/**
 * The older result page of one search tab: the tab's results, always searched, which tell
 * their {@link BgAndDividerCallback} whether the filter bar stands over results.
 */
public abstract class BaseDetailSearchFragment extends SearchTabSectionListFragment {

    /** Told after each search whether there are results under the filter bar. */
    public interface BgAndDividerCallback {
        void onBgAndDivider(boolean overResults);
    }

    private BgAndDividerCallback mBgAndDividerCallback;

    public void setBgAndDividerCallback(BgAndDividerCallback callback) {
        mBgAndDividerCallback = callback;
    }

    @Override
    public boolean isSearchEnabled() {
        return true;
    }

    @Override
    protected void onResultsShown(List<Map<String, String>> results) {
        if (mBgAndDividerCallback != null) {
            mBgAndDividerCallback.onBgAndDivider(!results.isEmpty());
        }
    }
}
