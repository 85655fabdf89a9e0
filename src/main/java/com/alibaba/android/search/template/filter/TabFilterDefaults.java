package com.alibaba.android.search.template.filter;

import com.alibaba.android.search.model.idl.objects.SearchFilterCombineObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The filters a search tab has when its config gives none: only what the user created (results
 * whose field "mine" is "true").
 */
public final class TabFilterDefaults {
    private TabFilterDefaults() {
    }

    public static List<SearchFilterCombineObject.Filter> getDefaults() {
        List<SearchFilterCombineObject.Filter> filters = new ArrayList<>();
        filters.add(new SearchFilterCombineObject.Filter("mine", "Created by me"));
        return filters;
    }
}
