/*
 * Builds the home tab bar data for a realm from a realm app org model and pushes it into a bound
 * tab container, optionally appending tabs loaded by a separate common data center.
 * bindTabContainer must run before any load; it wires the common center's listener, which stores
 * common tabs per seat in commonTabApps and re-dispatches currentTabApps. loadAsync either
 * dispatches realm default data or calls loadRealmData, which builds tabs through a plain path or
 * the dock path loadRealmDockData and also dispatches default data unless the plain path already
 * finished synchronously. Each dispatch copies the tab list, appends that seat's common tabs and
 * hands a one-element set to the container. currentTabApps and defaultOpenId are shared state
 * overwritten by each load.
 */
package com.alibaba.android.rimet.tab.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.GaeaConfigKey;
import com.alibaba.android.dingtalk.config.base.constant.Module;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkim.base.util.ListUtils;
import com.alibaba.android.rimet.realm.RealmInterface;
import com.alibaba.android.rimet.realm.model.RealmAppGroupModel;
import com.alibaba.android.rimet.realm.model.RealmAppModel;
import com.alibaba.android.rimet.realm.model.RealmAppOrgModel;
import com.alibaba.android.rimet.realm.model.ShortcutBarAppExtModel;
import com.alibaba.android.rimet.realm.model.ShortcutBarAppTopTabModel;
import com.alibaba.android.rimet.tab.model.HomeTabAppsData;
import com.alibaba.android.rimet.tab.model.TabAppItemModel;
import com.alibaba.dingtalk.dingtalkframework.widget.config.ConfigNodeDataModel;
import com.alibaba.dingtalk.launcherbase.home.IHomeTabApp;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.FeatureSwitch;
import unnamed.Logger4;
import unnamed.I18nTextUtils;
import unnamed.ListUtils4;
import unnamed.HomeLayoutConfig;
import unnamed.HomeSwitchConfig;
import unnamed.TabContainer;

/**
 * 全局tab数据管理中心
 *
 */

public class RealmAppTabDataCenter implements ITabAppDataCenter {

    /**
     * Receiver of every dispatch; loadAsync returns early while it is null, but dispatchTabData
     * uses it without a check.
     */
    public TabContainer tabContainer;

    /**
     * Second data source whose per-seat results are merged in only while shouldMergeCommonData is
     * true.
     */
    public final CommonTabDataCenter commonDataCenter = new CommonTabDataCenter();
    /**
     * Common tab items per seat id, replaced wholesale on each non-empty common load; a HashSet,
     * so items equal to each other collapse to one.
     */
    public final Map<Long, Set<TabAppItemModel>> commonTabApps = new ConcurrentHashMap<>(1);

    /**
     * Last realm data built by loadRealmData; the common listener re-dispatches it when common
     * tabs arrive, and does nothing while it is still null.
     */
    public HomeTabAppsData currentTabApps;

    /**
     * Set from any quick start app marked defaultSelected; never cleared, so a later load with no
     * default keeps the previous value. The plain path stores the raw appId, the dock path the id
     * from buildAppId(appId, false).
     */
    public String defaultOpenId;

    /**
     * Stores the container on both centers and registers the listener that feeds commonTabApps.
     */
    public void bindTabContainer(TabContainer tabContainer){
        this.tabContainer = tabContainer;
        commonDataCenter.setTabContainer(tabContainer);

        commonDataCenter.setTabDataChangeListener(new TabDataChangeListener() {
            @Override
            public void onDataChanged(long seatId, HomeTabAppsData data) {
                // Checked at delivery time, so switching the config off drops results that arrive
                // later.
                if(!shouldMergeCommonData()) return;
                // An empty or null result leaves the seat's previous common tabs in place.
                if(data == null || ListUtils4.isEmpty(data.tabApps)){
                    Logger4.trace("realm", "", "RealmAppDataCenter load common data empty");
                    return;
                }
                Logger4.trace("realm", "", "common tab data "+data.tabApps.size());
                Set<TabAppItemModel> tabApps = new HashSet<>();
                tabApps.addAll(data.tabApps);
                commonTabApps.put(seatId, tabApps);
                // Re-dispatches with immediately set to false; common tabs are only ever sent
                // appended to realm data.
                if(currentTabApps != null){
                    dispatchTabData(seatId, currentTabApps, false, "trigger_init");
                }
            }
            @Override
            public void onException(String code, String message) {
                Logger4.trace("realm", "", "RealmAppDataCenter load common data exception, "+message);
            }
        });
    }

    @Override
    public void loadAsync(long loadForPositionId, String trigger) {
        if(tabContainer == null) return;
        if(shouldMergeCommonData()){
            commonDataCenter.loadAsync(loadForPositionId, trigger+"_realm");
        }
        // With realm data disabled, the default seat apps are dispatched directly and
        // currentTabApps is not touched.
        if(!HomeSwitchConfig.isRealmDataEnabled()) {
            dispatchTabData(loadForPositionId, HomeTabAppsData.getRealmDefaultTabSeatApps(loadForPositionId), true, trigger);
        }else{
            loadRealmData(loadForPositionId, trigger);
        }
    }

    @Override
    public void loadSync(long loadForPositionId, String trigger) {
        loadAsync(loadForPositionId, trigger);
        if(shouldMergeCommonData()){
            commonDataCenter.loadSync(loadForPositionId, trigger+"_realm");
        }
    }

    /**
     * No-op for multiple seats.
     */
    @Override
    public void loadAsync(List<Long> loadForPositionIds) {

    }

    /**
     * No-op; the callback is never invoked.
     */
    @Override
    public void update(long seatId, List<IHomeTabApp> tabApps, List<IHomeTabApp> unSelectedApps, List<IHomeTabApp> moreApps, ApiEventListener<Void> callback) {

    }

    /**
     * currentTabApps is reset to defaults first so the fallback dispatch and the common listener
     * have data even before the callback returns. loadCount acts as a flag marking that the plain
     * path has dispatched.
     */
    public final void loadRealmData(final long seatId, final String triggerType) {
        currentTabApps = HomeTabAppsData.getRealmDefaultTabSeatApps(seatId);
        final AtomicInteger loadCount = new AtomicInteger(0);
        RealmInterface.getInstance().loadRealmAppOrg(seatId, new ApiEventListener<RealmAppOrgModel>() {
            @Override
            public void onProgress(Object data, int progress) {
            }

            @Override
            public void onDataReceived(RealmAppOrgModel realmAppOrgModel) {
                // The dock path builds and dispatches on its own and never touches loadCount.
                if(FeatureSwitch.isV8Enabled() && FeatureSwitch.isRealmDockEnabled()){
                    loadRealmDockData(realmAppOrgModel, seatId, triggerType);
                } else {
                    List<TabAppItemModel> tabItems = new ArrayList<>();
                    if(realmAppOrgModel != null && realmAppOrgModel.quickStartAppList != null) {
                        for (RealmAppModel realmAppModel : realmAppOrgModel.quickStartAppList) {
                            if (realmAppModel == null) {
                                continue;
                            }
                            if (realmAppModel.defaultSelected) {
                                defaultOpenId = realmAppModel.appId;
                            }
                            List<TabAppItemModel> subTabApps = findSubTabApps(realmAppModel.appId, realmAppOrgModel);
                            // An app becomes a tab only if it is an inner app or has top sub tabs;
                            // other quick start apps are dropped in this path.
                            if (HomeLayoutConfig.isInnerApp(realmAppModel) || !ListUtils.isEmpty(subTabApps)) {
                                TabAppItemModel tabAppItemModel = new TabAppItemModel();
                                // The second argument tells buildAppId whether the app is a
                                // container of sub tabs.
                                tabAppItemModel.appId = HomeLayoutConfig.buildAppId(realmAppModel.appId, !ListUtils.isEmpty(subTabApps));
                                tabAppItemModel.seatType = "tab";
                                tabAppItemModel.openUrl = realmAppModel.actionUri;
                                // Every tab in this path gets order -1, leaving the list order as
                                // the quick start order.
                                tabAppItemModel.order = -1;
                                tabAppItemModel.title = realmAppModel.getName();
                                tabAppItemModel.appType = HomeLayoutConfig.isEappUrl(realmAppModel.actionUri) ? "eapp" : "h5";
                                tabAppItemModel.openType = "inner";
                                if (!ListUtils.isEmpty(subTabApps)) {
                                    tabAppItemModel.appType = "tab_container";
                                    tabAppItemModel.containerAppId = realmAppModel.appId;
                                    tabAppItemModel.subAppModels = subTabApps;
                                }
                                // In a cooperate realm, two fixed built ids are given dedicated
                                // container and cooperate app types.
                                if (HomeLayoutConfig.isCooperateRealm(HomeLayoutConfig.getCurrentRealmId())) {
                                    if (TextUtils.equals("realm_cooperate_container", tabAppItemModel.appId)) {
                                        tabAppItemModel.appType = "cooperate_container";
                                    } else if (TextUtils.equals("realm_cooperate_cooperate", tabAppItemModel.appId)) {
                                        tabAppItemModel.appType = "cooperate";
                                    }
                                }
                                tabItems.add(tabAppItemModel);
                            }
                        }
                    }
                    // Marks delivery so the fallback after the call is skipped when this callback
                    // ran synchronously; a later callback still dispatches its own data.
                    loadCount.getAndIncrement();
                    // Realm default seat apps plus the built items.
                    currentTabApps = buildTabAppsData(seatId, tabItems);
                    dispatchTabData(seatId, currentTabApps, true, triggerType);
                }
            }

            @Override
            public void onException(String s, String s1) {
                // Nothing is dispatched here, so the default data sent by the fallback stays in
                // effect.
                Logger4.trace("realm", "", "RealmAppDataCenter load failed, "+s1);
            }
        });
        // 回调未同步返回时，先下发默认数据
        if(loadCount.compareAndSet(0, 1)){
            // Sends the defaults set at the start of the method.
            dispatchTabData(seatId, currentTabApps, true, triggerType);
        }
    }

    /**
     * Builds quick start apps as "tab" seats and group apps as "more" seats into one list. Unlike
     * the plain path, the result starts from an empty HomeTabAppsData, not the realm defaults.
     */
    public final void loadRealmDockData(RealmAppOrgModel realmAppOrgModel, long seatId, String triggerType){
        Logger4.info("realm", "[V8]RealmAppDataCenter loadRealmAppDockData ");
        List<TabAppItemModel> tabItems = new ArrayList<TabAppItemModel>();
        if (realmAppOrgModel != null && !ListUtils.isEmpty(realmAppOrgModel.quickStartAppList)) {
            for (int i = 0; i < realmAppOrgModel.quickStartAppList.size(); i++) {
                RealmAppModel realmAppModel = realmAppOrgModel.quickStartAppList.get(i);
                if(realmAppModel == null) {
                    continue;
                }
                if (realmAppModel.defaultSelected) {
                    defaultOpenId = HomeLayoutConfig.buildAppId(realmAppModel.appId,false);
                }
                List<TabAppItemModel> subTabApps = findSubTabApps(realmAppModel.appId, realmAppOrgModel);
                // A quick start app with top sub tabs becomes a tab container; its icons are
                // copied down to each sub tab, and continue skips the web app handling below.
                if(!ListUtils.isEmpty(subTabApps)) {
                    TabAppItemModel tabAppItemModel = convertRealmApp(realmAppModel, "tab", i);
                    tabAppItemModel.appId = HomeLayoutConfig.buildAppId(realmAppModel.appId, !ListUtils.isEmpty(subTabApps));
                    tabAppItemModel.appType = "tab_container";
                    tabAppItemModel.containerAppId = realmAppModel.appId;
                    applyIconsToSubApps(tabAppItemModel, subTabApps);
                    tabAppItemModel.subAppModels = subTabApps;
                    if(HomeLayoutConfig.isCooperateRealm(HomeLayoutConfig.getCurrentRealmId()) && TextUtils.equals("realm_cooperate_container", tabAppItemModel.appId)){
                        tabAppItemModel.appType = "cooperate_container";
                    }
                    tabItems.add(tabAppItemModel);
                    continue;
                }
                // Web apps other than the placeholder are built fresh by convertRealmApp; all
                // others go through getOrCreateTabItem, which may reuse a known item.
                if(HomeLayoutConfig.isWebApp(realmAppModel)
                        && !isPlaceholderApp(realmAppModel)){
                    if(HomeLayoutConfig.isWebApp(realmAppModel)) {
                        TabAppItemModel tabAppItemModel = convertRealmApp(realmAppModel, "tab", i);
                        tabAppItemModel.appId = HomeLayoutConfig.buildAppId(realmAppModel.appId, false);
                        if(TextUtils.equals("realm_cooperate_cooperate", tabAppItemModel.appId)){
                            tabAppItemModel.appType = "cooperate";
                        }
                        tabItems.add(tabAppItemModel);
                    }
                } else {
                    tabItems.add(getOrCreateTabItem(realmAppModel, "tab", i));
                }
            }
        }
        // Running offset so "more" orders continue across groups: groups of sizes 3 and 2 get
        // orders 0 to 2 and 3 to 4. It adds each group's full size, so null entries leave gaps.
        int count = 0;
        if (realmAppOrgModel != null && !ListUtils.isEmpty(realmAppOrgModel.appGroupModelList)) {
            for (int i = 0; i < realmAppOrgModel.appGroupModelList.size(); i++) {
                RealmAppGroupModel realmAppGroupModel = realmAppOrgModel.appGroupModelList.get(i);
                if(realmAppGroupModel == null) {
                    continue;
                }
                String groupName = realmAppGroupModel.groupName;
                if(!ListUtils.isEmpty(realmAppGroupModel.appModels)){
                    for (int j = 0; j < realmAppGroupModel.appModels.size(); j++) {
                        RealmAppModel realmAppModel = realmAppGroupModel.appModels.get(j);
                        if (realmAppModel == null) {
                            continue;
                        }
                        if(HomeLayoutConfig.isWebApp(realmAppModel)
                                && !isPlaceholderApp(realmAppModel)) {
                            TabAppItemModel tabAppItemModel = convertRealmApp(realmAppModel, "more", j+count);
                            tabAppItemModel.appId = HomeLayoutConfig.buildAppId(realmAppModel.appId, false);
                            // For "more" items containerAppId holds the group name instead of an
                            // app id.
                            tabAppItemModel.containerAppId = groupName;
                            tabItems.add(tabAppItemModel);
                        }else{
                            TabAppItemModel tabAppItemModel = getOrCreateTabItem(realmAppModel, "more", j+count);
                            tabAppItemModel.containerAppId = groupName;
                            tabItems.add(tabAppItemModel);
                        }
                    }
                    count += realmAppGroupModel.appModels.size();
                }
            }
        }
        currentTabApps = new HomeTabAppsData(seatId, "");
        currentTabApps.addAll(tabItems);
        // Dispatched immediately; this is the dock path's only dispatch.
        dispatchTabData(seatId, currentTabApps, true, triggerType);
    }

    /**
     * 将快捷应用进行下实例化
     */
    public final TabAppItemModel convertRealmApp(RealmAppModel app, String seatType, int order){
        // appId is left unset; callers assign it from buildAppId.
        TabAppItemModel tabAppItemModel = new TabAppItemModel();
        tabAppItemModel.seatType = seatType;
        tabAppItemModel.openUrl = app.actionUri;
        tabAppItemModel.order = order;
        tabAppItemModel.title = app.getName();

        tabAppItemModel.appType = HomeLayoutConfig.isEappUrl(app.actionUri) ?
                "eapp" : "h5_realm";
        tabAppItemModel.openType = HomeLayoutConfig.isInnerApp(app) ?
                "inner" : "outer";

        // Both languages start from getName and are overridden only by non-empty "zh" and "en_US"
        // entries; with i18nName holding only "zh", "en" stays getName.
        tabAppItemModel.i18nName = new HashMap<String, String>();
        tabAppItemModel.i18nName.put("zh", app.getName());
        tabAppItemModel.i18nName.put("en", app.getName());
        if(app.i18nName != null && app.i18nName.containsKey("zh") && !TextUtils.isEmpty(app.i18nName.get("zh"))){
            tabAppItemModel.i18nName.put("zh", app.i18nName.get("zh"));
        }
        if(app.i18nName != null && app.i18nName.containsKey("en_US") && !TextUtils.isEmpty(app.i18nName.get("en_US"))){
            tabAppItemModel.i18nName.put("en", app.i18nName.get("en_US"));
        }

        tabAppItemModel.iconMediaId = app.iconMediaId;
        tabAppItemModel.iconfontStringName = app.iconfont;
        tabAppItemModel.activeIconMediaId = app.iconSelectedMediaId;
        tabAppItemModel.activeIconfontStringName = app.selectedIconfont;
        tabAppItemModel.selectedStyle = app.selectedStyle;
        tabAppItemModel.unSelectedStyle = app.unselectedStyle;
        // Falls back to iconUrl when no icon media id is set.
        if(TextUtils.isEmpty(tabAppItemModel.iconMediaId)){
            tabAppItemModel.iconMediaId = app.iconUrl;
        }
        return tabAppItemModel;
    }

    /**
     * Looks up an existing item by the non-container built id; a found item is changed in place
     * and keeps its own appId, type and URL, while a new one uses the raw appId and type
     * "realmNative".
     */
    public final TabAppItemModel getOrCreateTabItem(RealmAppModel app, String seatType, int order){
        TabAppItemModel tabAppItemModel = HomeTabAppsData.getTabItemById(HomeLayoutConfig.buildAppId(app.appId,false));
        if(tabAppItemModel == null){
            tabAppItemModel = new TabAppItemModel();
            tabAppItemModel.appId = app.appId;
            tabAppItemModel.appType = ("realmNative");
            tabAppItemModel.openUrl = app.actionUri;
        }
        tabAppItemModel.seatType = seatType;
        tabAppItemModel.order = order;
        tabAppItemModel.iconMediaId = app.iconMediaId;
        tabAppItemModel.i18nName = new HashMap<String, String>();
        tabAppItemModel.i18nName.put("zh", app.getName());
        tabAppItemModel.i18nName.put("en", app.getName());
        if(app.i18nName != null && app.i18nName.containsKey("zh") && !TextUtils.isEmpty(app.i18nName.get("zh"))){
            tabAppItemModel.i18nName.put("zh", app.i18nName.get("zh"));
        }
        if(app.i18nName != null && app.i18nName.containsKey("en_US") && !TextUtils.isEmpty(app.i18nName.get("en_US"))){
            tabAppItemModel.i18nName.put("en", app.i18nName.get("en_US"));
        }

        tabAppItemModel.iconMediaId = app.iconMediaId;
        tabAppItemModel.iconfontStringName = app.iconfont;
        tabAppItemModel.activeIconMediaId = app.iconSelectedMediaId;
        tabAppItemModel.activeIconfontStringName = app.selectedIconfont;
        tabAppItemModel.selectedStyle = app.selectedStyle;
        tabAppItemModel.unSelectedStyle = app.unselectedStyle;
        if(TextUtils.isEmpty(tabAppItemModel.iconMediaId)){
            tabAppItemModel.iconMediaId = app.iconUrl;
        }
        return tabAppItemModel;
    }

    /**
     * Overwrites each sub tab's normal and active icons with the container's, including when those
     * are null.
     */
    public final void applyIconsToSubApps(TabAppItemModel container, List<TabAppItemModel> subTabApps){
        if(ListUtils.isEmpty(subTabApps)
                || container == null){
            return;
        }
        for(TabAppItemModel tabItem : subTabApps){
            if (tabItem == null) {
                continue;
            }
            tabItem.iconMediaId = container.iconMediaId;
            tabItem.iconfontStringName = container.iconfontStringName;
            tabItem.activeIconfontStringName = container.activeIconfontStringName;
            tabItem.activeIconMediaId = container.activeIconMediaId;
        }
    }

    /**
     * True only for the fixed placeholder id.
     */
    public final boolean isPlaceholderApp(RealmAppModel app){
        return app != null && TextUtils.equals(app.appId, "$3$11$$");
    }

    /**
     * Returns null when the top tab switch is off, appId is empty or there are no app extensions.
     * The first extension whose parentAppInfoId matches wins, even if its top tab list yields
     * null.
     */
    @Nullable
    public final List<TabAppItemModel> findSubTabApps(String appId, @NonNull RealmAppOrgModel data){
        if(!FeatureSwitch.isRealmTopTabEnabled()
                || TextUtils.isEmpty(appId)
                || ListUtils.isEmpty(data.appExtList)){
            return null;
        }

        for(ShortcutBarAppExtModel appExtModel : data.appExtList){
            if(appExtModel == null){
                continue;
            }
            if(TextUtils.equals(appExtModel.parentAppInfoId, appId)){
                return convertTopTabs(appExtModel.topTabList, appId);
            }
        }
        return null;
    }

    /**
     * Returns null for an empty list; otherwise one item per non-null top tab, in list order.
     */
    public final List<TabAppItemModel> convertTopTabs(List<ShortcutBarAppTopTabModel> topTabs, @NonNull String appId) {
        if(ListUtils.isEmpty(topTabs)){
            return null;
        }
        List<TabAppItemModel> tabItems = new ArrayList<>();
        for(int i = 0; i < topTabs.size(); i++){
            ShortcutBarAppTopTabModel model = topTabs.get(i);
            if(model == null){
                continue;
            }
            TabAppItemModel tabAppItemModel = new TabAppItemModel();

            if(model.title != null){
                // The title map is serialized to JSON for localization, and its "default" entry is
                // used when no localized text comes back.
                String titleJson = JSON.toJSONString(model.title);
                String temp = I18nTextUtils.getLocalizedText(titleJson);
                if(TextUtils.isEmpty(temp)){
                    temp = model.title.get("default");
                }
                tabAppItemModel.title = temp;
            }
            tabAppItemModel.i18nTitle = model.title;
            tabAppItemModel.openUrl = model.url;
            tabAppItemModel.appId = model.appInfoId;
            // Type 2 maps to "eapp", any other value to "h5_realm".
            tabAppItemModel.appType = (model.appType.intValue() == 2) ? "eapp" : "h5_realm";
            // In a cooperate realm the id is rebuilt and one fixed id gets the "cooperate" type.
            if(HomeLayoutConfig.isCooperateRealm(HomeLayoutConfig.getCurrentRealmId())){
                tabAppItemModel.appId = HomeLayoutConfig.buildAppId(model.appInfoId,false);
                tabAppItemModel.appType = "realm_cooperate_cooperate".equals(tabAppItemModel.appId) ? "cooperate" : tabAppItemModel.appType;
            }
            tabAppItemModel.openType = "inner";
            // Built with true so it matches the container's appId produced by the callers for the
            // same parent.
            tabAppItemModel.containerAppId = HomeLayoutConfig.buildAppId(appId,true);
            tabAppItemModel.i18nName = model.title;
            // Order is the index in the source list, so skipped nulls leave gaps.
            tabAppItemModel.order = i;

            tabItems.add(tabAppItemModel);
        }
        return tabItems;
    }

    /**
     * Merging needs the append flag on (default false) and the module disable flag explicitly
     * false (default true).
     */
    public final boolean shouldMergeCommonData(){
        return GaeaConfigInterface.getInstance().getBoolean(GaeaConfigKey.REALM_TAB_APPEND_COMMON_DATA_ENABLE, false)
                && !GaeaConfigInterface.getInstance().getModuleBoolean(Module.GENERAL.getValue(), "disable_merge_common_home_tab_data_android", true, true);
    }

    /**
     * Realm defaults first, then the given items.
     */
    public final HomeTabAppsData buildTabAppsData(long seatId, Collection<TabAppItemModel> tabItems){
        HomeTabAppsData result = HomeTabAppsData.getRealmDefaultTabSeatApps(seatId);
        result.addAll(tabItems);
        return result;
    }

    /**
     * Copies data's tab list into a new object so later changes to currentTabApps' list do not
     * alter what was sent; the items themselves are shared.
     */
    public void dispatchTabData(final long seatId, @NonNull HomeTabAppsData data, boolean immediately, String triggerType){
        Set<TabAppItemModel> commonTabs = commonTabApps.get(seatId);
        HomeTabAppsData tabAppsData;
        if(data.tabApps != null) {
            tabAppsData = new HomeTabAppsData(seatId, "");
            tabAppsData.tabApps = new ArrayList<TabAppItemModel>(data.tabApps);
            // defaultOpenId and trigger are attached only when the feature is on and data has a
            // tab list.
            if(FeatureSwitch.isDefaultOpenIdEnabled()){
                tabAppsData.defaultOpenId = defaultOpenId;
                tabAppsData.trigger = triggerType;
            }
        }else{
            // A null tab list is replaced by the realm defaults for the seat.
            tabAppsData = HomeTabAppsData.getRealmDefaultTabSeatApps(seatId);
        }
        // Common tabs for the seat, if any were loaded, are appended after the realm tabs.
        tabAppsData.addAll(commonTabs);
        // The container receives a one-element set holding this seat's data.
        Set<ConfigNodeDataModel> source = new HashSet<>();
        source.add(tabAppsData);
        tabContainer.updateData(source, immediately);
    }

    public String getDefaultOpenId() {
        return defaultOpenId;
    }
}
