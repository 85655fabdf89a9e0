/*
 * Keeps a copy of the tab's filter list and an insertion-ordered map from filter key to its set
 * value. setValue updates the map first and then notifies every registered listener with an event
 * naming the key, so listeners read the new state. The listener list is copy-on-write, so a
 * listener may register others while being notified.
 */
package com.alibaba.android.search.template.filter;

import com.alibaba.android.search.model.idl.objects.SearchFilterCombineObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.FilterEvent;
import unnamed.FilterValue;

/**
 * The filters of one search tab and the values they are set to; its listeners hear each change.
 */
public class SearchTabFilter {
    private final List<SearchFilterCombineObject.Filter> filters = new ArrayList<>();
    private final Map<String, FilterValue> values = new LinkedHashMap<>();
    private final List<IFilterActionListener> listeners = new CopyOnWriteArrayList<>();

    public SearchTabFilter(List<SearchFilterCombineObject.Filter> filters) {
        if (filters != null) {
            this.filters.addAll(filters);
        }
    }

    public List<SearchFilterCombineObject.Filter> getFilters() {
        return filters;
    }

    /**
     * The live map: changing it directly notifies no listener.
     */
    public Map<String, FilterValue> getValues() {
        return values;
    }

    public void addFilterActionListener(IFilterActionListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Sets a filter and tells the listeners. */
    public void setValue(String key, FilterValue value) {
        // A null value clears the key, and listeners still hear about it with a null value.
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        FilterEvent event = new FilterEvent(new FilterEvent.Item(key));
        for (IFilterActionListener listener : listeners) {
            listener.onFilterAction(event, value);
        }
    }
}
