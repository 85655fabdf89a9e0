package com.alibaba.android.rimet.biz.home.v2.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.alimei.mail.fragment.CMailMainFragment;
import com.alibaba.android.calendar.manager.island.CalendarEfficiencyIslandManager;
import com.alibaba.android.calendar.enumeration.EnumCalendarMode;
import com.alibaba.android.calendar.fragment.ScheduleFragmentContractV2;
import com.alibaba.android.calendar.fragment.ScheduleFragmentImplV2;
import com.alibaba.android.dingtalk.odyssey.base.BaseOdysseyBottomBar;
import com.alibaba.android.dingtalk.odyssey.base.BaseOdysseyFragment;
import com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.widgets.header.AbsXBaseHomeHeader;
import com.alibaba.android.dingtalkbase.widgets.header.BaseXHomeHeader;
import com.alibaba.android.dingtalkbase.widgets.header.model.HomeHeaderViewModel;
import com.alibaba.android.dingtalkim.session.SessionFragmentImplV7;
import com.alibaba.android.oa.fragment.OAFragment;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.biz.home.guide.FernSplashActivity;
import com.alibaba.android.rimet.biz.home.v2.widget.header.XHomeHeaderContact;
import com.alibaba.android.rimet.biz.home.v2.widget.header.XHomeHeaderIM;
import com.alibaba.android.rimet.biz.home.v2.widget.header.XHomeHeaderMine;
import com.alibaba.android.rimet.biz.home.v2.widget.header.XHomeMeetingHeader;
import com.alibaba.android.user.settings.dingtalkx.biz.plugin.standard.my.MyFragment;
import com.alibaba.android.rimet.tab.data.RealmAppTabDataCenter;
import com.alibaba.android.rimet.tab.model.HomeTabAppsData;
import com.alibaba.android.rimet.tab.model.TabAppItemModel;
import com.alibaba.android.rimet.tab.widgetv2.HomeAppContainerView;
import com.alibaba.android.rimet.tab.widgetv2.OnTabAppClickListener;
import com.alibaba.android.rimet.tab.widgetv2.custom.views.FernTabSeatAppView;
import com.alibaba.android.rimet.tab.widgetv2.home.FernHomeLayout;
import com.alibaba.android.rimet.tab.widgetv2.home.HomeMoreBottomSheet;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.user.contact.homepage.v3.ContactXFragment;
import com.alibaba.android.user.contact.utils.UserUtils;
import com.alibaba.android.user.login.v3.LoginByMultiFactorActivity;
import com.alibaba.android.user.pwd.FillInfoPanel;
import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.PluginCacheType;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.dingtalkframework.widget.config.ConfigNodeDataModel;
import com.alibaba.dingtalk.dingtalkframework.impl.plugin.PluginRegistry;
import com.alibaba.dingtalk.launcherbase.home.IHomeDrawerProvider;
import com.alibaba.dingtalk.launcherbase.home.IHomeStatusListener;
import com.alibaba.android.dingtalkbase.widgets.views.drawerlayout.DtDrawerLayout;
import com.alibaba.dingtalk.launcherbase.home.IHomeTabApp;
import com.alibaba.odyssey.fragment.IFeedHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppContextHolder2;
import unnamed.HomeAppTabView;
import unnamed.HomeTabApp;
import unnamed.HomeTabAppBase;
import unnamed.SearchTaskDispatcher;
import unnamed.TabContainer;
import com.alibaba.android.teleconf.home.ui.ConfHomeEmbeddedFragment;

/**
 * The launcher's home screen: the header of the selected tab over its page, above the home tab bar, whose seats
 * hold the first apps and whose "more" sheet holds the rest. Each tab app is made from its config
 * by the plugin the registry holds for its type ("home_" + appType + "_tabApp"); each built-in tab
 * shows the main screen of one part of the app. The screen is the sliding home layout: its entry
 * beside the tab bar slides the AI feed in from the left over the apps, with the feed's own bottom
 * bar, and the current app's button there slides it back. The apps that the realm of the user's
 * organisation gives its seat join the built-in tabs.
 */
public class HomeActivityV2 extends DingtalkBaseActivity implements IHomeStatusListener, IHomeDrawerProvider, TabContainer {
    private static final int[] TAB_IDS = {R.id.home_tab_conversation, R.id.home_tab_calendar, R.id.home_tab_mail,
            R.id.home_tab_meeting, R.id.home_tab_minutes, R.id.home_tab_contact, R.id.home_tab_me, R.id.home_tab_odyssey, R.id.home_tab_work};
    private static final int[] TAB_TITLES = {R.string.home_tab_conversation, R.string.home_tab_calendar, R.string.home_tab_mail,
            R.string.home_tab_meeting, R.string.home_tab_minutes, R.string.home_tab_contact, R.string.home_tab_me, R.string.home_tab_odyssey, R.string.home_tab_work};
    /** The tab apps' ids; the switch-tab address names a tab by them (to_app=...). */
    public static final String[] TAB_APP_IDS = {"im_im", "calendar_calendar", "mail_mail", "conference_conference",
            "flashminutes_flashminutes", "contact_contact", "mine_mine", "odyssey_odyssey", "oa_oa"};

    private final List<HomeTabAppBase> mTabApps = new ArrayList<>();
    private HomeAppTabView mAppTab;
    private FernTabSeatAppView mTabBar;
    private HomeAppContainerView mContent;
    private FernHomeLayout mHomeLayout;
    private FrameLayout mFeedPage;
    private FrameLayout mFeedTabBar;
    private BaseOdysseyFragment mFeed;
    private ViewGroup mHeaderBox;
    private AbsXBaseHomeHeader mHeader;
    private boolean mTabSwitchEnabled = true;
    private int mCurrentTab = -1;
    private BroadcastReceiver mOrgChangeReceiver;

    @Override
    public int getRootContentViewLayoutRes() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With nobody signed in, the start is the sign-in screen; signing in comes back here.
        if (!AppContextHolder2.getInstance().getAccountInfo().isLogin()) {
            startActivity(new Intent(this, LoginByMultiFactorActivity.class));
            finish();
            return;
        }
        // the island loads the signed-in user's events now, so its reminders are theirs, not those of one signed in before
        CalendarEfficiencyIslandManager.getInstance().loadEventsRunnable.run();
        setContentView(R.layout.activity_home_v2);
        mHomeLayout = findViewById(R.id.home_layout);
        mHomeLayout.setHomePageStatusInterface(this);
        mContent = findViewById(R.id.app_container_layout);
        mTabBar = findViewById(R.id.home_tab_bar);
        mHeaderBox = findViewById(R.id.home_header);
        HomeMoreBottomSheet moreSheet = findViewById(R.id.home_more_sheet);
        for (int i = 0; i < TAB_IDS.length; i++) {
            mTabApps.add(createTabApp(builtInTabConfig(i)));
            indexTab(i);
        }
        mAppTab = new HomeAppTabView(mTabBar);
        mAppTab.setView(mTabBar);
        mAppTab.setMoreSheet(moreSheet);
        mAppTab.init(this, mContent, null);
        mAppTab.setOnAppClickListener(new OnTabAppClickListener() {
            @Override
            public void onClick(String appId) {
                switchTab(indexOfApp(appId));
            }

            @Override
            public void onDoubleClick(String appId) {
                switchTab(indexOfApp(appId));
            }

            @Override
            public void onLongPress(String appId) {
            }
        });
        mAppTab.refresh(null, new ArrayList<>(mTabApps));
        RealmAppTabDataCenter tabData = new RealmAppTabDataCenter();
        tabData.bindTabContainer(this);
        tabData.loadAsync(ContactInterface.getInstance().getCurrentOrgId(), "init");
        // another organisation picked: its realm's apps take the realm seats
        LocalBroadcastManager.getInstance(this).registerReceiver(mOrgChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                tabData.loadAsync(ContactInterface.getInstance().getCurrentOrgId(), "org_change");
            }
        }, new IntentFilter("action_key_select_org_id_change"));
        int requested = indexOfApp(requestedApp(getIntent()));
        switchTab(requested >= 0 ? requested : 0);
        if (savedInstanceState == null && FernSplashActivity.shouldShowGuide()) {
            FernSplashActivity.start(this);
        }
        if (savedInstanceState == null && UserUtils.isNeedFillPwd()) {
            FillInfoPanel.newInstance(this, false);
        }
    }

    /** The screen's side drawer, into which the chat tab puts its category panel. */
    @Override
    public DtDrawerLayout getDrawerLayout() {
        return findViewById(R.id.home_drawer);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int requested = indexOfApp(requestedApp(intent));
        if (requested >= 0) {
            switchTab(requested);
        }
    }

    @Override
    public void onBackPressed() {
        if (mAppTab != null && mAppTab.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mOrgChangeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mOrgChangeReceiver);
        }
        if (mAppTab != null) {
            mAppTab.onDestroy();
        }
        if (mHeader != null) {
            mHeader.release();
        }
        super.onDestroy();
    }

    /** The app that a switch-tab address (dingtalk://dingtalkclient/action/switchtab?to_app=...) asks for. */
    private static String requestedApp(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        return data == null || !data.isHierarchical() ? null : data.getQueryParameter("to_app");
    }

    private int indexOfApp(String appId) {
        for (int i = 0; i < mTabApps.size(); i++) {
            if (TextUtils.equals(mTabApps.get(i).getAppId(), appId)) {
                return i;
            }
        }
        return -1;
    }

    /** Puts a built-in tab in the search index, among the apps (search tab 210); it opens the tab. */
    private void indexTab(int index) {
        Map<String, String> entry = new HashMap<>();
        entry.put("id", "home_tab_" + TAB_APP_IDS[index]);
        entry.put("tab", "210");
        entry.put("title", getString(TAB_TITLES[index]));
        entry.put("subtitle", getString(R.string.home_search_app_subtitle));
        entry.put("url", SWITCH_TAB_URL + TAB_APP_IDS[index]);
        SearchTaskDispatcher.index(entry);
    }

    /** The feed page's tag: its cards look their page up by it (their parent page id). */
    private static final String FEED_PAGE_TAG = "home_odyssey";

    /** The address that switches the home screen to an app (by its id). */
    public static final String SWITCH_TAB_URL = "dingtalk://dingtalkclient/action/switchtab?to_app=";

    public void setTabSwitchEnabled(boolean enabled) {
        mTabSwitchEnabled = enabled;
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public List<HomeTabAppBase> getTabApps() {
        return mTabApps;
    }

    private RawConfig builtInTabConfig(int index) {
        String title = getString(TAB_TITLES[index]);
        Map<String, Object> slots = new HashMap<>();
        slots.put("appId", TAB_APP_IDS[index]);
        slots.put("appType", "native");
        slots.put("title", title);
        slots.put("iconFont", title.substring(0, 1));
        slots.put("seatType", "tab");
        slots.put("order", index);
        slots.put("tabId", TAB_IDS[index]);
        return new RawConfig("home_native_tabApp", slots);
    }

    /** The seat's tab apps (its organisation's realm apps) follow the built-in tabs, each made by its type's plugin. */
    @Override
    public void updateData(Set<ConfigNodeDataModel> data, boolean immediately) {
        String currentAppId = mCurrentTab >= TAB_IDS.length ? mTabApps.get(mCurrentTab).getAppId() : null;
        mTabApps.subList(TAB_IDS.length, mTabApps.size()).clear();
        for (ConfigNodeDataModel node : data) {
            List<TabAppItemModel> items = node instanceof HomeTabAppsData ? ((HomeTabAppsData) node).tabApps : null;
            for (int i = 0; items != null && i < items.size(); i++) {
                HomeTabAppBase app = createTabApp(tabAppConfig(items.get(i)));
                if (app != null && app.isValid() && indexOfApp(app.getAppId()) < 0) {
                    mTabApps.add(app);
                }
            }
        }
        mAppTab.refresh(null, new ArrayList<>(mTabApps));
        if (currentAppId != null) {
            int index = indexOfApp(currentAppId);
            mCurrentTab = -1;
            switchTab(index >= 0 ? index : 0);
        }
    }

    private static RawConfig tabAppConfig(TabAppItemModel item) {
        Map<String, Object> slots = new HashMap<>();
        slots.put("appId", item.appId);
        slots.put("appType", item.appType);
        slots.put("title", item.title);
        slots.put("seatType", item.seatType);
        slots.put("order", item.order);
        slots.put("openUrl", item.openUrl);
        slots.put("openType", item.openType);
        slots.put("containerAppId", item.containerAppId);
        slots.put("iconFont", item.iconfontStringName);
        slots.put("activeIconFont", item.activeIconfontStringName);
        slots.put("iconMediaId", item.iconMediaId);
        slots.put("activeIconMediaId", item.activeIconMediaId);
        return new RawConfig("home_" + item.appType + "_tabApp", slots);
    }

    /** The tab app of a config, made by the registry's plugin for its type; null when none is registered. */
    public static HomeTabAppBase createTabApp(RawConfig config) {
        Object appType = config == null ? null : config.get("appType");
        HomeTabAppBase app = PluginRegistry.getInstance().getPlugin("home_" + appType + "_tabApp", HomeTabAppBase.class);
        if (app != null) {
            app.setRawConfig(config);
        }
        return app;
    }

    public void switchTab(int index) {
        if (index < 0 || index >= mTabApps.size() || index == mCurrentTab || (!mTabSwitchEnabled && mCurrentTab >= 0)) {
            return;
        }
        mCurrentTab = index;
        HomeTabAppBase app = mTabApps.get(index);
        mAppTab.selectApp(app.getAppId(), true);
        showHeader(createTabHeader(index < TAB_IDS.length ? TAB_IDS[index] : 0, app.getTitle()));
        mHomeLayout.setCurrentApp(app);
        Fragment fragment = app.createFragment(app.getUrlWithTabParams(), this);
        View empty = findViewById(R.id.home_tab_empty);
        empty.setVisibility(fragment == null ? View.VISIBLE : View.GONE);
        if (fragment == null) {
            ((TextView) empty).setText(app.getTitle());
            Fragment shown = getSupportFragmentManager().findFragmentById(R.id.home_content);
            if (shown != null) {
                getSupportFragmentManager().beginTransaction().remove(shown).commitNowAllowingStateLoss();
            }
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.home_content, fragment, fragment instanceof BaseOdysseyFragment ? FEED_PAGE_TAG : null)
                .commitNowAllowingStateLoss();
    }

    @Override
    public void onOdysseyContainerInit(FrameLayout pageContainer) {
        mFeedPage = pageContainer;
    }

    @Override
    public void onOdysseyTabContainerInit(FrameLayout tabContainer) {
        mFeedTabBar = tabContainer;
    }

    /** The feed page is made when it first slides in, with its bottom bar in the layout's tab container. */
    @Override
    public void onSwitchProgress(int page, float progress) {
        if (mFeed != null || mFeedPage == null || isFinishing()) {
            return;
        }
        mFeed = OdysseyInterface.getInstance().getFragment();
        if (mFeed == null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.home_page_layout, mFeed, FEED_PAGE_TAG).commitNowAllowingStateLoss();
        if (mFeedTabBar != null) {
            BaseOdysseyBottomBar bar = OdysseyInterface.getInstance().createBottomBar(this);
            if (bar != null) {
                mFeedTabBar.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            mFeed.attachBottomBar(mFeedTabBar, bar);
        }
    }

    /** The feed counts as shown only while its page is slid in (1); back on the apps (0) it is hidden. */
    @Override
    public void onHomePageChanged(int page) {
        if (mFeed == null || isFinishing()) {
            return;
        }
        if (page == 1) {
            getSupportFragmentManager().beginTransaction().show(mFeed).commitNowAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().hide(mFeed).commitNowAllowingStateLoss();
        }
    }

    @Override
    public String getOdysseyCurrentTheme() {
        return mFeed instanceof IFeedHost ? ((IFeedHost) mFeed).getThemeMode() : null;
    }

    /** The sliding home layout: the apps, and the feed page that slides in over them. */
    public FernHomeLayout getHomeLayout() {
        return mHomeLayout;
    }

    public AbsXBaseHomeHeader getHeader() {
        return mHeader;
    }

    private void showHeader(AbsXBaseHomeHeader header) {
        if (mHeader != null) {
            mHeader.release();
        }
        mHeaderBox.removeAllViews();
        mHeader = header;
        if (header != null) {
            mHeaderBox.addView(header, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * The header of a tab: the chat tab's (avatar, title, search and its buttons), the contacts
     * tab's (the organisation switcher), the meetings tab's and the Me tab's own header, none for the mail, feed and work tabs, whose pages bring their own,
     * and for the other tabs the home header with the tab's title.
     */
    protected AbsXBaseHomeHeader createTabHeader(int tabId, String title) {
        if (tabId == R.id.home_tab_mail || tabId == R.id.home_tab_odyssey || tabId == R.id.home_tab_work) {
            return null;
        }
        if (tabId == R.id.home_tab_meeting) {
            return new XHomeMeetingHeader(this);
        }
        if (tabId == R.id.home_tab_me) {
            return new XHomeHeaderMine(this);
        }
        if (tabId == R.id.home_tab_contact) {
            return new XHomeHeaderContact(this);
        }
        BaseXHomeHeader header = tabId == R.id.home_tab_conversation ? new XHomeHeaderIM(this) : new BaseXHomeHeader(this);
        header.setViewModel(HomeHeaderViewModel.newBuilder().setTitle(title).setShowTitle(true).build());
        if (tabId == R.id.home_tab_calendar) {
            header.getViewModel().setAvatarClickListener(v -> chooseCalendarMode());
        }
        return header;
    }

    /** A tap on the calendar tab's title offers the schedule's modes; the one picked is shown. */
    private void chooseCalendarMode() {
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.home_content);
        if (!(shown instanceof ScheduleFragmentImplV2) || ((ScheduleFragmentImplV2) shown).contractView == null) {
            return;
        }
        ScheduleFragmentContractV2.View schedule = ((ScheduleFragmentImplV2) shown).contractView;
        new AlertDialog.Builder(this)
                .setItems(R.array.calendar_modes, (dialog, which) -> schedule.updateCalendarMode(EnumCalendarMode.values()[which]))
                .show();
    }

    /**
     * The main screen of a tab, or null while its part has none.
     */
    protected Fragment createTabFragment(int tabId) {
        if (tabId == R.id.home_tab_conversation) {
            return new SessionFragmentImplV7();
        }
        if (tabId == R.id.home_tab_contact) {
            return new ContactXFragment();
        }
        if (tabId == R.id.home_tab_calendar) {
            return new ScheduleFragmentImplV2();
        }
        if (tabId == R.id.home_tab_meeting) {
            return new ConfHomeEmbeddedFragment();
        }
        if (tabId == R.id.home_tab_mail) {
            return new CMailMainFragment();
        }
        if (tabId == R.id.home_tab_odyssey) {
            return OdysseyInterface.getInstance().getFragment();
        }
        if (tabId == R.id.home_tab_me) {
            return new MyFragment();
        }
        if (tabId == R.id.home_tab_work) {
            return new OAFragment();
        }
        if (tabId == R.id.home_tab_minutes) {
            HomeTabAppBase app = PluginRegistry.getInstance().getPlugin("home_flashminutes_tabApp", HomeTabAppBase.class);
            if (app instanceof HomeTabApp) {
                // the shared tab app keeps its page: this host gets a new one
                ((HomeTabApp) app).destroyContent();
            }
            return app == null ? null : app.createFragment(null, this);
        }
        return null;
    }

    /**
     * A built-in tab: its id, title and glyph are given in its config; its page is the host's
     * {@link #createTabFragment(int)} for the tab id of its config.
     */
    @RegisterPlugin(value = "home_native_tabApp", cacheType = PluginCacheType.NO_CACHE)
    public static class BuiltInTabApp extends HomeTabAppBase {
        @Override
        public Fragment createFragment(String url, Object arg) {
            Integer tabId = getRawConfig() == null ? null : getRawConfig().getInt("tabId", this);
            return arg instanceof HomeActivityV2 && tabId != null ? ((HomeActivityV2) arg).createTabFragment(tabId) : null;
        }
    }
}
