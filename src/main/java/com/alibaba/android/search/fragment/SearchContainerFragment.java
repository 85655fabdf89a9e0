/*
 * Hosts one tab's search as two stacked boxes built in code: a filter bar that wraps its content,
 * and a page box that fills the rest. Searching goes through onSearch. An empty keyword swaps in
 * the homepage, and a non-empty one reuses the current result page or builds one, while
 * refreshSearch always builds a fresh page. The built pages and the homepage share this fragment's
 * arguments bundle, and both box ids survive saved state so restored child pages find their
 * containers again.
 */
package com.alibaba.android.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alibaba.android.dingtalk.search.base.AbsSearchFragment;
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;
import com.alibaba.android.search.widget.filterviewholder.ISearchFilterHolder;

/**
 * The search screen of one tab: its filter bar on top and, below, the homepage while no
 * keyword is typed, or else the results. The pages come from the builders {@link
 * FragmentFactory} gives: the suggestion page when it has one for the tab, else the result
 * page. {@link #refreshSearch()} builds the result page again (with the arguments the filter bar
 * filled) and searches the keyword in it.
 */
public class SearchContainerFragment extends AbsSearchFragment {

    /**
     * A null return makes the container fall back to the result builder.
     */
    public interface SearchSuggestionPageBuilder {
        AbsSearchFragment buildSearchSuggestionFragment(@NonNull SearchContainerFragment container, @NonNull Bundle args);
    }

    public interface SearchResultPageBuilder {
        AbsSearchFragment buildSearchResultFragment(@NonNull SearchContainerFragment container, @NonNull Bundle args);
    }

    public interface SearchHomepageBuilder {
        DingtalkBaseFragment buildSearchHomepageFragment(@NonNull Bundle args);
    }

    /** Told when a keyword is picked on the homepage (for the search box to show it). */
    public interface OnKeywordPickedListener {
        void onKeywordPicked(String keyword);
    }

    /**
     * Any of the three builders may be null; with none, a keyword search leaves the page box
     * empty.
     */
    private final SearchSuggestionPageBuilder mSuggestionBuilder;
    private final SearchResultPageBuilder mResultBuilder;
    private final SearchHomepageBuilder mHomepageBuilder;
    private ISearchFilterHolder mFilterHolder;
    private OnKeywordPickedListener mOnKeywordPicked;
    private FrameLayout mFilterBox;
    private FrameLayout mPageBox;
    private AbsSearchFragment mResultPage;
    /**
     * True while the homepage is the intended page, so repeated empty searches don't rebuild it.
     */
    private boolean mShowingHomepage;
    private static final String KEY_FILTER_BOX_ID = "search_container_filter_box_id";
    private static final String KEY_PAGE_BOX_ID = "search_container_page_box_id";
    private int mFilterBoxId;
    private int mPageBoxId;

    public SearchContainerFragment() {
        this(null, null, null);
    }

    public SearchContainerFragment(SearchSuggestionPageBuilder suggestionBuilder, SearchResultPageBuilder resultBuilder,
                                   SearchHomepageBuilder homepageBuilder) {
        mSuggestionBuilder = suggestionBuilder;
        mResultBuilder = resultBuilder;
        mHomepageBuilder = homepageBuilder;
    }

    public void setFilterHolder(ISearchFilterHolder holder) {
        mFilterHolder = holder;
        showFilterBar();
    }

    public ISearchFilterHolder getFilterHolder() {
        return mFilterHolder;
    }

    public void setOnKeywordPickedListener(OnKeywordPickedListener listener) {
        mOnKeywordPicked = listener;
    }

    /** The page now shown under the filter bar (the homepage, the results, or null). */
    public Fragment getCurrentPage() {
        return mPageBox == null ? null : getChildFragmentManager().findFragmentById(mPageBox.getId());
    }

    /** Searches a keyword the homepage picked. */
    public void pickKeyword(String keyword) {
        // A listener takes over, for example to put the keyword in the search box; without one the
        // keyword is searched here.
        if (mOnKeywordPicked != null) {
            mOnKeywordPicked.onKeywordPicked(keyword);
        } else {
            search(keyword);
        }
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Saved ids are read only when this instance has none yet, as for a fresh instance after a
        // state restore; an instance that already holds ids keeps them.
        if (savedInstanceState != null && mPageBoxId == 0) {
            mFilterBoxId = savedInstanceState.getInt(KEY_FILTER_BOX_ID);
            mPageBoxId = savedInstanceState.getInt(KEY_PAGE_BOX_ID);
        }
        if (mFilterBoxId == 0) {
            mFilterBoxId = View.generateViewId();
        }
        if (mPageBoxId == 0) {
            mPageBoxId = View.generateViewId();
        }
        mFilterBox = new FrameLayout(inflater.getContext());
        mFilterBox.setId(mFilterBoxId);
        root.addView(mFilterBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mPageBox = new FrameLayout(inflater.getContext());
        mPageBox.setId(mPageBoxId);
        // Height 0 with weight 1 lets the page box take all the height the filter bar leaves.
        root.addView(mPageBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        mContentView = root;
        mRootView = root;
        showFilterBar();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (TextUtils.isEmpty(getKeyword())) {
            onSearch("");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the ids lets the child fragment manager put restored pages back into boxes with
        // matching ids.
        outState.putInt(KEY_FILTER_BOX_ID, mFilterBoxId);
        outState.putInt(KEY_PAGE_BOX_ID, mPageBoxId);
    }

    @Override
    public void onDestroyView() {
        mFilterBox = null;
        mPageBox = null;
        // Dropping the result page means the next keyword search builds a new one.
        mResultPage = null;
        super.onDestroyView();
    }

    private void showFilterBar() {
        if (mFilterBox == null) {
            return;
        }
        mFilterBox.removeAllViews();
        if (mFilterHolder != null && mFilterHolder.getView() != null) {
            View bar = mFilterHolder.getView();
            // A view can have only one parent, so the bar is detached from any earlier box first;
            // addView would throw otherwise.
            if (bar.getParent() instanceof ViewGroup) {
                ((ViewGroup) bar.getParent()).removeView(bar);
            }
            mFilterBox.addView(bar);
        }
    }

    /**
     * Creates and attaches an empty bundle when none is set, so the builders and pages get the
     * same bundle object the filter bar fills.
     */
    private Bundle args() {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
            setArguments(args);
        }
        return args;
    }

    @Override
    protected void onSearch(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            showHomepage();
            return;
        }
        // Built only once, and later keywords go to the same page. The second check covers a
        // builder that returned null.
        if (mResultPage == null) {
            showResultPage(buildResultPage());
        }
        if (mResultPage != null) {
            mResultPage.search(keyword);
        }
    }

    /** Builds the result page again and searches the keyword in it. */
    public void refreshSearch() {
        if (!isViewReady()) {
            return;
        }
        String keyword = getKeyword();
        if (TextUtils.isEmpty(keyword)) {
            showHomepage();
            return;
        }
        // Unlike onSearch, this always replaces the page so changed filter arguments take effect;
        // the keyword is trimmed first.
        showResultPage(buildResultPage());
        if (mResultPage != null) {
            mResultPage.search(keyword.trim());
        }
    }

    private AbsSearchFragment buildResultPage() {
        AbsSearchFragment page = null;
        // The suggestion builder wins; the result builder runs only when it is absent or returns
        // null.
        if (mSuggestionBuilder != null) {
            page = mSuggestionBuilder.buildSearchSuggestionFragment(this, args());
        }
        if (page == null && mResultBuilder != null) {
            page = mResultBuilder.buildSearchResultFragment(this, args());
        }
        if (page != null) {
            // A page built with its own arguments keeps them; otherwise it shares the container's
            // bundle.
            if (page.getArguments() == null) {
                page.setArguments(args());
            }
            // Keyword and search source are copied so the new page starts in step with the
            // container.
            page.setKeyword(getKeyword());
            page.setSearchSource(getSearchSource());
        }
        return page;
    }

    private void showResultPage(AbsSearchFragment page) {
        mShowingHomepage = false;
        mResultPage = page;
        replacePage(page);
    }

    private void showHomepage() {
        mResultPage = null;
        // Example: typing "a" then clearing it builds the homepage once; clearing again returns
        // here without a transaction.
        if (mShowingHomepage) {
            return;
        }
        mShowingHomepage = true;
        replacePage(mHomepageBuilder == null ? null : mHomepageBuilder.buildSearchHomepageFragment(args()));
    }

    private void replacePage(Fragment page) {
        // Skipped without a view, and after state is saved, where a commit would throw
        // IllegalStateException.
        if (mPageBox == null || isStateSaved()) {
            return;
        }
        Fragment current = getChildFragmentManager().findFragmentById(mPageBox.getId());
        if (page != null) {
            // commitNow applies the swap before returning, so getCurrentPage sees the new page at
            // once. A null page instead removes the current one and leaves the box empty.
            getChildFragmentManager().beginTransaction().replace(mPageBox.getId(), page).commitNow();
        } else if (current != null) {
            getChildFragmentManager().beginTransaction().remove(current).commitNow();
        }
    }
}
