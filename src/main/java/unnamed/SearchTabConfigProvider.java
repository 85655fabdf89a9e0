package unnamed;

import android.content.Context;

import com.alibaba.android.search.model.idl.objects.SearchFilterCombineObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The search tabs' filters of the new tab config ("search"/"tab_filter_config_v2"). Without it
 * the contact tab filters by organization and folds departments, the group tab keeps the groups
 * the user is in and the message tab the unread messages.
 */
public final class SearchTabConfigProvider {
    private static volatile SearchTabConfigProvider sInstance;

    static final List<SearchFilterCombineObject> DEFAULTS = Collections.unmodifiableList(Arrays.asList(
            SearchTabFilterConfigs.tab(201,
                    new SearchFilterCombineObject.Filter("contact_org", "My organization"),
                    new SearchFilterCombineObject.Filter("contact_dept", "Fold departments")),
            SearchTabFilterConfigs.tab(202, new SearchFilterCombineObject.Filter("group_joined", "Groups I'm in")),
            SearchTabFilterConfigs.tab(203, new SearchFilterCombineObject.Filter("msg_unread", "Unread only"))));

    private SearchTabConfigProvider() {
    }

    public static SearchTabConfigProvider getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SearchTabConfigProvider.class) {
                if (sInstance == null) {
                    sInstance = new SearchTabConfigProvider();
                }
            }
        }
        return sInstance;
    }

    public List<SearchFilterCombineObject> getFilterList() {
        List<SearchFilterCombineObject> list = SearchTabFilterConfigs.read("tab_filter_config_v2");
        return list == null ? DEFAULTS : list;
    }

    public boolean hasFilters() {
        return SearchTabFilterConfigs.hasFilters(getFilterList());
    }
}
