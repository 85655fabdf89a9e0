package com.alibaba.android.search.widget.filterviewholder;

import android.os.Bundle;
import android.view.View;

/**
 * The filter bar above a search tab's results: {@link #getView()} is the bar, {@link
 * #getFilterView()} what holds the filter state, and {@link #fillFilterArgs(Bundle)} writes the
 * chosen filters into the arguments of the result page, which keeps only the results they let
 * through (see {@link SearchFilterArgs}).
 */
public interface ISearchFilterHolder<V> {

    /** Told when a filter of the bar changes. */
    interface FilterListener<V> {
        void onFilterChange(ISearchFilterHolder<V> holder);
    }

    V getFilterView();

    View getView();

    void fillFilterArgs(Bundle args);

    /** Whether the last change calls for a new search (and not only a new look of the results). */
    boolean needSearch();

    /** Gives the bar the background and bottom divider of a bar over results (true) or not. */
    void setBgAndDivider(boolean overResults);
}
