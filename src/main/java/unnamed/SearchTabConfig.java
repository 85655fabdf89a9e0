package unnamed;

import com.alibaba.android.search.model.idl.objects.SearchFilterCombineObject;

import java.util.Collections;
import java.util.List;

/**
 * The search tabs' filters of the old tab config ("search"/"tab_filter_config"); without it no
 * tab has template filters, and the tabs keep their own filter bars.
 */
public final class SearchTabConfig {
    private static final SearchTabConfig INSTANCE = new SearchTabConfig();

    private SearchTabConfig() {
    }

    public static SearchTabConfig getInstance() {
        return INSTANCE;
    }

    public List<SearchFilterCombineObject> getFilterList() {
        List<SearchFilterCombineObject> list = SearchTabFilterConfigs.read("tab_filter_config");
        return list == null ? Collections.emptyList() : list;
    }

    public boolean isFilterEnabled() {
        return SearchTabFilterConfigs.hasFilters(getFilterList());
    }
}
