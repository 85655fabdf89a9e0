/*
 * Builds the fragments of the search screen around a numeric tab id. buildSearchContainerFragment
 * creates a SearchContainerFragment with three page builders: suggestion, result and homepage. It
 * then attaches a filter holder, taken either from template filter configuration or from the older
 * per-tab holders. Every filter listener writes the holder's values into the container's arguments
 * and then calls refreshSearch. createTabFragment, reached through the result builder, reads the
 * same holder through getFilterHolder to copy filter values into the result bundle and to hook
 * listeners. createSearchFragment sends some URLs to an embedded-app or web page and otherwise
 * uses the container, and SysFragmentFactory lets a fragment manager rebuild the container by
 * class name.
 */
package com.alibaba.android.search.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alibaba.android.dingtalk.search.base.AbsSearchFragment;
import com.alibaba.android.dingtalk.search.base.IMsgSearchFilterView;
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;
import com.alibaba.android.search.SearchGroupType;
import com.alibaba.android.search.SearchParams;
import com.alibaba.android.search.activity.ConversationMsgSearchActivity;
import com.alibaba.android.search.model.BaseModel;
import com.alibaba.android.search.model.idl.objects.SearchFilterCombineObject;
import com.alibaba.android.search.model.idl.objects.UserRightsVOObject;
import com.alibaba.android.search.presenter.MsgSearchContract;
import com.alibaba.android.search.template.filter.IFilterActionListener;
import com.alibaba.android.search.template.filter.SearchTabFilter;
import com.alibaba.android.search.template.filter.TabFilterDefaults;
import com.alibaba.android.search.template.fragment.AllTabStreamingSectionListFragment;
import com.alibaba.android.search.template.fragment.ContactSearchTabSectionListFragment;
import com.alibaba.android.search.template.fragment.GroupSearchTabSectionListFragment;
import com.alibaba.android.search.template.fragment.MsgSearchTabSectionListFragment;
import com.alibaba.android.search.template.fragment.SearchTabSectionListFragment;
import com.alibaba.android.search.utils.SearchConversationMsgEntryUtil;
import com.alibaba.android.search.utils.log.SearchLogConsts;
import com.alibaba.android.search.widget.BaseGroupSearchFilterView;
import com.alibaba.android.search.widget.ContactFilterView;
import com.alibaba.android.search.widget.IMsgSearchFilterViewExt;
import com.alibaba.android.search.widget.filterviewholder.ContactFilterHolder;
import com.alibaba.android.search.widget.filterviewholder.GroupFilterHolder;
import com.alibaba.android.search.widget.filterviewholder.ISearchFilterHolder;
import com.alibaba.android.search.widget.filterviewholder.MsgFilterHolder;
import com.alibaba.android.search.widget.filterviewholder.template.ContactTemplateFilterLocalPlugin;
import com.alibaba.android.search.widget.filterviewholder.template.GroupTabFilterLocalPlugin;
import com.alibaba.android.search.widget.filterviewholder.template.MsgTabFilterLocalPlugin;
import com.alibaba.android.search.widget.filterviewholder.template.TemplateFilterLocalPlugin;
import com.alibaba.android.search.widget.filterviewholder.template.TemplateTabFilterHolder;
import com.alibaba.doraemon.Doraemon;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Iterator;
import java.util.List;

import unnamed.ColorResources;
import unnamed.DeptFoldValue;
import unnamed.FilterEvent;
import unnamed.FilterValue;
import unnamed.ListUtils4;
import unnamed.SearchLog;
import unnamed.SearchTabConfig;
import unnamed.SearchTabConfigProvider;
import unnamed.StringResources;
import unnamed.ToastUtils;

/**
 * Every member here is static; the nested SysFragmentFactory is the only type meant to be
 * instantiated.
 */
public class FragmentFactory {
    /**
     * Read at the top of each method: when AndroidInstantRuntime.support accepts the method's key,
     * the call is forwarded through ipc$dispatch and the body below is skipped. The same pattern
     * repeats in every method and anonymous class of this file.
     */
    private static transient IpChange $ipChange;
    /**
     * Captured once when the class initializes, so the apply*BgAndDivider methods use that value
     * even if SearchParams later reports differently; createTabFragment instead queries
     * SearchParams.isNewSearchEnabled() on each call.
     */
    public static final boolean sNewSearchEnabled = SearchParams.isNewSearchEnabled();

    /**
     * Installed on a FragmentManager, it intercepts creation of SearchContainerFragment by class
     * name so the container is built through buildSearchContainerFragment, with its page builders
     * and filter holder, instead of through the default super.instantiate path.
     */
    public static class SysFragmentFactory extends androidx.fragment.app.FragmentFactory {
        private static transient IpChange $ipChange;
        /**
         * Passed to buildSearchContainerFragment, where it selects the filter configuration source
         * and is handed to the filter holders it constructs.
         */
        public Activity activity;

        public SysFragmentFactory(Activity activity) {
            this.activity = activity;
        }

        /**
         * loadFragmentClass resolves the name first, so the comparison is on the actual Class
         * object, not on the string.
         */
        @NonNull
        @Override // androidx.fragment.app.FragmentFactory
        public Fragment instantiate(@NonNull ClassLoader classLoader, @NonNull String className) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2016975363")) {
                return (Fragment) ipChange.ipc$dispatch("2016975363", new Object[]{this, classLoader, className});
            } else if (androidx.fragment.app.FragmentFactory.loadFragmentClass(classLoader, className) == SearchContainerFragment.class) {
                // A container rebuilt here always gets tab 200 and a fresh empty Bundle, so the
                // tab and arguments the original container was built with are not passed to its
                // builders or filter holder.
                return FragmentFactory.createSearchContainerFragment(this.activity, 200, new Bundle());
            } else {
                // Any other fragment class keeps the default instantiation.
                return super.instantiate(classLoader, className);
            }
        }
    }

    /**
     * Thin alias kept as the public entry point; it adds no logic over
     * buildSearchContainerFragment.
     */
    public static SearchContainerFragment createSearchContainerFragment(Activity activity, int i, Bundle bundle) {
        return buildSearchContainerFragment(activity, i, bundle);
    }

    /**
     * Older filter path, used by buildSearchContainerFragment when template filters are disabled.
     * Tab 202 gets a GroupFilterHolder, tab 203 a MsgFilterHolder, and tab 201 a
     * ContactFilterHolder only if SearchParams.isContactFilterEnabled(). Any other tab, including
     * 201 with the contact filter off, leaves the holder variable null, and that null is still
     * passed to setFilterHolder.
     */
    @Deprecated
    public static void assembleFilterViewHolder(@NonNull final Activity activity, @NonNull final SearchContainerFragment searchContainerFragment, int i, @NonNull Bundle bundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "960618859")) {
            ipChange.ipc$dispatch("960618859", new Object[]{activity, searchContainerFragment, Integer.valueOf(i), bundle});
            return;
        }
        ISearchFilterHolder iSearchFilterHolder = null;
        if (i == 202) {
            // The group, message and template listeners share one pattern: copy the holder's state
            // into the container arguments, then re-run the search through refreshSearch.
            ISearchFilterHolder.FilterListener<BaseGroupSearchFilterView> groupFilterListener = new ISearchFilterHolder.FilterListener<BaseGroupSearchFilterView>() {
                private static transient IpChange $ipChange;

                @Override // com.alibaba.android.search.widget.filterviewholder.ISearchFilterHolder.FilterListener
                public void onFilterChange(ISearchFilterHolder<BaseGroupSearchFilterView> iSearchFilterHolder) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1185561763")) {
                        ipChange.ipc$dispatch("1185561763", new Object[]{this, iSearchFilterHolder});
                    } else if (iSearchFilterHolder != null) {
                        // A container may have been created without arguments. Attaching a new
                        // Bundle first gives fillFilterArgs a bundle that stays on the fragment,
                        // rather than one that would be dropped after the call.
                        Bundle arguments = searchContainerFragment.getArguments();
                        if (arguments == null) {
                            arguments = new Bundle();
                            searchContainerFragment.setArguments(arguments);
                        }
                        iSearchFilterHolder.fillFilterArgs(arguments);
                        // Called only after the new filter values have been written into the
                        // arguments.
                        searchContainerFragment.refreshSearch();
                    }
                }
            };
            iSearchFilterHolder = new GroupFilterHolder(activity, bundle, groupFilterListener);
        } else if (i == 203) {
            ISearchFilterHolder.FilterListener<IMsgSearchFilterView> msgFilterListener = new ISearchFilterHolder.FilterListener<IMsgSearchFilterView>() {
                private static transient IpChange $ipChange;

                @Override // com.alibaba.android.search.widget.filterviewholder.ISearchFilterHolder.FilterListener
                public void onFilterChange(ISearchFilterHolder<IMsgSearchFilterView> iSearchFilterHolder) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1171311618")) {
                        ipChange.ipc$dispatch("1171311618", new Object[]{this, iSearchFilterHolder});
                    } else if (iSearchFilterHolder != null) {
                        Bundle arguments = searchContainerFragment.getArguments();
                        if (arguments == null) {
                            arguments = new Bundle();
                            searchContainerFragment.setArguments(arguments);
                        }
                        iSearchFilterHolder.fillFilterArgs(arguments);
                        searchContainerFragment.refreshSearch();
                    }
                }
            };
            iSearchFilterHolder = new MsgFilterHolder(activity, bundle, msgFilterListener);
        } else if (i == 201 && SearchParams.isContactFilterEnabled()) {
            // Unlike the group and message listeners, this one refreshes only when the holder's
            // needSearch() returns true, so contact filter changes that report no search needed do
            // not trigger refreshSearch.
            ISearchFilterHolder.FilterListener<ContactFilterView> contactFilterListener = new ISearchFilterHolder.FilterListener<ContactFilterView>() {
                private static transient IpChange $ipChange;

                @Override // com.alibaba.android.search.widget.filterviewholder.ISearchFilterHolder.FilterListener
                public void onFilterChange(ISearchFilterHolder<ContactFilterView> iSearchFilterHolder) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1157061473")) {
                        ipChange.ipc$dispatch("1157061473", new Object[]{this, iSearchFilterHolder});
                    } else if (iSearchFilterHolder != null && iSearchFilterHolder.needSearch()) {
                        Bundle arguments = searchContainerFragment.getArguments();
                        if (arguments == null) {
                            arguments = new Bundle();
                            searchContainerFragment.setArguments(arguments);
                        }
                        iSearchFilterHolder.fillFilterArgs(arguments);
                        searchContainerFragment.refreshSearch();
                    }
                }
            };
            iSearchFilterHolder = new ContactFilterHolder(activity, bundle, contactFilterListener);
        }
        // Reached for every tab, so tabs without a matching holder type still get an explicit
        // setFilterHolder call with null.
        searchContainerFragment.setFilterHolder(iSearchFilterHolder);
    }

    /**
     * Template-driven filter path. It finds the filter configuration for tabId and installs a
     * TemplateTabFilterHolder only if that configuration has at least one filter. Otherwise it
     * makes no setFilterHolder call at all, unlike the older path. Exceptions are not caught here;
     * buildSearchContainerFragment catches and logs them.
     */
    public static void assembleFilterViewHolderV2(@NonNull final Activity activity, @NonNull final SearchContainerFragment searchContainerFragment, int tabId, @NonNull Bundle bundle) {
        SearchFilterCombineObject candidate;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-761735929")) {
            ipChange.ipc$dispatch("-761735929", new Object[]{activity, searchContainerFragment, Integer.valueOf(tabId), bundle});
            return;
        }
        // The configuration source matches the one buildSearchContainerFragment used to decide
        // that filters are enabled: the provider when useNewTabConfig() is true, else
        // SearchTabConfig.
        List<SearchFilterCombineObject> filterList = SearchParams.useNewTabConfig() ? SearchTabConfigProvider.getInstance(activity).getFilterList() : SearchTabConfig.getInstance().getFilterList();
        // For conversation message search inside ConversationMsgSearchActivity, the entry util's
        // list replaces whichever list was chosen above.
        if (SearchParams.isConversationMsgSearch() && (activity instanceof ConversationMsgSearchActivity)) {
            filterList = SearchConversationMsgEntryUtil.getInstance(activity).getFilterList();
        }
        SearchFilterCombineObject matchedConfig = null;
        // A null or empty list skips the search and leaves matchedConfig null.
        if (!ListUtils4.isEmpty(filterList)) {
            // Linear scan for the first non-null entry whose tabId equals the requested one. For
            // example, with entries [null, tab 201, tab 202, second tab 202] and tabId 202, the
            // first tab-202 entry wins. With tabId 203, the iterator runs out and candidate
            // becomes null.
            Iterator<SearchFilterCombineObject> it = filterList.iterator();
            while (true) {
                if (it.hasNext()) {
                    candidate = it.next();
                    if (candidate != null && candidate.tabId == tabId) {
                        break;
                    }
                } else {
                    candidate = null;
                    break;
                }
            }
            matchedConfig = candidate;
        }
        // Only when the running mode equals 1 does tab 204 get a synthetic configuration built
        // from TabFilterDefaults, so the holder is still built there without server configuration.
        // Other tabs with no match stay null.
        if (Doraemon.getRunningMode() == 1 && tabId == 204 && matchedConfig == null) {
            matchedConfig = new SearchFilterCombineObject();
            matchedConfig.tabId = 204;
            matchedConfig.filters = TabFilterDefaults.getDefaults();
        }
        // Logged at error level on every call, including the matched configuration's string form
        // or null.
        SearchLog.error("FragmentFactory.assembleFilterViewHolder:tabId=" + tabId + ",filter=" + matchedConfig);
        // A configuration whose filter list is null or empty counts as absent, and no holder is
        // installed.
        if (matchedConfig != null && !ListUtils4.isEmpty(matchedConfig.filters)) {
            ISearchFilterHolder.FilterListener<SearchTabFilter> tabFilterListener = new ISearchFilterHolder.FilterListener<SearchTabFilter>() {
                private static transient IpChange $ipChange;

                @Override // com.alibaba.android.search.widget.filterviewholder.ISearchFilterHolder.FilterListener
                public void onFilterChange(ISearchFilterHolder<SearchTabFilter> iSearchFilterHolder) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1199811908")) {
                        ipChange.ipc$dispatch("1199811908", new Object[]{this, iSearchFilterHolder});
                    } else if (iSearchFilterHolder != null) {
                        Bundle arguments = searchContainerFragment.getArguments();
                        if (arguments == null) {
                            arguments = new Bundle();
                            searchContainerFragment.setArguments(arguments);
                        }
                        iSearchFilterHolder.fillFilterArgs(arguments);
                        searchContainerFragment.refreshSearch();
                    }
                }
            };
            // Tabs 201, 202 and 203 get their own local plugin. Any other tab gets
            // TemplateFilterLocalPlugin only while image search is enabled; otherwise the holder
            // is built with a null plugin.
            TemplateTabFilterHolder.IFilterLocalPlugin iFilterLocalPlugin = null;
            if (tabId == 201) {
                iFilterLocalPlugin = new ContactTemplateFilterLocalPlugin();
            } else if (tabId == 202) {
                iFilterLocalPlugin = new GroupTabFilterLocalPlugin();
            } else if (tabId == 203) {
                iFilterLocalPlugin = new MsgTabFilterLocalPlugin();
            } else if (SearchParams.isImageSearchEnabled()) {
                iFilterLocalPlugin = new TemplateFilterLocalPlugin();
            }
            searchContainerFragment.setFilterHolder(new TemplateTabFilterHolder(activity, tabId, bundle, matchedConfig, tabFilterListener, iFilterLocalPlugin));
        }
    }

    /**
     * Wires the container with three anonymous builders that capture i and bundle, then attaches a
     * filter holder according to the UI flag and filter configuration. The holder is set before
     * the method returns, so createTabFragment can later find it through getFilterHolder.
     */
    @NonNull
    public static SearchContainerFragment buildSearchContainerFragment(Activity activity, final int i, @NonNull final Bundle bundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "200480055")) {
            return (SearchContainerFragment) ipChange.ipc$dispatch("200480055", new Object[]{activity, Integer.valueOf(i), bundle});
        }
        // Each builder method receives its own bundle parameter, which shadows the captured outer
        // bundle; the captured tab id i is the only outer value these builders use.
        SearchContainerFragment searchContainerFragment = new SearchContainerFragment(new SearchContainerFragment.SearchSuggestionPageBuilder() {
            private static transient IpChange $ipChange;

            @Override // com.alibaba.android.search.fragment.SearchContainerFragment.SearchSuggestionPageBuilder
            public AbsSearchFragment buildSearchSuggestionFragment(@NonNull SearchContainerFragment searchContainerFragment, @NonNull Bundle bundle) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "683421510")) {
                    return (AbsSearchFragment) ipChange.ipc$dispatch("683421510", new Object[]{this, searchContainerFragment, bundle});
                } else if (i == 200) {
                    return FragmentFactory.createAllTabFragment(bundle);
                } else {
                    return null;
                }
            }
        }, new SearchContainerFragment.SearchResultPageBuilder() {
            private static transient IpChange $ipChange;

            @Override // com.alibaba.android.search.fragment.SearchContainerFragment.SearchResultPageBuilder
            public AbsSearchFragment buildSearchResultFragment(@NonNull SearchContainerFragment searchContainerFragment, @NonNull Bundle bundle) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1204245438")) {
                    return (AbsSearchFragment) ipChange.ipc$dispatch("1204245438", new Object[]{this, searchContainerFragment, bundle});
                }
                // createSearchResultFragment returns null for tabs 215 and 216, in which case the
                // setters are skipped and null is returned. createTabFragment may have added keys
                // such as "tab" or filter values to this same bundle, and those become part of the
                // arguments set here.
                AbsSearchFragment createSearchResultFragment = FragmentFactory.createSearchResultFragment(searchContainerFragment, i, bundle);
                if (createSearchResultFragment != null) {
                    createSearchResultFragment.setArguments(bundle);
                    createSearchResultFragment.setKeyword(searchContainerFragment.getKeyword());
                    createSearchResultFragment.setSearchSource(searchContainerFragment.getSearchSource());
                }
                return createSearchResultFragment;
            }
        }, new SearchContainerFragment.SearchHomepageBuilder() {
            private static transient IpChange $ipChange;

            @Override // com.alibaba.android.search.fragment.SearchContainerFragment.SearchHomepageBuilder
            public DingtalkBaseFragment buildSearchHomepageFragment(@NonNull Bundle bundle) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1494005538")) {
                    return (DingtalkBaseFragment) ipChange.ipc$dispatch("1494005538", new Object[]{this, bundle});
                } else if (!bundle.getBoolean("intent_key_search_show_global_homepage", true)) {
                    return null;
                } else {
                    GlobalSearchHomepageFragmentV3 globalSearchHomepageFragmentV3 = new GlobalSearchHomepageFragmentV3();
                    // The log code comes from mapping the tab id through SearchTabCode.valueOf, so
                    // it follows the same tab the container was built for.
                    globalSearchHomepageFragmentV3.setLogCode(SearchLogConsts.getLogCode(SearchLogConsts.SearchTabCode.valueOf(i)));
                    globalSearchHomepageFragmentV3.setTabCode(i);
                    globalSearchHomepageFragmentV3.setArguments(bundle);
                    return globalSearchHomepageFragmentV3;
                }
            }
        });
        // The bundle flag is honoured only under the new search UI, where a missing key still
        // means shown. For example, new UI with the flag false installs no holder at all, while
        // the old UI ignores the flag and always assembles one.
        boolean filterShown = SearchParams.isNewSearchUi() ? bundle.getBoolean("intent_key_is_search_filter_show", true) : true;
        if (filterShown) {
            // The same three-source priority as in assembleFilterViewHolderV2 decides whether
            // template filters are enabled.
            boolean isFilterEnabled = SearchParams.useNewTabConfig() ? SearchTabConfigProvider.getInstance(activity).hasFilters() : SearchTabConfig.getInstance().isFilterEnabled();
            if (SearchParams.isConversationMsgSearch() && (activity instanceof ConversationMsgSearchActivity)) {
                isFilterEnabled = SearchConversationMsgEntryUtil.getInstance(activity).hasFilters();
            }
            if (isFilterEnabled) {
                // Failures in the template path are caught and logged, so the container is still
                // returned, possibly without a holder; the older path below is not wrapped this
                // way.
                try {
                    assembleFilterViewHolderV2(activity, searchContainerFragment, i, bundle);
                } catch (Exception e) {
                    SearchLog.error("assembleFilterViewHolderV2 fail:%s", e.getMessage());
                }
            } else {
                // Reached when template filters are disabled for this source; it sets a per-tab
                // holder or null.
                assembleFilterViewHolder(activity, searchContainerFragment, i, bundle);
            }
        }
        return searchContainerFragment;
    }

    /**
     * Delegates directly to createTabFragment; the result builder then sets arguments, keyword and
     * search source on what it returns.
     */
    public static AbsSearchFragment createSearchResultFragment(SearchContainerFragment searchContainerFragment, int i, Bundle bundle) {
        return createTabFragment(searchContainerFragment, i, bundle);
    }

    /**
     * Returns null when the activity is not valid. Otherwise a non-empty URL can select an
     * embedded-app or web page, and everything else falls back to a full search container for
     * tabId. For the two URL pages the URL is stored in the bundle under "url" before the fragment
     * is created.
     */
    public static AbsSearchFragment createSearchFragment(Activity activity, int tabId, String url, @NonNull Bundle bundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1976471544")) {
            return (AbsSearchFragment) ipChange.ipc$dispatch("1976471544", new Object[]{activity, Integer.valueOf(tabId), url, bundle});
        } else if (!ToastUtils.isActivityValid(activity)) {
            return null;
        } else {
            AbsSearchFragment absSearchFragment = null;
            // A null or empty URL skips parsing and goes straight to the container.
            if (!TextUtils.isEmpty(url)) {
                try {
                    Uri uri = Uri.parse(url);
                    // The path check comes first, so a URL with this exact path gets
                    // SearchEAppFragment whatever its scheme or host.
                    if (TextUtils.equals(uri.getPath(), "/page/search_eapp")) {
                        bundle.putString("url", url);
                        absSearchFragment = new SearchEAppFragment();
                    } else if (!TextUtils.equals(uri.getHost(), "dingtalkclient")) {
                        if (!TextUtils.equals(uri.getScheme(), "dingtalk")) {
                            bundle.putString("url", url);
                            absSearchFragment = new SearchH5Fragment();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (absSearchFragment == null) {
                absSearchFragment = buildSearchContainerFragment(activity, tabId, bundle);
            }
            return absSearchFragment;
        }
    }

    /**
     * Unlike most fragments returned by createTabFragment, this one gets the bundle as arguments
     * directly, because the suggestion builder returns it without further setup.
     */
    public static AbsSearchFragment createAllTabFragment(@NonNull Bundle bundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1366757846")) {
            return (AbsSearchFragment) ipChange.ipc$dispatch("-1366757846", new Object[]{bundle});
        }
        AllTabStreamingSectionListFragment allTabStreamingSectionListFragment = new AllTabStreamingSectionListFragment();
        allTabStreamingSectionListFragment.setArguments(bundle);
        return allTabStreamingSectionListFragment;
    }

    /**
     * Chooses the result page for a tab id and may add keys to bundle. Tabs 204, 224, 230, 254 and
     * 260 reach the shared section-list or image-search tail. Tabs 263 and 264 get a message
     * section list, 215 and 216 get null, and unmatched ids get a plain
     * SearchTabSectionListFragment. Most fragments are returned without arguments because
     * buildSearchResultFragment sets them afterwards.
     */
    public static AbsSearchFragment createTabFragment(@NonNull final SearchContainerFragment searchContainerFragment, int i, @NonNull Bundle bundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1051025989")) {
            return (AbsSearchFragment) ipChange.ipc$dispatch("-1051025989", new Object[]{searchContainerFragment, Integer.valueOf(i), bundle});
        }
        AbsSearchFragment absSearchFragment = null;
        // A template holder writes its current filter values into the bundle before any branch
        // runs, so every result page built below receives them through its arguments.
        if (searchContainerFragment.getFilterHolder() instanceof TemplateTabFilterHolder) {
            TemplateTabFilterHolder templateTabFilterHolder = (TemplateTabFilterHolder) searchContainerFragment.getFilterHolder();
            if (templateTabFilterHolder != null) {
                templateTabFilterHolder.fillFilterArgs(bundle);
            }
        }
        if (i != 224 && i != 230 && i != 254 && i != 260) {
            if (i == 263 || i == 264) {
                // "tab" is written only when absent, so a value supplied by the caller is kept.
                if (!bundle.containsKey("tab")) {
                    bundle.putInt("tab", i);
                }
                MsgSearchTabSectionListFragment msgSearchTabSectionListFragment = new MsgSearchTabSectionListFragment();
                msgSearchTabSectionListFragment.enableSearch(true);
                return msgSearchTabSectionListFragment;
            }
            switch (i) {
                case 200:
                    return new AllTabStreamingSectionListFragment();
                case 201:
                    // New contact UI: a section list that, when a template holder exists, follows
                    // department fold events from the filter.
                    if (SearchParams.isNewSearchUi()) {
                        if (!bundle.containsKey("tab")) {
                            bundle.putInt("tab", i);
                        }
                        final ContactSearchTabSectionListFragment contactSearchTabSectionListFragment = new ContactSearchTabSectionListFragment();
                        contactSearchTabSectionListFragment.enableSearch(true);
                        if (searchContainerFragment.getFilterHolder() instanceof TemplateTabFilterHolder) {
                            TemplateTabFilterHolder templateTabFilterHolder = (TemplateTabFilterHolder) searchContainerFragment.getFilterHolder();
                            if (templateTabFilterHolder != null) {
                                templateTabFilterHolder.getFilter().addFilterActionListener(new IFilterActionListener() {
                                    private static transient IpChange $ipChange;

                                    @Override // com.alibaba.android.search.template.filter.IFilterActionListener
                                    public void onFilterAction(@NonNull FilterEvent filterEvent, FilterValue filterValue) {
                                        IpChange ipChange = $ipChange;
                                        if (AndroidInstantRuntime.support(ipChange, "-163812634")) {
                                            ipChange.ipc$dispatch("-163812634", new Object[]{this, filterEvent, filterValue});
                                        } else if (ToastUtils.isFragmentAttached(contactSearchTabSectionListFragment) && TextUtils.equals(filterEvent.getItem().key, "contact_dept")) {
                                            // The fold state is inverted before it is applied. A
                                            // DeptFoldValue reporting folded true gives
                                            // setDeptFolded(false), and any other value type,
                                            // including null, counts as not folded and gives
                                            // setDeptFolded(true).
                                            boolean folded = filterValue instanceof DeptFoldValue ? ((DeptFoldValue) filterValue).isFolded() : false;
                                            contactSearchTabSectionListFragment.setDeptFolded(!folded);
                                        }
                                    }
                                });
                            }
                        }
                        return contactSearchTabSectionListFragment;
                    } else {
                        // Old contact page: a ContactFilterHolder fills the bundle and registers
                        // the fragment directly as its fold listener. A template holder instead
                        // gets a listener that applies the same inverted fold value through
                        // onChange.
                        final ContactDetailSearchFragment contactDetailSearchFragment = new ContactDetailSearchFragment();
                        if (searchContainerFragment.getFilterHolder() instanceof ContactFilterHolder) {
                            ContactFilterHolder contactFilterHolder = (ContactFilterHolder) searchContainerFragment.getFilterHolder();
                            if (contactFilterHolder != null) {
                                contactFilterHolder.fillFilterArgs(bundle);
                                contactFilterHolder.getFilter().setOnDeptFoldListener(contactDetailSearchFragment);
                            }
                        } else if (searchContainerFragment.getFilterHolder() instanceof TemplateTabFilterHolder) {
                            TemplateTabFilterHolder templateTabFilterHolder = (TemplateTabFilterHolder) searchContainerFragment.getFilterHolder();
                            if (templateTabFilterHolder != null) {
                                templateTabFilterHolder.getFilter().addFilterActionListener(new IFilterActionListener() {
                                    private static transient IpChange $ipChange;

                                    @Override // com.alibaba.android.search.template.filter.IFilterActionListener
                                    public void onFilterAction(@NonNull FilterEvent filterEvent, FilterValue filterValue) {
                                        IpChange ipChange = $ipChange;
                                        if (AndroidInstantRuntime.support(ipChange, "-469447163")) {
                                            ipChange.ipc$dispatch("-469447163", new Object[]{this, filterEvent, filterValue});
                                        } else if (ToastUtils.isFragmentAttached(contactDetailSearchFragment) && TextUtils.equals(filterEvent.getItem().key, "contact_dept")) {
                                            boolean folded = filterValue instanceof DeptFoldValue ? ((DeptFoldValue) filterValue).isFolded() : false;
                                            contactDetailSearchFragment.onChange(!folded);
                                        }
                                    }
                                });
                            }
                        }
                        // Lets the page switch the filter holder's background and divider through
                        // applyContactBgAndDivider.
                        contactDetailSearchFragment.setBgAndDividerCallback(z -> applyContactBgAndDivider(searchContainerFragment, z));
                        return contactDetailSearchFragment;
                    }
                case 202:
                    // Under the new group UI the section list relies only on the filter values
                    // already copied in by a template holder.
                    if (SearchParams.isNewGroupSearchUi()) {
                        if (!bundle.containsKey("tab")) {
                            bundle.putInt("tab", i);
                        }
                        GroupSearchTabSectionListFragment groupSearchTabSectionListFragment = new GroupSearchTabSectionListFragment();
                        groupSearchTabSectionListFragment.enableSearch(true);
                        return groupSearchTabSectionListFragment;
                    }
                    GroupDetailSearchFragment groupDetailSearchFragment = new GroupDetailSearchFragment();
                    // Only the older GroupFilterHolder needs this fill; a template holder has
                    // already filled the bundle at the top of the method.
                    if (searchContainerFragment.getFilterHolder() instanceof GroupFilterHolder) {
                        GroupFilterHolder groupFilterHolder = (GroupFilterHolder) searchContainerFragment.getFilterHolder();
                        if (groupFilterHolder != null) {
                            groupFilterHolder.fillFilterArgs(bundle);
                        }
                    }
                    groupDetailSearchFragment.setBgAndDividerCallback(z -> applyGroupBgAndDivider(searchContainerFragment, z));
                    return groupDetailSearchFragment;
                case 203:
                    // The message pages mirror the group branch, but the old page also gets a view
                    // adapter that feeds results back to the container's filter view.
                    if (SearchParams.isNewMsgSearchUi()) {
                        if (!bundle.containsKey("tab")) {
                            bundle.putInt("tab", i);
                        }
                        MsgSearchTabSectionListFragment msgSearchTabSectionListFragment = new MsgSearchTabSectionListFragment();
                        msgSearchTabSectionListFragment.enableSearch(true);
                        return msgSearchTabSectionListFragment;
                    }
                    MsgDetailSearchFragment msgDetailSearchFragment = new MsgDetailSearchFragment();
                    msgDetailSearchFragment.setBgAndDividerCallback(z -> applyMsgBgAndDivider(searchContainerFragment, z));
                    // Adapter that gives the presenter's callbacks to the filter view. update
                    // passes the result list size as the count when the filter view is an
                    // IMsgSearchFilterView. setSupportRemoteMsg passes its flag when the view is
                    // an IMsgSearchFilterViewExt. The other methods do nothing unless forwarded
                    // through the runtime.
                    msgDetailSearchFragment.setMsgSearchView(new MsgSearchContract.View() {
                        private static transient IpChange $ipChange;

                        @Override // com.alibaba.android.search.presenter.MsgSearchContract.View
                        public void setPresenter(MsgSearchContract.Presenter presenter) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-1109613444")) {
                                ipChange.ipc$dispatch("-1109613444", new Object[]{this, presenter});
                            }
                        }

                        @Override // com.alibaba.android.search.presenter.MsgSearchContract.View
                        public void update(List<BaseModel> list) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-823203795")) {
                                ipChange.ipc$dispatch("-823203795", new Object[]{this, list});
                            } else if (searchContainerFragment.getFilterHolder() != null && (searchContainerFragment.getFilterHolder().getFilterView() instanceof IMsgSearchFilterView)) {
                                ((IMsgSearchFilterView) searchContainerFragment.getFilterHolder().getFilterView()).setResultCount(ListUtils4.size(list));
                            }
                        }

                        @Override // com.alibaba.android.search.presenter.MsgSearchContract.View
                        public ListView getListView() {
                            IpChange ipChange = $ipChange;
                            // Without forwarding this returns null, so the adapter supplies no
                            // list view of its own.
                            return AndroidInstantRuntime.support(ipChange, "1239598959") ? (ListView) ipChange.ipc$dispatch("1239598959", new Object[]{this}) : null;
                        }

                        @Override // com.alibaba.android.search.presenter.MsgSearchContract.View
                        public void onMessageBoxContentLoaded(UserRightsVOObject userRightsVOObject) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-1900834280")) {
                                ipChange.ipc$dispatch("-1900834280", new Object[]{this, userRightsVOObject});
                            }
                        }

                        @Override // com.alibaba.android.search.presenter.MsgSearchContract.View
                        public void setSupportRemoteMsg(boolean z) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "1553738493")) {
                                ipChange.ipc$dispatch("1553738493", new Object[]{this, Boolean.valueOf(z)});
                            } else if (searchContainerFragment.getFilterHolder() != null && (searchContainerFragment.getFilterHolder().getFilterView() instanceof IMsgSearchFilterViewExt)) {
                                ((IMsgSearchFilterViewExt) searchContainerFragment.getFilterHolder().getFilterView()).setSupportRemoteMsg(z);
                            }
                        }

                        @Override // com.alibaba.android.search.presenter.MsgSearchContract.View
                        public void showNarrowView(int i) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "331085051")) {
                                ipChange.ipc$dispatch("331085051", new Object[]{this, Integer.valueOf(i)});
                            }
                        }

                        @Override // com.alibaba.android.search.presenter.MsgSearchContract.View
                        public void dismissLoading() {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "1857301523")) {
                                ipChange.ipc$dispatch("1857301523", new Object[]{this});
                            }
                        }

                        @Override // com.alibaba.android.search.presenter.MsgSearchContract.View
                        public void showLoading() {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-2052264858")) {
                                ipChange.ipc$dispatch("-2052264858", new Object[]{this});
                            }
                        }

                        @Override // com.alibaba.android.search.presenter.MsgSearchContract.View
                        public void showError(String str, String str2) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-15151250")) {
                                ipChange.ipc$dispatch("-15151250", new Object[]{this, str, str2});
                            }
                        }

                        @Override // com.alibaba.android.search.presenter.MsgSearchContract.View
                        public boolean isActive() {
                            IpChange ipChange = $ipChange;
                            // Without forwarding this reports false.
                            return AndroidInstantRuntime.support(ipChange, "1488109017") ? ((Boolean) ipChange.ipc$dispatch("1488109017", new Object[]{this})).booleanValue() : false;
                        }
                    });
                    // An older MsgFilterHolder copies its values into the bundle here, as the
                    // group branch does.
                    if (searchContainerFragment.getFilterHolder() instanceof MsgFilterHolder) {
                        MsgFilterHolder msgFilterHolder = (MsgFilterHolder) searchContainerFragment.getFilterHolder();
                        if (msgFilterHolder != null) {
                            msgFilterHolder.fillFilterArgs(bundle);
                        }
                    }
                    return msgDetailSearchFragment;
                case 204:
                    // Tab 204 leaves the switch and uses the shared section-list or image-search
                    // tail below.
                    break;
                case 205:
                    return new DingDetailSearchFragment();
                case 206:
                    return new ExternalContactDetailSearchFragment();
                case 207:
                    return new PublicGroupDetailSearchFragment();
                case 208:
                    return new MailDetailSearchFragment();
                case 209:
                    return new SpaceDetailSearchFragment();
                case 210:
                    return new LightAppDetailSearchFragment();
                case 211:
                    return new OrgHomepageDetailSearchFragment();
                default:
                    // Ids not handled above go through this nested switch. 213, 214 and 217 get
                    // dedicated pages, 215 and 216 get null, and anything else, such as 212 or ids
                    // above 217 not listed earlier, gets a plain SearchTabSectionListFragment.
                    switch (i) {
                        case 213:
                            return new NewRetailDetailSearchFragment();
                        case 214:
                            return new DeptDetailSearchFragment();
                        case 215:
                        case 216:
                            // absSearchFragment is still null here, so these tabs have no result
                            // page; the result builder skips its setters for them.
                            return absSearchFragment;
                        case 217:
                            // Tab 217 reuses the contact page but narrows it through bundle flags:
                            // the department expand header is hidden, the kind flag is 32, and the
                            // group type is LOCAL_CONTACT. The result builder later sets this
                            // bundle as the page's arguments.
                            bundle.putBoolean("intent_key_is_show_dept_expand_header", false);
                            bundle.putInt("intent_key_contact_search_kind_flag", 32);
                            bundle.putInt("intent_key_search_group_type", SearchGroupType.LOCAL_CONTACT.getValue());
                            return new ContactDetailSearchFragment();
                        default:
                            return new SearchTabSectionListFragment();
                    }
            }
        }
        // tab 260 skips the section list page and only falls back to the image search page
        if (i != 260 && SearchParams.isSectionListEnabled()) {
            // Reached for 204, 224, 230 and 254 while section lists are enabled.
            SearchTabSectionListFragment searchTabSectionListFragment = new SearchTabSectionListFragment();
            searchTabSectionListFragment.enableSearch(true);
            // The z1 background is applied when the new search flag is off at call time, or always
            // for tab 254, even when that flag is on.
            if (!SearchParams.isNewSearchEnabled() || i == 254) {
                searchTabSectionListFragment.setBackgroundColor(ColorResources.ui_common_bg_z1_color);
            }
            return searchTabSectionListFragment;
        }
        // Tab 260 always ends here when image search is enabled. The other tail tabs reach it only
        // when section lists are off. It requests 80 results through "search_size" and sets a
        // dedicated empty-result tip.
        if (SearchParams.isImageSearchEnabled()) {
            bundle.putInt("search_size", 80);
            SearchTabSectionListFragment imageSearchFragment = new SearchTabSectionListFragment();
            imageSearchFragment.enableSearch(true);
            imageSearchFragment.setEmptyTip(Doraemon.getContext().getString(StringResources.dt_search_image_empty_tip));
            return imageSearchFragment;
        }
        // Final fallback when neither section lists nor image search apply: a plain section list
        // without enableSearch.
        return new SearchTabSectionListFragment();
    }

    /**
     * The three apply methods behave the same way. They forward the page's flag to the container's
     * current holder only when the class-load value of sNewSearchEnabled is true and a holder is
     * set; otherwise the callback does nothing.
     */
    public static void applyContactBgAndDivider(SearchContainerFragment searchContainerFragment, boolean z) {
        if (sNewSearchEnabled && searchContainerFragment.getFilterHolder() != null) {
            searchContainerFragment.getFilterHolder().setBgAndDivider(z);
        }
    }

    public static void applyGroupBgAndDivider(SearchContainerFragment searchContainerFragment, boolean z) {
        if (sNewSearchEnabled && searchContainerFragment.getFilterHolder() != null) {
            searchContainerFragment.getFilterHolder().setBgAndDivider(z);
        }
    }

    public static void applyMsgBgAndDivider(SearchContainerFragment searchContainerFragment, boolean z) {
        if (sNewSearchEnabled && searchContainerFragment.getFilterHolder() != null) {
            searchContainerFragment.getFilterHolder().setBgAndDivider(z);
        }
    }
}
