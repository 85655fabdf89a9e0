package com.alibaba.android.search.widget.filterviewholder.template;

import android.os.Bundle;

import com.alibaba.android.search.widget.filterviewholder.SearchFilterArgs;

import java.util.Collections;
import java.util.Map;

import unnamed.FilterValue;

/**
 * A tab's filters under its own names: each config key in {@link #getLocalKeys()} becomes the
 * results' field it names. The plain plugin renames nothing, so its filters reach the results
 * as they are.
 */
public class TemplateFilterLocalPlugin implements TemplateTabFilterHolder.IFilterLocalPlugin {

    /** The config keys this plugin renames, with the results' field each one filters. */
    protected Map<String, String> getLocalKeys() {
        return Collections.emptyMap();
    }

    @Override
    public boolean fillLocalArg(String key, FilterValue value, Bundle args) {
        String local = getLocalKeys().get(key);
        if (local == null) {
            return false;
        }
        SearchFilterArgs.put(args, local, value == null ? null : value.value);
        return true;
    }

    @Override
    public boolean needSearch(String key) {
        return true;
    }
}
