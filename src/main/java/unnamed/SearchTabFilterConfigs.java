package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.search.model.idl.objects.SearchFilterCombineObject;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the filter lists of the search tabs from the remote config under "search": a JSON array
 * of {@link SearchFilterCombineObject}s (tabId and filters).
 */
final class SearchTabFilterConfigs {
    private SearchTabFilterConfigs() {
    }

    /** The configured list, or null when the key is not set or does not parse. */
    static List<SearchFilterCombineObject> read(String key) {
        String text = GaeaConfigInterface.getInstance().getStringConfig("search", key, null);
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            List<SearchFilterCombineObject> list = JSON.parseArray(text, SearchFilterCombineObject.class);
            return list == null ? null : Collections.unmodifiableList(new ArrayList<>(list));
        } catch (RuntimeException e) {
            SearchLog.error("search filter config %s does not parse: %s", key, e.getMessage());
            return null;
        }
    }

    static boolean hasFilters(List<SearchFilterCombineObject> list) {
        if (list != null) {
            for (SearchFilterCombineObject tab : list) {
                if (tab != null && !ListUtils4.isEmpty(tab.filters)) {
                    return true;
                }
            }
        }
        return false;
    }

    static SearchFilterCombineObject tab(int tabId, SearchFilterCombineObject.Filter... filters) {
        SearchFilterCombineObject tab = new SearchFilterCombineObject();
        tab.tabId = tabId;
        tab.filters = new ArrayList<>();
        Collections.addAll(tab.filters, filters);
        return tab;
    }
}
