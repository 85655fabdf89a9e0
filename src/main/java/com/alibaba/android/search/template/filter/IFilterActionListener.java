package com.alibaba.android.search.template.filter;

import androidx.annotation.NonNull;

import unnamed.FilterEvent;
import unnamed.FilterValue;

/**
 * Told when a filter of a search tab is set.
 */
public interface IFilterActionListener {
    void onFilterAction(@NonNull FilterEvent event, FilterValue value);
}
