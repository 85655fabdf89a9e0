package com.alibaba.android.search.model.idl.objects;

import java.io.Serializable;
import java.util.List;

/**
 * The filters of one search tab, as the search config gives them.
 */
public class SearchFilterCombineObject implements Serializable {
    public int tabId;
    public List<Filter> filters;

    /**
     * One filter: its key, its title, and the value the results' field must have when it is on
     * (null means "true").
     */
    public static class Filter implements Serializable {
        public String key;
        public String title;
        public String value;

        public Filter() {
        }

        public Filter(String key, String title) {
            this.key = key;
            this.title = title;
        }
    }

    @Override
    public String toString() {
        return "SearchFilterCombineObject{tabId=" + tabId + ", filters=" + (filters == null ? 0 : filters.size()) + "}";
    }
}
