package com.alibaba.android.search.widget.filterviewholder.template;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.android.search.model.idl.objects.SearchFilterCombineObject;
import com.alibaba.android.search.template.filter.SearchTabFilter;
import com.alibaba.android.search.widget.SearchFilterBar;
import com.alibaba.android.search.widget.filterviewholder.ISearchFilterHolder;
import com.alibaba.android.search.widget.filterviewholder.SearchFilterArgs;

import unnamed.ColorResources;
import unnamed.DeptFoldValue;
import unnamed.FilterValue;

/**
 * The filter bar a search tab gets from the search config: one on/off filter for each filter of
 * the tab's {@link SearchFilterCombineObject}. Its state is a {@link SearchTabFilter}; the tab's
 * {@link IFilterLocalPlugin} turns the filters it knows into the result page's own arguments,
 * and the others reach the results as {@link SearchFilterArgs}.
 */
public class TemplateTabFilterHolder implements ISearchFilterHolder<SearchTabFilter> {
    /** The key of the contacts filter that folds the department rows. */
    public static final String KEY_CONTACT_DEPT = "contact_dept";

    /** The filters a tab handles in its own way. */
    public interface IFilterLocalPlugin {
        /**
         * Writes the argument of a filter the plugin handles (value null when the filter is off)
         * and returns true; returns false for the others.
         */
        boolean fillLocalArg(String key, FilterValue value, Bundle args);

        /** Whether a change of the filter calls for a new search. */
        boolean needSearch(String key);
    }

    private final int mTabId;
    private final SearchFilterCombineObject mConfig;
    private final IFilterLocalPlugin mPlugin;
    private final SearchTabFilter mFilter;
    private final SearchFilterBar mBar;
    private boolean mNeedSearch = true;

    public TemplateTabFilterHolder(Activity activity, int tabId, Bundle args, SearchFilterCombineObject config,
                                   FilterListener<SearchTabFilter> listener, IFilterLocalPlugin plugin) {
        mTabId = tabId;
        mConfig = config;
        mPlugin = plugin;
        mFilter = new SearchTabFilter(config.filters);
        mBar = new SearchFilterBar(activity);
        for (SearchFilterCombineObject.Filter filter : mFilter.getFilters()) {
            if (filter == null || TextUtils.isEmpty(filter.key)) {
                continue;
            }
            CheckBox box = mBar.addToggle(0, filter.title);
            box.setTag(filter.key);
            box.setOnCheckedChangeListener((button, checked) -> mFilter.setValue(filter.key, valueOf(filter, checked)));
            box.setChecked(isChosen(filter, args));
        }
        mFilter.addFilterActionListener((event, value) -> {
            String key = event.getItem().key;
            mNeedSearch = mPlugin == null || mPlugin.needSearch(key);
            if (listener != null) {
                listener.onFilterChange(this);
            }
        });
    }

    private static FilterValue valueOf(SearchFilterCombineObject.Filter filter, boolean checked) {
        if (KEY_CONTACT_DEPT.equals(filter.key)) {
            return new DeptFoldValue(checked);
        }
        if (!checked) {
            return null;
        }
        return new FilterValue(filter.value == null ? "true" : filter.value);
    }

    /** Whether the arguments already hold the filter as chosen, as {@link #fillFilterArgs} writes it. */
    private boolean isChosen(SearchFilterCombineObject.Filter filter, Bundle args) {
        if (args == null) {
            return false;
        }
        Bundle chosen = new Bundle();
        putArg(chosen, filter, valueOf(filter, true));
        for (String name : chosen.keySet()) {
            if (!chosen.get(name).equals(args.get(name))) {
                return false;
            }
        }
        return !chosen.isEmpty();
    }

    public int getTabId() {
        return mTabId;
    }

    public SearchFilterCombineObject getConfig() {
        return mConfig;
    }

    public SearchTabFilter getFilter() {
        return mFilter;
    }

    @Override
    public SearchTabFilter getFilterView() {
        return mFilter;
    }

    @Override
    public View getView() {
        return mBar;
    }

    @Override
    public void fillFilterArgs(Bundle args) {
        if (args == null) {
            return;
        }
        for (SearchFilterCombineObject.Filter filter : mFilter.getFilters()) {
            if (filter == null || TextUtils.isEmpty(filter.key)) {
                continue;
            }
            putArg(args, filter, mFilter.getValues().get(filter.key));
        }
    }

    /** Writes the filter's value into the arguments: through the plugin where it keeps the key. */
    private void putArg(Bundle args, SearchFilterCombineObject.Filter filter, FilterValue value) {
        if (mPlugin == null || !mPlugin.fillLocalArg(filter.key, value, args)) {
            SearchFilterArgs.put(args, filter.key, value == null || value instanceof DeptFoldValue ? null : value.value);
        }
    }

    @Override
    public boolean needSearch() {
        return mNeedSearch;
    }

    @Override
    public void setBgAndDivider(boolean overResults) {
        mBar.setBackgroundResource(overResults ? ColorResources.ui_common_bg_z1_color : 0);
    }
}
