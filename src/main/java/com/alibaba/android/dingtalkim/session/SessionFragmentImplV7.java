package com.alibaba.android.dingtalkim.session;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalkbase.event.EventCenterAPI;
import com.alibaba.android.dingtalkbase.performance.preload.AsyncViewPreLoader;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.RecyclerTabLayout;
import com.alibaba.android.dingtalkbase.widgets.views.drawerlayout.DtDrawerLayout;
import com.alibaba.android.dingtalkbase.widgets.views.drawerlayout.IDtDrawer;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkim.base.fragments.EmptyViewResourceInitListener;
import com.alibaba.android.dingtalkim.base.fragments.SessionFragment;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.base.session.SessionListener;
import com.alibaba.android.dingtalkim.categoryv2.CategoryManagerFragment;
import com.alibaba.android.dingtalkim.categoryv2.CategorySettingFullScreenDialogFragment;
import com.alibaba.android.dingtalkim.categoryv3.ConvCategoryAdapter;
import com.alibaba.android.dingtalkim.categoryv3.ConvCategoryAnimationHelper;
import com.alibaba.android.dingtalkim.categoryv3.ConvCategoryHelper;
import com.alibaba.android.dingtalkim.categoryv3.ConvGroupItemClickListener;
import com.alibaba.android.dingtalkim.categoryv3.InterceptableConstraintLayout;
import com.alibaba.android.dingtalkim.session.header.ISessionHeaderManager;
import com.alibaba.android.dingtalkim.session.header.SessionHeaderHost;
import com.alibaba.android.dingtalkim.session.header.deploy.expert.VoiceRecordManager;
import com.alibaba.android.dingtalkim.session.plugin.HomeSessionPluginManager;
import com.alibaba.android.dingtalkim.session.v7.CategoryUnreadManager;
import com.alibaba.android.dingtalkim.session.v7.HomeMainLayoutHelper2;
import com.alibaba.android.dingtalkim.session.v7.IContentScrollingListener;
import com.alibaba.android.dingtalkim.session.v7.PageManager;
import com.alibaba.android.dingtalkim.session.v7.SessionRecycleViewPool;
import com.alibaba.android.dingtalkim.session.v7.TabManager;
import com.alibaba.android.dingtalkim.session.v7.adapter.SessionPagerAdapter;
import com.alibaba.android.dingtalkim.session.v7.data.AllDataLoadListener;
import com.alibaba.android.dingtalkim.session.v7.data.focus.FocusAddAndRemoveHelper;
import com.alibaba.android.dingtalkim.session.v7.holder.SessionTextItemHolder;
import com.alibaba.android.dingtalkim.session.v7.page.AllSessionPage;
import com.alibaba.android.dingtalkim.session.v7.page.SessionListPage;
import com.alibaba.android.dingtalkim.session.v7.view.NestedFrameLayout;
import com.alibaba.android.dingtalkim.session.v7.view.ObservableHorizontalScrollView;
import com.alibaba.android.dingtalkim.session.v7.view.SLinearLayout;
import com.alibaba.android.dingtalkim.session.v7.view.SessionHomeDropDownLayout;
import com.alibaba.android.dingtalkim.session.v7.view.TabLayoutAdapter;
import com.alibaba.android.dingtalkim.viewmodel.SessionViewModel;
import com.alibaba.android.dingtalkim.viewmodel.TempTabViewModel;
import com.alibaba.android.dingtalkui.dark.ThemeHelper;
import com.alibaba.android.dingtalkui.widget.segment.DtSegmentView;
import com.alibaba.android.dingtalkui.widget.segment.SegmentItem;
import com.alibaba.dingtalk.cmailbase.mail.MailInterface;
import com.alibaba.dingtalk.im.openservice.extensionpoint.EpSessionHeader;
import com.alibaba.dingtalk.im.openservice.extensionpoint.EpSessionListWatermark;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.dingtalk.launcherbase.home.IHomeDrawerProvider;
import com.alibaba.dingtalk.projection.FocusInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.DeviceStatusService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.category.CategoryObject;
import com.alibaba.wukong.im.conversation.SubDomain;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.dingtalk.mars.comm.PlatformComm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import unnamed.PageTracker;
import unnamed.PageScrollListener;
import unnamed.SessionHostHelper;
import unnamed.Logger;
import unnamed.CollectionUtils2;
import unnamed.ChatPluginBase;
import unnamed.HeaderPlugin;
import unnamed.ResourceUtils;
import unnamed.CategoryPage;
import unnamed.MainHandler3;
import unnamed.HeaderLayoutController;
import unnamed.SideDrawerState;
import unnamed.ToastUtils;
import unnamed.SessionHeaderManager;
import unnamed.MainHandler4;
import unnamed.DebugFlags;
import unnamed.DimenIds;
import unnamed.Logger4;
import unnamed.FeatureFlags;
import unnamed.ListUtils2;
import unnamed.HeadColorConfig;
import unnamed.AppContextHolder2;
import unnamed.SegmentData;
import unnamed.AppStateChecker;
import unnamed.ColorRes4;
import unnamed.IdRes5;
import unnamed.MainLayoutHelper;
import unnamed.NotificationHeaderView;
import unnamed.CategoryGroup;
import unnamed.NumberUtils2;
import unnamed.AllDataLoadHelper;
import unnamed.HeaderRegistry;
import unnamed.ChatViewModelHelper;
import unnamed.SpmTracker;
import unnamed.SessionFocusRegistry;
import unnamed.UiDimens;
import unnamed.SessionTab;
import unnamed.SettingsReader2;
import unnamed.StringRes6;
import unnamed.TabDiffHelper;
import unnamed.LayoutRes3;
import unnamed.MenuFilter;
import unnamed.PageFactory;
import unnamed.DrawableIds3;
import unnamed.DrawableFactory;
import unnamed.SessionPage;
import unnamed.SessionLifecycle;
import unnamed.PrefUtils2;
import unnamed.ChatSettings;

/**
 * Besides being the fragment, the class serves as its own TabManager listener, page-context
 * callback for PageManager, content-scrolling and data-load listener, and SessionListener.
 * getAllDataLoadListener and getContentScrollingListener return this instance. The constructor
 * registers it with addSessionListener, so its own load callbacks reach the header controller.
 */
public class SessionFragmentImplV7 extends SessionFragment implements TabManager.TabChangeListener,
        PageManager.IPageContextCallback, IContentScrollingListener, AllDataLoadListener, SessionListener {
    /**
     * Static redirect hook, read at the top of nearly every method. When
     * AndroidInstantRuntime.support reports a handler for the method's key, the receiver and boxed
     * arguments go to ipc$dispatch and the body here is skipped. Each anonymous and inner class
     * declares its own copy of this field.
     */
    private static transient IpChange $ipChange;
    /**
     * Null only when the fragment was built with secondTabsMode true; hasTabManager() tests this
     * field. setupTabLayout, setupMoreButton, initDrawer and the segment panel are wired only when
     * it is set, and getTabs falls back to a single all-tab list when it is null.
     */
    public TabManager tabManager;
    /**
     * Built once in the constructor around a recycled view pool that keeps up to 16 views of type
     * 3. Every page is attached to it in rebuildTabs, and onPageSelected reads that pool's count
     * to decide how many item views to preload. It is released in onDestroy.
     */
    public final PageManager pageManager;
    /**
     * Pages in pager order: index i is adapter position i and matches tab i of getTabs() at the
     * time of the last rebuild. It stays null until the first rebuildTabs, which replaces the
     * whole list, so callers check for null before indexing it with viewPager.getCurrentItem().
     */
    public ArrayList<SessionPage> pages;
    /**
     * True only outside lite mode, with the drop-down flag on and the recent-mini condition from
     * the constructor holding. It picks the layout in getLayoutId, decides whether initView builds
     * a HomeMainLayoutHelper2 and, together with dropDownEnabled, gates the drop-down paths.
     */
    public final boolean supportDropDown;
    /**
     * Set in second-tabs mode, when the header-opt flag is on, or when supportDropDown is set.
     * Only then are the first and second floating header panels looked up; otherwise both are
     * passed on as null.
     */
    public final boolean showFloatHeader;
    /**
     * Read only in setUserVisibleHint, where it allows the side panel to be put back into the
     * shared drawer when the drawer currently holds a different view.
     */
    public final boolean mailDrawerEnabled;
    /**
     * Always false in second-tabs mode. It is passed to HomeMainLayoutHelper2 and chooses the
     * floating-panel layout variant in getLayoutId when drop-down is supported.
     */
    public final boolean tabPanelFloat;
    /**
     * Built in the constructor with the default config; initWatermark asks it for a watermark
     * extension.
     */
    public final HomeSessionPluginManager pluginManager;
    /**
     * Not final, and meaningful only together with newTabLayoutEnabled; isSegmentTabMode requires
     * both.
     */
    public boolean segmentTabEnabled = FeatureFlags.isSegmentTabEnabled();
    /**
     * categoryId, tabIndex
     */
    public LongSparseArray<Integer> categoryIndexMap = new LongSparseArray<>();
    /**
     * Inflated in initSidePanel with no parent and handed to the drawer through addContent.
     * setUserVisibleHint adds it again when the drawer shows another view.
     */
    public InterceptableConstraintLayout sidePanelLayout;

    /**
     * 只读，不能修改
     */
    public List<SessionTab> lastTabGroups;
    /**
     * Assigned in setupViewPager. Its current item is the index into pages that nearly every
     * method uses.
     */
    public ViewPager viewPager;
    /**
     * Assigned only in setupTabLayout, which runs only with a TabManager. updateTabs and
     * refreshTabHolder therefore return early while it is null.
     */
    public RecyclerTabLayout tabLayout;
    /**
     * Segment-mode tab panel, found in findTabViews. With a TabManager it is shown and the classic
     * tabPanel is hidden, and its height replaces the classic panel height in the layout helpers.
     */
    public View tabPanelV8;
    /**
     * The chip that shows the temporary tab in segment mode has a name, an unread badge, a
     * background group and a close button. They are wired in findTabViews, filled in
     * updateSegmentTabs and styled in updateTabSelection.
     */
    public TextView selectedTabUnread;
    public TextView selectedTabName;
    public ViewGroup selectedTabGroup;
    public View moreButton;
    public View tabPanel;
    /**
     * Fade edges on either side of the segment scroll view, toggled by updateEdgeVisibility
     * according to the scroll position.
     */
    public View leftTabEdge;
    public View rightTabEdge;
    public View selectedTabClose;
    /**
     * Horizontal scroll view for the segment strip. Its scroll and layout changes drive the edge
     * views, and scrollSegmentTo scrolls it.
     */
    public ObservableHorizontalScrollView selectedTabScroll;
    /**
     * Segment items last given to tabSegmentView. updateSegmentTabs compares new items against
     * these by index to choose between a full setItems and per-item updates.
     */
    public List<SegmentData> segmentItems;
    public DtSegmentView tabSegmentView;
    /**
     * Outer nested-scrolling container. canPageScrollUp counts any non-zero scrollY as scrollable,
     * and scrollListToTop resets scrollY to 0.
     */
    public NestedFrameLayout nestedLayout;
    /**
     * Attached to FocusInterface every time onEnterTabs runs.
     */
    public FrameLayout projectionContainer;
    /**
     * Set in initHeaderPanels. The header host returns it from getViewGroup, so header plugins get
     * a container only after that call.
     */
    public LinearLayout headerPanel;
    /**
     * Set through setRefreshEfficientDataListener. It receives both page-scroll and panel offsets
     * while it is non-null.
     */
    public PageScrollListener efficientDataListener;
    /**
     * Written by both onPageScrollOffset and onTabPanelOffset, so it holds whichever offset
     * arrived last. initView passes its current value to HomeMainLayoutHelper2.
     */
    public float scrollOffset;
    /**
     * Captured once in onCreate and returned by getCreateStateFontScale. It stays 0 if reading the
     * configuration throws.
     */
    public float fontScale;
    /**
     * True from onEnterTabs until onLeaveTabs. rebuildTabs and checkDefaultOrgGroup call onShow
     * and onHide on pages only while it is true, so pages are not shown while the fragment is
     * stopped.
     */
    public boolean resumed;
    /**
     * Created in onCreate. onEnterTabs, initHeaderPanels and onDestroy call it without a null
     * check, so onCreate must run before them; other callers check for null.
     */
    public HeaderLayoutController headerManager;
    /**
     * Created only when a TabManager exists.
     */
    public FocusAddAndRemoveHelper focusHelper;
    /**
     * Local broadcast receivers, each created lazily. While a receiver is registered its field is
     * non-null; the search-hint and switch-page unregister methods set their field back to null,
     * so a later register call creates and registers a fresh receiver.
     */
    public BroadcastReceiver deploymentRecordReceiver;
    public BroadcastReceiver searchHintReceiver;
    public BroadcastReceiver switchPageReceiver;
    /**
     * Created on first use by getHeaderHost and reused afterwards.
     */
    public SessionHeaderHost headerHost;
    /**
     * Non-null only when the session view-model flag was on during initView.
     */
    public SessionViewModel sessionViewModel;
    @Nullable
    public DtDrawerLayout drawerLayout;
    /**
     * Built in initView only when supportDropDown is true; every other use checks for null.
     */
    public HomeMainLayoutHelper2 mainLayoutHelper;
    /**
     * Found in initView only when supportDropDown is true, and may still be null if the layout
     * lacks the view.
     */
    public SessionHomeDropDownLayout dropDownLayout;
    /**
     * Toggled by enableSessionListPageDropDown. Together with supportDropDown it makes
     * canSessionListScrollUp always true and turns on hint and count updates during scrolling.
     */
    public boolean dropDownEnabled;
    /**
     * Created lazily by registerDeploymentReceiver, and released and cleared in onDestroy.
     */
    public VoiceRecordManager voiceRecordManager;

    /**
     * Process-wide one-shot flag. The first checkDefaultOrgGroup call that passes its
     * preconditions clears it, so the automatic jump to category 9 happens at most once per
     * process, across fragment instances.
     */
    public static boolean orgGroupChecked = true;

    /**
     * Like the other flags below, this is read once at field initialization and does not follow
     * later flag changes during the fragment's life.
     */
    public final boolean tabTitleEnabled = FeatureFlags.isTabPanelDrawableEnabled();

    /**
     * Main-thread handler used only to post and cancel the delayed scrollTask.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Gates checkDefaultOrgGroup.
     */
    public final boolean tabGroupsEnabled = FeatureFlags.isAutoSelectOrgTabEnabled();

    /**
     * Controls most of the newer UI: the temporary-tab view model, the side drawer, the
     * more-button styling, the tab strip's left edge and, with segmentTabEnabled, segment mode.
     */
    public final boolean newTabLayoutEnabled = FeatureFlags.isNewTabLayoutEnabled();

    /**
     * Chooses whether the temporary tab is read from a Pair LiveData of id and a boolean, or from
     * a plain id LiveData.
     */
    public final boolean tabPairValueEnabled = FeatureFlags.isTempTabPairEnabled();

    /**
     * When set, resetTempSelection ignores an empty or null tab list instead of clearing the
     * temporary tab.
     */
    public final boolean ignoreEmptyTabList = FeatureFlags.isIgnoreEmptyTabListEnabled();
    /**
     * Feeds the side panel's category list; refreshSidePanel replaces its data.
     */
    public ConvCategoryAdapter categoryAdapter;
    public ConvCategoryAnimationHelper categoryAnimationHelper;
    /**
     * Obtained in initView only when the new tab layout is on and an activity exists. It holds the
     * temporary tab either as a Long id or as a Pair of id and a boolean, depending on
     * tabPairValueEnabled.
     */
    @Nullable
    public TempTabViewModel tempTabViewModel;
    /**
     * Both observers are kept in fields so each is created once, reused on re-subscription and
     * removed in onDestroy.
     */
    public Observer<Pair<Long, Boolean>> groupObserver;
    public Observer<Long> categoryObserver;
    /**
     * Created once by ensurePageListener, added in setupViewPager and removed in onDestroy.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Created by createTouchListener only for the new tab layout with a TabManager; onDestroy
     * clears the pager's touch listener when it is set.
     */
    public View.OnTouchListener touchListener;
    /**
     * Set in onDestroy and cleared in onCreate. The tab change callbacks do nothing while it is
     * true.
     */
    public boolean destroyed;
    /**
     * These two fields make the data-loaded event reach the listener whichever arrives second. If
     * loadDataDone runs first, a later setEventListener notifies at once; if the listener comes
     * first, loadDataDone notifies it.
     */
    public EventCenterAPI.EventListener eventListener;
    public boolean dataLoaded = false;
    /**
     * Used only without a TabManager. getTabs fills it lazily with exactly one all-tab, so the
     * pager always has one page.
     */
    public final List<SessionTab> fallbackTabs = new ArrayList<>(1);

    /**
     * Delayed task that rebinds one tab holder after a smooth scroll to it. Running it clears
     * scrollTask through refreshTabHolder.
     */
    public class ScrollToPositionTask implements Runnable {
        private static transient IpChange $ipChange;
        public int position;

        public ScrollToPositionTask(int position) {
            this.position = position;
        }

        @Override
        public void run() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-253774385")) {
                ipChange.ipc$dispatch("-253774385", new Object[]{this});
                return;
            }
            // By now the smooth scroll has had time to bring the holder on screen, so
            // refreshTabHolder can find it.
            refreshTabHolder(position);
        }
    }

    /**
     * Holds at most one pending task. updateTabs cancels and clears it before scheduling another.
     * onLeaveTabs only removes the callback and keeps the reference, so onEnterTabs posts it again
     * one second later.
     */
    public ScrollToPositionTask scrollTask;
    /**
     * Registered through initBroadcast for the rollback action; on receipt it scrolls the current
     * list back to the top.
     */
    public final BroadcastReceiver rollbackReceiver = new BroadcastReceiver() {
        private static transient IpChange $ipChange;

        @Override
        public void onReceive(Context context, Intent intent) {
            IpChange ipChange = $ipChange;
            // The check is inverted here: the normal body runs when no redirect handler exists,
            // and the dispatch runs otherwise.
            if (!AndroidInstantRuntime.support(ipChange, "610738185")) {
                if (intent != null && "intent_action_rollback".equals(intent.getAction())) {
                    scrollListToTop();
                    return;
                }
                return;
            }
            ipChange.ipc$dispatch("610738185", new Object[]{this, context, intent});
        }
    };
    /**
     * Given to pageManager in the constructor, so pages report their pager scroll and panel slide
     * through it into onPageScrollOffset and onTabPanelOffset.
     */
    public PageScrollListener pageScrollListener = new PageScrollListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onPageScrolled(int position, float positionOffset) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-460900319")) {
                ipChange.ipc$dispatch("-460900319", new Object[]{this, Integer.valueOf(position), Float.valueOf(positionOffset)});
                return;
            }
            onPageScrollOffset(position, positionOffset);
        }

        @Override
        public void onPanelOffset(float slideOffset) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1643769015")) {
                ipChange.ipc$dispatch("-1643769015", new Object[]{this, Float.valueOf(slideOffset)});
                return;
            }
            onTabPanelOffset(slideOffset);
        }
    };
    /**
     * Guards segment selection. While a posted switch is pending, further onSegmentSelect calls
     * are only logged. The posted runnable clears it whether or not a page matched, and
     * rebuildTabs also clears it.
     */
    public boolean switchingTab = false;

    /**
     * Handles clicks on the temporary-tab chip. A tap on the name or badge scans pages in order
     * for the page whose category id equals getSelectedCategoryId() and moves the pager there; if
     * none matches, nothing happens. A tap on close clears the temporary tab id, and the
     * view-model observer then moves the pager.
     */
    private void onTabSelectedViewClick(View v) {
        if (v.getId() == IdRes5.tab_selected_name_v8 || v.getId() == IdRes5.tab_selected_unread_v8) {
            long categoryId = getSelectedCategoryId();
            int index = 0;
            while (true) {
                if (index >= this.pages.size()) {
                    break;
                }
                SessionPage page = getPageOf(this.pages, index);
                if (page != null && page.getCategory() != null && page.getCategory().id == categoryId) {
                    this.viewPager.setCurrentItem(index);
                    break;
                }
                index++;
            }
        } else if (v.getId() == IdRes5.tab_selected_close_v8) {
            this.tempTabViewModel.setTempTabId(null);
        }
    }

    /**
     * A segment position is turned into a category id with getCategoryIdAt, the page with that
     * category is found and the pager is moved to it. The work is posted to the main handler while
     * switchingTab is set, so repeated selections are dropped until the posted run completes.
     */
    private void onSegmentSelect(int oldPosition, int newPosition) {
        if (this.switchingTab) {
            // Logging is skipped when the running mode is 4; the same check appears wherever this
            // class logs segment details.
            if (Doraemon.getRunningMode() != 4) {
                Logger.log("SessionFragmentImplV7", "TabSegmentView OnSelect mIsSwitchingTab false: oldPosition" + oldPosition + ", newPosition" + newPosition);
            }
        } else {
            this.switchingTab = true;
            if (Doraemon.getRunningMode() != 4) {
                Logger.log("SessionFragmentImplV7", "TabSegmentView OnSelect: oldPosition" + oldPosition + ", newPosition" + newPosition);
            }
            MainHandler3.get().post(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1631508317")) {
                        ipChange.ipc$dispatch("1631508317", new Object[]{this});
                        return;
                    }
                    // getCategoryIdAt returns -1 when no segment has this position; the loop then
                    // finds no page and only the flag is reset.
                    long newCategoryId = getCategoryIdAt(newPosition);
                    int i = 0;
                    while (i < pages.size()) {
                        SessionPage page = getPageOf(pages, i);
                        if (page == null || page.getCategory() == null || page.getCategory().id != newCategoryId) {
                            i++;
                            continue;
                        }
                        // The strip is scrolled only when the pager actually changes page.
                        // setCurrentItem fires onPageSelected, which in segment mode calls
                        // updateTabSelection.
                        if (viewPager.getCurrentItem() != i) {
                            viewPager.setCurrentItem(i);
                            scrollSegmentTo(newPosition);
                        }
                        break;
                    }
                    switchingTab = false;
                }
            });
        }
    }

    /**
     * Finds the segment view at the index and smoothly scrolls selectedTabScroll until it is fully
     * visible; a missing item does nothing.
     */
    public final void scrollSegmentTo(int index) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "191305917")) {
            ipChange.ipc$dispatch("191305917", new Object[]{this, Integer.valueOf(index)});
            return;
        }
        SegmentItem selectedView = this.tabSegmentView.getItemAt(index);
        if (selectedView != null) {
            smoothScrollToView(selectedView, this.selectedTabScroll);
        }
    }

    /**
     * With drop-down both supported and enabled, the list always reports that it can scroll up;
     * otherwise the answer comes from the current page and the nested layout.
     */
    @Override
    public boolean canSessionListScrollUp(int oldScrollY) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "778653692")) {
            return ((Boolean) ipChange.ipc$dispatch("778653692", new Object[]{this, Integer.valueOf(oldScrollY)})).booleanValue();
        }
        if (!this.supportDropDown || !this.dropDownEnabled) {
            return canPageScrollUp(oldScrollY);
        }
        return true;
    }

    /**
     * Returns true before any pages exist. Otherwise it is true if the current page can scroll up
     * from oldScrollY, or if the nested layout is scrolled away from 0. The pager's current item
     * must be a valid index into pages.
     */
    public boolean canPageScrollUp(int oldScrollY) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-716419260")) {
            return ((Boolean) ipChange.ipc$dispatch("-716419260", new Object[]{this, Integer.valueOf(oldScrollY)})).booleanValue();
        } else if (this.pages == null) {
            return true;
        } else {
            return this.pages.get(this.viewPager.getCurrentItem()).canScrollUp(oldScrollY) || this.nestedLayout.getScrollY() != 0;
        }
    }

    /**
     * Stores the offset, forwards it to the efficient-data listener, and, only with drop-down
     * supported and enabled, lets the layout helper update its hint texts.
     */
    public final void onTabPanelOffset(float slideOffset) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1266208861")) {
            ipChange.ipc$dispatch("1266208861", new Object[]{this, Float.valueOf(slideOffset)});
            return;
        }
        this.scrollOffset = slideOffset;
        if (this.efficientDataListener != null) {
            this.efficientDataListener.onPanelOffset(slideOffset);
        }
        if (this.supportDropDown && this.dropDownEnabled && this.mainLayoutHelper != null) {
            this.mainLayoutHelper.refreshHintTexts(slideOffset);
        }
    }

    /**
     * Chooses a scrollX that brings the view fully into sight, snapping to either end when within
     * 20 px of it. For example, with a container 300 wide, content 1000 wide, scrollX 0 and a tab
     * spanning 400 to 500, the target is 500 minus 300, which is 200, aligning the tab's right
     * edge. A tab ending at 990 gives a target of 690, but 1000 minus 300 minus 690 is 10, which
     * is at most 20, so the scroll snaps to 700, the very end. Null arguments do nothing.
     */
    public void smoothScrollToView(View selectedView, HorizontalScrollView scrollableTabLayout) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-894259738")) {
            ipChange.ipc$dispatch("-894259738", new Object[]{this, selectedView, scrollableTabLayout});
        } else if (selectedView != null && scrollableTabLayout != null) {
            int mScrollOffset = 20;
            int tabViewLeft = selectedView.getLeft();
            int tabViewRight = selectedView.getRight();
            int scrollX = scrollableTabLayout.getScrollX();
            int containerWidth = scrollableTabLayout.getWidth();
            View containerChild = scrollableTabLayout.getChildAt(0);
            // Nothing scrolls when the view already lies fully inside the visible range.
            if (tabViewLeft < scrollX || tabViewRight > scrollX + containerWidth) {
                if (tabViewLeft < scrollX) {
                    // Leftward case: the tab's left edge becomes the target, unless it is within
                    // 20 px of the start, in which case the scroll goes to 0. A tab at left 15
                    // scrolls to 0, and one at left 100 scrolls to 100.
                    if (tabViewLeft <= mScrollOffset) {
                        tabViewLeft = 0;
                    }
                } else {
                    tabViewLeft = tabViewRight - containerWidth;
                    if (containerChild != null && containerChild.getWidth() - containerWidth - tabViewLeft <= mScrollOffset) {
                        tabViewLeft = containerChild.getWidth() - containerWidth;
                    }
                }
                scrollableTabLayout.smoothScrollTo(tabViewLeft, 0);
            }
        }
    }

    /**
     * One-shot automatic selection of category 9. It runs only with the flag on, orgGroupChecked
     * still true, a TabManager and more than one tab. The static flag is cleared before the remote
     * config is read, so a config value of false still uses up the single chance for the whole
     * process.
     */
    public final void checkDefaultOrgGroup(@NonNull ViewPager pager, @NonNull List<SessionTab> tabGroups, @NonNull ArrayList<SessionPage> pageList, int tabIndex) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1813832059")) {
            ipChange.ipc$dispatch("1813832059", new Object[]{this, pager, tabGroups, pageList, Integer.valueOf(tabIndex)});
        } else if (this.tabGroupsEnabled && orgGroupChecked && hasTabManager() && tabGroups.size() > 1) {
            orgGroupChecked = false;
            if (GaeaConfigInterface.getInstance().getBoolean("general", "auto_select_org_category_hor_all", true, false)) {
                int orgTabIndex = indexOfGroup(tabGroups, 9L);
                Logger.log("SessionFragmentImplV7", "checkDefaultShowOrgGroup orgTabIndex = " + orgTabIndex);
                // The jump happens only when the pager sits on the first page and category 9
                // exists at a later index. It is made without animation.
                if (tabIndex == 0 && orgTabIndex > 0) {
                    pager.setCurrentItem(orgTabIndex, false);
                    // rebuildTabs has just shown the page at tabIndex with reason 2, so when
                    // resumed that page is hidden and the new one shown with the same reason to
                    // keep the show and hide calls paired.
                    if (this.resumed) {
                        pageList.get(tabIndex).onHide(2);
                        pageList.get(orgTabIndex).onShow(2);
                    }
                }
            }
        }
    }

    /**
     * Stores the listener. If loadDataDone has already run, the listener is notified at once
     * instead of waiting for the next load.
     */
    public void setEventListener(EventCenterAPI.EventListener eventListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-585881737")) {
            ipChange.ipc$dispatch("-585881737", new Object[]{this, eventListener});
            return;
        }
        this.eventListener = eventListener;
        if (this.dataLoaded && eventListener != null) {
            notifyEventListener(eventListener);
        }
    }

    /**
     * Sends a single DataLoadEvent with loaded set to TRUE; it carries no other data.
     */
    public final void notifyEventListener(@NonNull EventCenterAPI.EventListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1117916622")) {
            ipChange.ipc$dispatch("-1117916622", new Object[]{this, listener});
            return;
        }
        EventCenterAPI.DataLoadEvent event = new EventCenterAPI.DataLoadEvent();
        event.loaded = Boolean.TRUE;
        listener.onEvent(event);
    }

    /**
     * Clears scrollTask first, so whether the task ran or the method was called directly, the
     * pending reference is gone. Only a TabLayoutAdapter holder currently bound at that position
     * is refreshed; if the item is off screen, findViewHolderForAdapterPosition gives null and
     * nothing happens.
     */
    public final void refreshTabHolder(int index) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1866411302")) {
            ipChange.ipc$dispatch("-1866411302", new Object[]{this, Integer.valueOf(index)});
            return;
        }
        this.scrollTask = null;
        if (this.tabLayout == null) {
            return;
        }
        RecyclerView.Adapter adapter = this.tabLayout.getAdapter();
        if (!(adapter instanceof TabLayoutAdapter)) {
            return;
        }
        RecyclerView.ViewHolder holder = this.tabLayout.findViewHolderForAdapterPosition(index);
        if (holder != null) {
            ((TabLayoutAdapter) adapter).refreshHolder(holder);
        }
    }

    /**
     * The argument only chooses which opening source is reported: true for the button, false for a
     * swipe. The panel data is refreshed before the drawer opens, so it shows the current tabs and
     * selection. Without a drawer nothing happens.
     */
    public final void showSidePanel(boolean show) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1057969040")) {
            ipChange.ipc$dispatch("1057969040", new Object[]{this, Boolean.valueOf(show)});
        } else if (this.drawerLayout != null) {
            if (show) {
                SideDrawerState.INSTANCE.reportOpenByButton();
            } else {
                SideDrawerState.INSTANCE.reportOpenBySwipe();
            }
            refreshSidePanel();
            this.drawerLayout.showDrawer();
        }
    }

    /**
     * Builds the side panel and wires it to the temporary tab. It subscribes to one of the two
     * view-model LiveData streams, inflates the panel, connects the category list, item clicks and
     * the edit button, and sets up the expand animation. Callers pass an activity that is a
     * ComponentActivity, because it is cast and used as the lifecycle owner for the observers.
     */
    public final void initSidePanel(Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1494501667")) {
            ipChange.ipc$dispatch("1494501667", new Object[]{this, activity});
            return;
        }
        final ComponentActivity componentActivity = (ComponentActivity) activity;
        this.categoryAdapter = new ConvCategoryAdapter();
        // Without a view model no observer is attached, and the tab strip margin and more-button
        // background keep what setupMoreButton set.
        if (this.tempTabViewModel != null) {
            if (this.tabPairValueEnabled) {
                if (this.groupObserver == null) {
                    // A temporary tab is present when the pair and its first element are non-null.
                    // The tab strip's left margin becomes the more tag's width plus its left and
                    // right margins, using the small right margin when a tab is present. For
                    // example, with width 40, left margin 8 and right margin 12, the tab strip
                    // starts 60 px in.
                    this.groupObserver = new Observer<Pair<Long, Boolean>>() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onChanged(Pair<Long, Boolean> pair) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "1353751665")) {
                                ipChange.ipc$dispatch("1353751665", new Object[]{this, pair});
                                return;
                            }
                            boolean z = false;
                            if (pair != null && pair.first != null) {
                                z = true;
                            }
                            int moreTagWidth = ResourceUtils.getDimensionPixelSize(activity, DimenIds.im_session_group_more_tag_width);
                            int moreTagLeftMargin = ResourceUtils.getDimensionPixelSize(activity, DimenIds.im_session_group_more_tag_left_margin);
                            int moreTagRightMargin = ResourceUtils.getDimensionPixelSize(activity, z ? DimenIds.im_session_group_more_tag_right_margin_small : DimenIds.im_session_group_more_tag_right_margin_large);
                            DrawableFactory.setMargins(SessionFragmentImplV7.this.tabLayout, moreTagWidth + moreTagLeftMargin + moreTagRightMargin, 0, 0, 0);
                            Long tempTabId = pair == null ? null : pair.first;
                            SessionFragmentImplV7.this.tabManager.setTempTabId(tempTabId);
                            // With no temporary tab the pager returns to the first listed tab.
                            // With one, the pair's second element, read with true as the default,
                            // decides between jumping to the temporary tab and going back to the
                            // last selected tab.
                            if (!z) {
                                List<SessionTab> sessionTabs = SessionFragmentImplV7.this.tabManager.getTabList();
                                if (!sessionTabs.isEmpty()) {
                                    SessionFragmentImplV7.this.switchToCategory(sessionTabs.get(0).getCategoryId());
                                }
                            } else if (NumberUtils2.getBoolean(pair.second, true)) {
                                SessionFragmentImplV7.this.switchToCategory(tempTabId);
                            } else {
                                SessionTab lastTab = SessionFragmentImplV7.this.tabManager.getLastSelectedTab();
                                if (lastTab != null) {
                                    SessionFragmentImplV7.this.switchToCategory(lastTab.getCategoryId());
                                }
                            }
                            // The more button's background uses the half-corner shape when a
                            // temporary tab is shown next to it, and the full-corner shape
                            // otherwise.
                            TextView moreTv = SessionFragmentImplV7.this.rootView.findViewById(IdRes5.btn_more);
                            moreTv.setBackground(ResourceUtils.getDrawable(activity, z ? DrawableIds3.s_v7_tab_option_bg_half_corner : DrawableIds3.s_v7_tab_option_bg_full_corner));
                        }
                    };
                }
                // Observed with the activity as lifecycle owner, so the observer follows the
                // activity's lifecycle rather than the fragment's; onDestroy removes it
                // explicitly.
                this.tempTabViewModel.getTempTabPairData().observe(componentActivity, this.groupObserver);
            } else {
                if (this.categoryObserver == null) {
                    this.categoryObserver = new Observer<Long>() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onChanged(Long id) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "407278665")) {
                                ipChange.ipc$dispatch("407278665", new Object[]{this, id});
                                return;
                            }
                            // Same margin, switch and background logic as the pair observer, but
                            // the id alone decides: null returns to the first listed tab and any
                            // id switches to that category.
                            boolean z = id != null;
                            int moreTagWidth = ResourceUtils.getDimensionPixelSize(activity, DimenIds.im_session_group_more_tag_width);
                            int moreTagLeftMargin = ResourceUtils.getDimensionPixelSize(activity, DimenIds.im_session_group_more_tag_left_margin);
                            int moreTagRightMargin = ResourceUtils.getDimensionPixelSize(activity, z ? DimenIds.im_session_group_more_tag_right_margin_small : DimenIds.im_session_group_more_tag_right_margin_large);
                            DrawableFactory.setMargins(SessionFragmentImplV7.this.tabLayout, moreTagWidth + moreTagLeftMargin + moreTagRightMargin, 0, 0, 0);
                            SessionFragmentImplV7.this.tabManager.setTempTabId(id);
                            if (!z) {
                                List<SessionTab> sessionTabs = SessionFragmentImplV7.this.tabManager.getTabList();
                                if (!sessionTabs.isEmpty()) {
                                    SessionFragmentImplV7.this.switchToCategory(sessionTabs.get(0).getCategoryId());
                                }
                            } else {
                                SessionFragmentImplV7.this.switchToCategory(id.longValue());
                            }
                            TextView moreTv = SessionFragmentImplV7.this.rootView.findViewById(IdRes5.btn_more);
                            moreTv.setBackground(ResourceUtils.getDrawable(activity, z ? DrawableIds3.s_v7_tab_option_bg_half_corner : DrawableIds3.s_v7_tab_option_bg_full_corner));
                        }
                    };
                }
                this.tempTabViewModel.getTempTabIdData().observe(componentActivity, this.categoryObserver);
            }
        }
        // Inflated with no parent because the drawer becomes its parent through addContent in
        // initDrawer.
        this.sidePanelLayout = (InterceptableConstraintLayout) LayoutInflater.from(activity).inflate(LayoutRes3.im_layout_side_panel, (ViewGroup) null, false);
        RecyclerView listView = (RecyclerView) this.sidePanelLayout.findViewById(IdRes5.side_panel_category_list);
        // An item click closes the drawer at once and acts after 300 ms. A tab already among the
        // displayed tabs is switched to directly; any other tab becomes the temporary tab, and the
        // view-model observer then adds it and switches to it.
        this.categoryAdapter.setOnItemClickListener(new ConvGroupItemClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onItemClick(@NotNull final SessionTab tab) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-430578279")) {
                    ipChange.ipc$dispatch("-430578279", new Object[]{this, tab});
                    return;
                }
                if (SessionFragmentImplV7.this.drawerLayout != null) {
                    SessionFragmentImplV7.this.drawerLayout.hideDrawer();
                }
                MainHandler4.get().postDelayed(new Runnable() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void run() {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1338473762")) {
                            ipChange.ipc$dispatch("1338473762", new Object[]{this});
                            return;
                        }
                        SideDrawerState.INSTANCE.reportCategoryClick(tab.getCategoryId());
                        if (SessionFragmentImplV7.this.tabManager.getDisplayTabs().contains(tab)) {
                            SessionFragmentImplV7.this.switchToCategory(tab.getCategoryId());
                        } else if (SessionFragmentImplV7.this.tempTabViewModel != null) {
                            SessionFragmentImplV7.this.tempTabViewModel.setTempTabId(Long.valueOf(tab.getCategoryId()));
                        }
                    }
                }, 300L);
            }
        });
        listView.setAdapter(this.categoryAdapter);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        TextView header = (TextView) this.sidePanelLayout.findViewById(IdRes5.side_panel_header_title);
        TextView subtitleView = (TextView) this.sidePanelLayout.findViewById(IdRes5.side_panel_header_subtitle);
        View editBtn = this.sidePanelLayout.findViewById(IdRes5.side_panel_header_edit);
        // The edit button needs an activity and at least two tabs. It schedules the drawer to
        // close after 500 ms and opens the full-screen category settings dialog at once with a
        // copy of the complete tab list.
        editBtn.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "61615578")) {
                    ipChange.ipc$dispatch("61615578", new Object[]{this, v});
                    return;
                }
                if (SessionFragmentImplV7.this.getActivity() == null) {
                    Logger.log("SessionFragmentImplV7", "initDrawerView edit click activity not found");
                    return;
                }
                List<SessionTab> filterTabs = SessionFragmentImplV7.this.tabManager.getAllTabs();
                if (!ListUtils2.isEmpty(filterTabs) && filterTabs.size() > 1) {
                    MainHandler4.get().postDelayed(new Runnable() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void run() {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-458477597")) {
                                ipChange.ipc$dispatch("-458477597", new Object[]{this});
                                return;
                            }
                            if (SessionFragmentImplV7.this.drawerLayout != null) {
                                SessionFragmentImplV7.this.drawerLayout.hideDrawer();
                            }
                        }
                    }, 500L);
                    CategorySettingFullScreenDialogFragment fragment = CategorySettingFullScreenDialogFragment.newInstance();
                    fragment.setTabs(new ArrayList<>(filterTabs));
                    fragment.show(SessionFragmentImplV7.this.getActivity().getSupportFragmentManager(), "CategorySettingFullScreenDialogFragment");
                }
            }
        });
        // The helper animates the panel's list, header, subtitle and edit button, starting from
        // the persisted expanded state.
        this.categoryAnimationHelper = new ConvCategoryAnimationHelper(this.sidePanelLayout, listView, header, subtitleView, editBtn);
        this.categoryAnimationHelper.setExpanded(ConvCategoryHelper.isPanelExpanded());
    }

    /**
     * Sets up the header area. It finds the header panels, with the first and second only in
     * float-header mode, and clears their backgrounds for a transparent header. It then wraps each
     * registered header extension as a ChatPluginBase, gives each the shared header host, and
     * hands panels and plugins to the header controller before refreshing it. It uses
     * headerManager and getHeaderHost, so onCreate must already have run.
     */
    public final void initHeaderPanels() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1583509210")) {
            ipChange.ipc$dispatch("1583509210", new Object[]{this});
            return;
        }
        SLinearLayout firstHeaderPanel;
        SLinearLayout secondHeaderPanel;
        if (this.showFloatHeader) {
            firstHeaderPanel = (SLinearLayout) this.rootView.findViewById(IdRes5.first_header_panel_id);
            secondHeaderPanel = (SLinearLayout) this.rootView.findViewById(IdRes5.second_header_panel_id);
        } else {
            firstHeaderPanel = null;
            secondHeaderPanel = null;
        }
        LinearLayout newHeaderPanel = (LinearLayout) this.rootView.findViewById(IdRes5.header_panel_id);
        if (MainModuleInterface.getInstance().isTransparentHeader()) {
            if (firstHeaderPanel != null) {
                firstHeaderPanel.setBackground(null);
            }
            if (secondHeaderPanel != null) {
                secondHeaderPanel.setBackground(null);
            }
            // In float mode the main panel's background drawable is removed; otherwise it is set
            // to colour 0, which is fully transparent.
            if (this.showFloatHeader) {
                newHeaderPanel.setBackground(null);
            } else {
                newHeaderPanel.setBackgroundColor(0);
            }
        }
        this.headerPanel = newHeaderPanel;
        List<EpSessionHeader> customHeaderExtList = HeaderRegistry.getInstance().getHeaders();
        MenuFilter.filter(customHeaderExtList);
        List<HeaderPlugin> list = null;
        if (customHeaderExtList != null) {
            list = new ArrayList<>();
            int index = 0;
            // Plugins are numbered in the order of the filtered list, starting at 0. An extension
            // that is already a ChatPluginBase has its header index rewritten; any other extension
            // is wrapped together with its index.
            for (EpSessionHeader ext : customHeaderExtList) {
                ChatPluginBase plugin;
                if (ext instanceof ChatPluginBase) {
                    plugin = (ChatPluginBase) ext;
                    plugin.getHeaderInfo().setIndex(index);
                } else {
                    plugin = new ChatPluginBase(ext, index);
                }
                index++;
                list.add(plugin);
            }
        }
        if (list != null) {
            for (HeaderPlugin ext2 : list) {
                ext2.setHost(getHeaderHost());
            }
        }
        this.headerManager.init(getActivity(), firstHeaderPanel, secondHeaderPanel, newHeaderPanel, list);
        this.headerManager.refreshHeaders();
    }

    /**
     * Creates the page change listener once. On selection it restores the layout helper's scroll
     * position, skips destroyed pages, tops up the item-view preload, hides every other page with
     * reason 1 and shows the selected one. It then reports the selection either to the session
     * view model (outside segment mode) or to the segment strip (in segment mode).
     */
    public final void ensurePageListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1881944140")) {
            ipChange.ipc$dispatch("-1881944140", new Object[]{this});
            return;
        }
        if (this.pageChangeListener == null) {
            this.pageChangeListener = new ViewPager.OnPageChangeListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-624809318")) {
                        ipChange.ipc$dispatch("-624809318", new Object[]{this, Integer.valueOf(position), Float.valueOf(positionOffset), Integer.valueOf(positionOffsetPixels)});
                    }
                }

                @Override
                public void onPageSelected(int index) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1721712634")) {
                        ipChange.ipc$dispatch("-1721712634", new Object[]{this, Integer.valueOf(index)});
                        return;
                    }
                    if (SessionFragmentImplV7.this.mainLayoutHelper != null) {
                        SessionFragmentImplV7.this.mainLayoutHelper.restoreScrollPosition();
                    }
                    SessionPage item = SessionFragmentImplV7.this.pages.get(index);
                    if (item.isDestroyed()) {
                        return;
                    }
                    int recycledViewCount = SessionFragmentImplV7.this.pageManager.getRecycledViewPool().getRecycledViewCount(3);
                    AsyncViewPreLoader preLoader = AsyncViewPreLoader.get(SessionFragmentImplV7.this.getActivity());
                    if (preLoader != null) {
                        int cachedCount = preLoader.getCachedCount(SessionTextItemHolder.getLayoutRes());
                        // Preloads text item views until the pool and cache together hold 10. For
                        // example, 4 pooled and 3 cached views gives 3 more; 10 or more gives a
                        // count of 0 or less, which preLoadViews ignores.
                        preLoadViews(preLoader, 10 - recycledViewCount - cachedCount);
                    }
                    int size = SessionFragmentImplV7.this.pages.size();
                    for (int i = 0; i < size; i++) {
                        if (i != index) {
                            SessionFragmentImplV7.this.pages.get(i).onHide(1);
                        }
                    }
                    item.onShow(1);
                    if (SessionFragmentImplV7.this.sessionViewModel != null && FeatureFlags.isSessionViewModelEnabled() && !isSegmentTabMode()) {
                        SessionFragmentImplV7.this.sessionViewModel.setConversationId(item.getCategory().id);
                    }
                    if (isSegmentTabMode()) {
                        updateTabSelection(index);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "192377595")) {
                        ipChange.ipc$dispatch("192377595", new Object[]{this, Integer.valueOf(state)});
                    }
                }
            };
        }
    }

    /**
     * Registers the receiver only once, and only when voice recording is enabled, creating the
     * VoiceRecordManager before registration so the receiver can use it. When recording is
     * disabled, no manager is created and getVoiceManager returns null.
     */
    public final void registerDeploymentReceiver() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2043048231")) {
            ipChange.ipc$dispatch("2043048231", new Object[]{this});
        } else if (VoiceRecordManager.isEnabled() && this.deploymentRecordReceiver == null) {
            Application application = AppContextHolder2.getInstance().getApplication();
            this.deploymentRecordReceiver = new BroadcastReceiver() {
                private static transient IpChange $ipChange;

                @Override
                public void onReceive(Context context, Intent intent) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1551572909")) {
                        ipChange.ipc$dispatch("1551572909", new Object[]{this, context, intent});
                        return;
                    }
                    if (intent != null) {
                        String action = intent.getAction();
                        int recordStatus = 0;
                        // An upload request reads orderId (default 0) and force (default false),
                        // starts the upload, and at once answers with the success code and an
                        // empty message. The reply does not wait for the upload to finish.
                        if ("action_try_upload_deployment_records".equals(action)) {
                            long orderId = intent.getLongExtra("orderId", 0L);
                            boolean isForce = intent.getBooleanExtra("force", false);
                            SessionFragmentImplV7.this.voiceRecordManager.uploadRecords(orderId, isForce);
                            Intent intent2 = new Intent("action_try_upload_deployment_records_result");
                            intent2.putExtra("intent_key_error_code", VoiceRecordManager.DeploymentRecordStatus.SUCCESS.getStatusCode());
                            intent2.putExtra("intent_key_error_msg", "");
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);
                        } else if ("action_is_deployment_recording".equals(action)) {
                            long orderId2 = intent.getLongExtra("orderId", 0L);
                            if (SessionFragmentImplV7.this.voiceRecordManager.isRecording(orderId2)) {
                                recordStatus = 1;
                            }
                            String errMsg = String.format(Locale.getDefault(), "{\"isRecording\":%d}", Integer.valueOf(recordStatus));
                            Intent intent3 = new Intent("action_is_deployment_recording_result");
                            intent3.putExtra("intent_key_error_code", VoiceRecordManager.DeploymentRecordStatus.SUCCESS.getStatusCode());
                            intent3.putExtra("intent_key_error_msg", errMsg);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent3);
                        }
                    }
                }
            };
            if (this.voiceRecordManager == null) {
                this.voiceRecordManager = new VoiceRecordManager(getActivity());
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("action_try_upload_deployment_records");
            intentFilter.addAction("action_is_deployment_recording");
            LocalBroadcastManager.getInstance(application).registerReceiver(this.deploymentRecordReceiver, intentFilter);
        }
    }

    /**
     * With the new tab layout the edge view is hidden. Otherwise its gradient runs from a fully
     * transparent copy of the list background colour to either that colour, when the head colour
     * config is 1 or dark mode is on, or to colour 0, which leaves the edge fully transparent.
     * Errors from setColors are swallowed and leave the old gradient.
     */
    public final void setupTabEdge() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "878974348")) {
            ipChange.ipc$dispatch("878974348", new Object[]{this});
            return;
        }
        View v = this.rootView.findViewById(IdRes5.tab_edge_id);
        if (this.newTabLayoutEnabled) {
            v.setVisibility(View.GONE);
            return;
        }
        Drawable edgeBg = v.getBackground();
        if (edgeBg instanceof GradientDrawable) {
            int originColor = ContextCompat.getColor(v.getContext(), ColorRes4.im_chat_list_bg_z1_color);
            int[] colors = {Color.argb(0, Color.red(originColor), Color.green(originColor), Color.blue(originColor)), 0};
            if (HeadColorConfig.getInstance().getInt("head_bg_color", 1) == 1 || ThemeHelper.isDarkMode()) {
                colors[1] = originColor;
            }
            try {
                ((GradientDrawable) edgeBg).setColors(colors);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Styles the more button and sets its click action. With the new tab layout it is pinned at
     * the start, sized from dimensions, and pushes the tab strip right by its width plus both
     * margins, as in the side panel observers. In segment mode the click listener goes on the
     * segment panel's own more button instead of the styled one.
     */
    public final void setupMoreButton() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-323754165")) {
            ipChange.ipc$dispatch("-323754165", new Object[]{this});
            return;
        }
        TextView moreTv = (TextView) this.rootView.findViewById(IdRes5.btn_more);
        View moreView = moreTv;
        if (FeatureFlags.isMenuIconEnabled()) {
            moreTv.setText(StringRes6.ding_icons_Memu_S_outlined);
        }
        if (this.newTabLayoutEnabled) {
            boolean isGroup = this.tempTabViewModel != null && this.tempTabViewModel.getTempTabIdData().getValue() != null;
            moreTv.setText(StringRes6.ding_icons_FilterMenu_L_outlined);
            int moreTagWidth = ResourceUtils.getDimensionPixelSize(getContext(), DimenIds.im_session_group_more_tag_width);
            int moreTagLeftMargin = ResourceUtils.getDimensionPixelSize(getContext(), DimenIds.im_session_group_more_tag_left_margin);
            int moreTagRightMargin = ResourceUtils.getDimensionPixelSize(getContext(), isGroup ? DimenIds.im_session_group_more_tag_right_margin_small : DimenIds.im_session_group_more_tag_right_margin_large);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) moreView.getLayoutParams();
            lp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            lp.height = ResourceUtils.getDimensionPixelSize(getContext(), DimenIds.im_session_group_option_height);
            lp.width = moreTagWidth;
            lp.leftMargin = moreTagLeftMargin;
            DrawableFactory.setMargins(this.tabLayout, moreTagLeftMargin + moreTagWidth + moreTagRightMargin, 0, 0, 0);
            moreView.setBackground(ResourceUtils.getDrawable(getContext(), isGroup ? DrawableIds3.s_v7_tab_option_bg_half_corner : DrawableIds3.s_v7_tab_option_bg_full_corner));
        }
        if (isSegmentTabMode()) {
            moreView = this.moreButton;
        }
        moreView.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            private void onCategorySelected(long id) {
                SpmTracker.getInstance().ctrlClicked("Page_Cate_List_Button-Switch_Cate");
                SessionFragmentImplV7.this.switchToCategory(id);
            }

            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1522200191")) {
                    ipChange.ipc$dispatch("1522200191", new Object[]{this, v});
                    return;
                }
                // A click does nothing unless there are at least two tabs. With the new layout it
                // opens the side drawer, reported as a button open. Otherwise a
                // CategoryManagerFragment is shown with a copy of all tabs, and picking a category
                // there switches the pager to it.
                SpmTracker.getInstance().ctrlClicked("Page_New_Chat_List_Button-Cate_list");
                List<SessionTab> filterTabs = SessionFragmentImplV7.this.tabManager.getAllTabs();
                if (!ListUtils2.isEmpty(filterTabs) && filterTabs.size() > 1) {
                    if (SessionFragmentImplV7.this.newTabLayoutEnabled) {
                        showSidePanel(true);
                        return;
                    }
                    CategoryManagerFragment fragment = CategoryManagerFragment.newInstance();
                    fragment.setTabs(new ArrayList<>(filterTabs));
                    fragment.setOnCategorySelectedListener(id -> onCategorySelected(id));
                    fragment.show(SessionFragmentImplV7.this.getFragmentManager(), "CategoryManagerFragment");
                }
            }
        });
    }

    /**
     * Sets up the classic tab strip: the edge gradient, indicator and layout mode from flags, item
     * spacing, and, with the new layout, a left-edge marker that is visible only after the strip
     * has scrolled.
     */
    public final void setupTabLayout() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "433389193")) {
            ipChange.ipc$dispatch("433389193", new Object[]{this});
            return;
        }
        setupTabEdge();
        this.tabLayout = (RecyclerTabLayout) this.rootView.findViewById(IdRes5.recycler_tab_layout_id);
        this.tabLayout.setIndicatorEnabled(FeatureFlags.isTabIndicatorEnabled());
        if (FeatureFlags.isTabItemLayoutModeEnabled()) {
            this.tabLayout.setTabItemLayoutMode(1);
        }
        this.tabLayout.addItemDecoration(new RecyclerView.ItemDecoration() {
            private static transient IpChange $ipChange;

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-388589699")) {
                    ipChange.ipc$dispatch("-388589699", new Object[]{this, outRect, view, parent, state});
                    return;
                }
                // Every tab gets vertical padding and a right-hand gap. The first tab gets an
                // extra left inset only in the old layout, and the last gets a wider right inset.
                // With a single tab the first-tab branch wins, so it never gets the last-tab
                // inset.
                int itemPosition = parent.getChildAdapterPosition(view);
                outRect.set(0, UiDimens.TAB_VERTICAL_PADDING, UiDimens.TAB_ITEM_SPACING, UiDimens.TAB_VERTICAL_PADDING);
                if (itemPosition == 0) {
                    if (!SessionFragmentImplV7.this.newTabLayoutEnabled) {
                        outRect.left = UiDimens.TAB_FIRST_LEFT;
                    }
                } else if (itemPosition == state.getItemCount() - 1) {
                    outRect.right = UiDimens.TAB_LAST_RIGHT;
                }
            }
        });
        if (this.newTabLayoutEnabled) {
            final View tabLeftStart = this.rootView.findViewById(IdRes5.left_tab_edge_id);
            if (tabLeftStart == null) {
                return;
            }
            // The marker starts hidden and becomes visible whenever the first tab is not fully
            // visible, for example after a scroll past it.
            tabLeftStart.setVisibility(View.INVISIBLE);
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.tabLayout.getLayoutManager();
            if (linearLayoutManager == null) {
                return;
            }
            this.tabLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1557330939")) {
                        ipChange.ipc$dispatch("1557330939", new Object[]{this, recyclerView, Integer.valueOf(dx), Integer.valueOf(dy)});
                        return;
                    }
                    super.onScrolled(recyclerView, dx, dy);
                    if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        tabLeftStart.setVisibility(View.INVISIBLE);
                    } else {
                        tabLeftStart.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Looks up the segment-mode views and wires the chip clicks, the edge updates on scroll and
     * layout, the scroll view height and the segment selection callback. It runs only in segment
     * mode, and those views must exist in the layout.
     */
    public final void findTabViews() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-81927257")) {
            ipChange.ipc$dispatch("-81927257", new Object[]{this});
            return;
        }
        this.tabPanelV8 = this.rootView.findViewById(IdRes5.tab_panel_id_v8);
        this.tabSegmentView = (DtSegmentView) this.rootView.findViewById(IdRes5.tab_segment_id_v8);
        this.selectedTabScroll = (ObservableHorizontalScrollView) this.rootView.findViewById(IdRes5.tab_selected_scroll_view_v8);
        this.selectedTabGroup = (ViewGroup) this.rootView.findViewById(IdRes5.tab_selected_group_id_v8);
        this.selectedTabName = (TextView) this.rootView.findViewById(IdRes5.tab_selected_name_v8);
        this.selectedTabUnread = (TextView) this.rootView.findViewById(IdRes5.tab_selected_unread_v8);
        this.selectedTabClose = this.rootView.findViewById(IdRes5.tab_selected_close_v8);
        this.leftTabEdge = this.rootView.findViewById(IdRes5.left_tab_edge_id_v8);
        this.rightTabEdge = this.rootView.findViewById(IdRes5.right_tab_edge_id_v8);
        this.moreButton = this.rootView.findViewById(IdRes5.btn_more_v8);
        // One listener serves name, badge and close; onTabSelectedViewClick tells them apart by
        // view id.
        View.OnClickListener clickListener = view -> onTabSelectedViewClick(view);
        this.selectedTabClose.setOnClickListener(clickListener);
        this.selectedTabName.setOnClickListener(clickListener);
        this.selectedTabUnread.setOnClickListener(clickListener);
        this.selectedTabScroll.setOnScrollChangedListener(new ObservableHorizontalScrollView.OnScrollChangedListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "684865406")) {
                    ipChange.ipc$dispatch("684865406", new Object[]{this, Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(oldl), Integer.valueOf(oldt)});
                    return;
                }
                updateEdgeVisibility(selectedTabScroll, l);
            }
        });
        // A layout change can change overflow without any scroll, for example when segments are
        // added, so the edges are recomputed from the current scrollX as well.
        this.selectedTabScroll.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1404594888")) {
                    ipChange.ipc$dispatch("1404594888", new Object[]{this, v, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(oldLeft), Integer.valueOf(oldTop), Integer.valueOf(oldRight), Integer.valueOf(oldBottom)});
                    return;
                }
                updateEdgeVisibility(selectedTabScroll, selectedTabScroll.getScrollX());
            }
        });
        DrawableFactory.setHeight(this.selectedTabScroll, UiDimens.SELECTED_TAB_HEIGHT);
        this.tabSegmentView.setOnSelectListener((oldPosition, newPosition) -> onSegmentSelect(oldPosition, newPosition));
    }

    /**
     * The swipe-to-open listener is installed only with the new tab layout and a TabManager.
     */
    public final void setupViewPager() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1738585019")) {
            ipChange.ipc$dispatch("-1738585019", new Object[]{this});
            return;
        }
        // The pager background is cleared only when a transparent header is combined with the
        // float header, so the header shows through.
        ViewPager pager = (ViewPager) this.rootView.findViewById(IdRes5.view_pager_id);
        if (MainModuleInterface.getInstance().isTransparentHeader() && this.showFloatHeader) {
            pager.setBackground(null);
        }
        this.viewPager = pager;
        // ensurePageListener must run first because the listener field is null until it does.
        ensurePageListener();
        pager.addOnPageChangeListener(this.pageChangeListener);
        if (this.newTabLayoutEnabled && hasTabManager()) {
            // Overscroll is turned off and a swipe watcher is installed so that swiping right on
            // the first page can open the side drawer. The watcher returns false, so the pager
            // still handles every touch.
            createTouchListener();
            pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
            pager.setOnTouchListener(this.touchListener);
        }
    }

    /**
     * Tracks only the direction of the most recent move: moved is true when the last move sample
     * lies to the right of the previous one. Actions 0, 1 and 2 are the MotionEvent down, up and
     * move codes. The listener never consumes an event.
     */
    public final void createTouchListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1283478830")) {
            ipChange.ipc$dispatch("-1283478830", new Object[]{this});
        } else {
            this.touchListener = new View.OnTouchListener() {
                private static transient IpChange $ipChange;
                public float downX = 0.0f;
                public boolean moved = false;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-360826970")) {
                        return ((Boolean) ipChange.ipc$dispatch("-360826970", new Object[]{this, v, event})).booleanValue();
                    }
                    switch (event.getAction()) {
                        case 0:
                            this.downX = event.getX();
                            this.moved = false;
                            break;
                        case 1:
                            // a rightward swipe released on the first page opens the side panel
                            if (this.moved && viewPager.getCurrentItem() == 0) {
                                showSidePanel(false);
                            }
                            break;
                        case 2:
                            float moveX = event.getX();
                            // For example, a down at x 100 and a move to 140 sets moved to true,
                            // but a further move back to 130 sets it to false, so releasing there
                            // opens nothing.
                            this.moved = moveX > this.downX;
                            this.downX = moveX;
                            break;
                    }
                    return false;
                }
            };
        }
    }

    /**
     * The watermark view is made visible and drawn only when the plugin manager provides a
     * watermark; otherwise it stays as the layout defines it.
     */
    public final void initWatermark() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "429054527")) {
            ipChange.ipc$dispatch("429054527", new Object[]{this});
            return;
        }
        EpSessionListWatermark watermark = this.pluginManager.getWatermark();
        if (watermark != null) {
            View view = this.rootView.findViewById(IdRes5.iv_water_mark);
            view.setVisibility(View.VISIBLE);
            watermark.draw(getActivity(), view);
        }
    }

    /**
     * Builds the view tree in a fixed order. The temp view model comes first because initDrawer
     * and setupMoreButton read it; the tab strip comes before the pager and drawer; the layout
     * helper is built after the panel heights are known; the more button comes last because it
     * needs the tab strip and segment views.
     */
    public final void initView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1429988286")) {
            ipChange.ipc$dispatch("-1429988286", new Object[]{this});
            return;
        }
        if (this.newTabLayoutEnabled && getActivity() != null) {
            this.tempTabViewModel = ChatViewModelHelper.INSTANCE.of(getActivity(), TempTabViewModel.class);
        }
        NestedFrameLayout layout = (NestedFrameLayout) this.rootView.findViewById(IdRes5.nested_frame_ly_id);
        this.nestedLayout = layout;
        this.projectionContainer = (FrameLayout) this.rootView.findViewById(IdRes5.prj_container);
        View tabBottomLine = this.rootView.findViewById(IdRes5.tab_bottom_line_id);
        SLinearLayout newHeaderPanel = (SLinearLayout) this.rootView.findViewById(IdRes5.header_panel_id);
        SLinearLayout firstHeaderPanel;
        SLinearLayout secondHeaderPanel;
        if (this.showFloatHeader) {
            firstHeaderPanel = (SLinearLayout) this.rootView.findViewById(IdRes5.first_header_panel_id);
            secondHeaderPanel = (SLinearLayout) this.rootView.findViewById(IdRes5.second_header_panel_id);
        } else {
            firstHeaderPanel = null;
            secondHeaderPanel = null;
        }
        // Without a TabManager the classic tab panel is gone and its height counts as 0 for the
        // layout helpers; with one it uses the panel height dimension.
        View tabPanel2 = this.rootView.findViewById(IdRes5.tab_panel_id);
        int tabPanelHeight;
        if (hasTabManager()) {
            tabPanel2.setVisibility(View.VISIBLE);
            tabPanelHeight = layout.getResources().getDimensionPixelOffset(DimenIds.tab_panel_height);
            if (!FeatureFlags.isSessionViewModelEnabled() && MainModuleInterface.getInstance().isTransparentHeader() && this.showFloatHeader) {
                com.alibaba.wireless.security.aopsdk.replace.android.view.View.setBackground(tabPanel2, null);
            }
        } else {
            tabPanel2.setVisibility(View.GONE);
            tabPanelHeight = 0;
        }
        if (hasTabManager()) {
            setupTabLayout();
        }
        this.tabPanel = tabPanel2;
        // In segment mode with a TabManager, the v8 panel replaces the classic one and its own
        // height is used instead.
        if (isSegmentTabMode()) {
            findTabViews();
            if (hasTabManager()) {
                this.tabPanelV8.setVisibility(View.VISIBLE);
                tabPanel2.setVisibility(View.GONE);
                tabPanelHeight = layout.getResources().getDimensionPixelOffset(DimenIds.tab_panel_height_v8);
            } else {
                this.tabPanelV8.setVisibility(View.GONE);
            }
        }
        setupViewPager();
        initDrawer();
        initWatermark();
        if (FeatureFlags.isSessionViewModelEnabled()) {
            this.sessionViewModel = ChatViewModelHelper.INSTANCE.of(this, SessionViewModel.class);
        }
        // The top header shows only without a TabManager and with efficient mode off. With a
        // TabManager the second header shows only when its flag is on. A panel missing from the
        // layout always hides its header.
        boolean showTop = !hasTabManager() && !isEfficientModeOpen();
        boolean showSecond = true;
        if (hasTabManager() && !FeatureFlags.isSecondHeaderEnabled()) {
            showSecond = false;
        }
        if (firstHeaderPanel == null) {
            showTop = false;
        }
        if (secondHeaderPanel == null) {
            showSecond = false;
        }
        boolean disableTabBottomLine = MainModuleInterface.getInstance().isTransparentHeader();
        // With drop-down supported, a HomeMainLayoutHelper2 is kept in mainLayoutHelper and
        // receives the drop-down view, view model, listeners and current offset. The segment-mode
        // branch differs only in passing the v8 panel.
        if (this.supportDropDown) {
            SessionHomeDropDownLayout dropDown = (SessionHomeDropDownLayout) this.rootView.findViewById(IdRes5.drop_down_view_id);
            this.dropDownLayout = dropDown;
            if (dropDown != null) {
                dropDown.setBackground(null);
            }
            boolean efficientModeOpen = isEfficientModeOpen();
            if (isSegmentTabMode()) {
                this.mainLayoutHelper = new HomeMainLayoutHelper2(this, layout, dropDown, this.viewPager, this.tabPanelV8, firstHeaderPanel, secondHeaderPanel, newHeaderPanel, tabBottomLine, efficientModeOpen, this.scrollOffset, tabPanelHeight, showTop, showSecond, disableTabBottomLine, this.layoutListener, getSessionListPageDropDownScrollListener(), this.sessionViewModel, this.tabPanelFloat);
            } else {
                this.mainLayoutHelper = new HomeMainLayoutHelper2(this, layout, dropDown, this.viewPager, tabPanel2, firstHeaderPanel, secondHeaderPanel, newHeaderPanel, tabBottomLine, efficientModeOpen, this.scrollOffset, tabPanelHeight, showTop, showSecond, disableTabBottomLine, this.layoutListener, getSessionListPageDropDownScrollListener(), this.sessionViewModel, this.tabPanelFloat);
            }
            // Auto tasks follow dropDownEnabled at this moment; enableSessionListPageDropDown
            // reschedules them later.
            this.mainLayoutHelper.scheduleAutoTasks(this.dropDownEnabled);
            // In efficient mode a refresh request from the helper reloads the efficient data of
            // the current page when that page is the all-sessions page.
            if (efficientModeOpen) {
                this.mainLayoutHelper.setRefreshDataObserver(new HomeMainLayoutHelper2.IRefreshDataObserver() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onRefreshData() {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "972798271")) {
                            ipChange.ipc$dispatch("972798271", new Object[]{this});
                            return;
                        }
                        SessionFragmentImplV7.this.refreshEfficientData();
                    }
                });
            }
        } else if (isSegmentTabMode()) {
            new MainLayoutHelper(layout, this.viewPager, this.tabPanelV8, firstHeaderPanel, secondHeaderPanel, newHeaderPanel, tabBottomLine, tabPanelHeight, showTop, showSecond, disableTabBottomLine, this.layoutListener);
        } else {
            new MainLayoutHelper(layout, this.viewPager, tabPanel2, firstHeaderPanel, secondHeaderPanel, newHeaderPanel, tabBottomLine, tabPanelHeight, showTop, showSecond, disableTabBottomLine, this.layoutListener);
        }
        if (hasTabManager()) {
            setupMoreButton();
        }
    }

    /**
     * Runs from onStart. It marks the fragment resumed, brings the TabManager to the foreground
     * and refreshes it, starts the headers, attaches the projection container, fetches device
     * status and shows the current page with reason 2. A scroll task left pending by onLeaveTabs
     * is posted again one second later.
     */
    public final void onEnterTabs() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1038454160")) {
            ipChange.ipc$dispatch("-1038454160", new Object[]{this});
            return;
        }
        this.resumed = true;
        if (this.tabManager != null) {
            this.tabManager.setForeground(true);
            this.tabManager.refresh();
        }
        this.headerManager.onStart();
        FocusInterface.getInstance().attach(this.projectionContainer);
        IMEngine.getIMService(DeviceStatusService.class).fetch(false);
        if (this.pages != null) {
            // Pages are normally built by onActivityCreated before onStart, but the null check
            // covers the case where rebuildTabs has not run or bailed out.
            this.pages.get(this.viewPager.getCurrentItem()).onShow(2);
        }
        if (this.scrollTask != null) {
            this.mainHandler.postDelayed(this.scrollTask, 1000L);
        }
    }

    /**
     * Mirrors onEnterTabs from onStop. The current page is hidden with the same reason 2 used to
     * show it, and a pending scroll task is cancelled but kept for reposting.
     */
    public final void onLeaveTabs() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-502294921")) {
            ipChange.ipc$dispatch("-502294921", new Object[]{this});
            return;
        }
        this.resumed = false;
        if (this.tabManager != null) {
            this.tabManager.setForeground(false);
        }
        if (this.pages != null) {
            this.pages.get(this.viewPager.getCurrentItem()).onHide(2);
        }
        if (this.scrollTask != null) {
            this.mainHandler.removeCallbacks(this.scrollTask);
        }
    }

    /**
     * Same forwarding as onTabPanelOffset but for pager scrolling. With drop-down enabled, the
     * layout helper shows a count hint for that position and offset.
     */
    public final void onPageScrollOffset(int position, float positionOffset) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-292725619")) {
            ipChange.ipc$dispatch("-292725619", new Object[]{this, Integer.valueOf(position), Float.valueOf(positionOffset)});
            return;
        }
        this.scrollOffset = positionOffset;
        if (this.efficientDataListener != null) {
            this.efficientDataListener.onPageScrolled(position, positionOffset);
        }
        if (this.supportDropDown && this.dropDownEnabled && this.mainLayoutHelper != null) {
            this.mainLayoutHelper.showCountHint(position, positionOffset);
        }
    }

    /**
     * Restores the expanded state of a group entry before the side panel shows it. Group 16 uses
     * the first saved state and group 17 the second; any other group keeps its state and is only
     * logged.
     */
    public final void updateCategoryExpanded(CategoryGroup group) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1886824748")) {
            ipChange.ipc$dispatch("-1886824748", new Object[]{this, group});
        } else if (group != null && group.isGroup()) {
            long cateId = group.getCategoryId();
            if (cateId == 16L) {
                group.setExpanded(ConvCategoryHelper.isFirstGroupExpanded());
            } else if (cateId == 17L) {
                group.setExpanded(ConvCategoryHelper.isSecondGroupExpanded());
            } else {
                Logger.logValue("SessionFragmentImplV7", "updateCategoryExpanded categoryId not found ", cateId);
            }
        }
    }

    /**
     * Leaves fontScale at its previous value if the activity or its resources cannot be read.
     */
    public final void captureFontScale() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-702031231")) {
            ipChange.ipc$dispatch("-702031231", new Object[]{this});
            return;
        }
        try {
            this.fontScale = getActivity().getResources().getConfiguration().fontScale;
        } catch (Throwable th) {
        }
    }

    /**
     * Registers once, for the search-hint action only, and refreshes the search header holder when
     * one exists. Registration failures are swallowed, which leaves the field set, so no later
     * call retries.
     */
    public final void registerSearchHintReceiver() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1953464046")) {
            ipChange.ipc$dispatch("-1953464046", new Object[]{this});
            return;
        }
        if (this.searchHintReceiver == null) {
            this.searchHintReceiver = new BroadcastReceiver() {
                private static transient IpChange $ipChange;

                @Override
                public void onReceive(Context context, Intent intent) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1618334810")) {
                        ipChange.ipc$dispatch("-1618334810", new Object[]{this, context, intent});
                    } else if (intent != null && "action_search_query_hint_changed".equals(intent.getAction())) {
                        SessionHeaderManager headerLayout = SessionFragmentImplV7.this.headerManager.getHeaderHolder(NotificationHeaderView.SEARCH_HEADER);
                        if (headerLayout != null) {
                            headerLayout.refresh();
                        }
                    }
                }
            };
            try {
                // Registered through the fragment's context but unregistered through the
                // application. LocalBroadcastManager.getInstance keeps one instance per
                // application context, so both calls reach the same manager.
                LocalBroadcastManager.getInstance(getContext()).registerReceiver(this.searchHintReceiver, new IntentFilter("action_search_query_hint_changed"));
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Called from onCreate; unregisterAllReceivers in onDestroy undoes all three registrations.
     */
    public final void initBroadcast() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2056085310")) {
            ipChange.ipc$dispatch("-2056085310", new Object[]{this});
            return;
        }
        if (this.focusHelper != null) {
            this.focusHelper.e();
        }
        registerRollbackReceiver();
        registerSearchHintReceiver();
        registerSwitchPageReceiver();
    }

    public final void unregisterSearchHintReceiver() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-765671349")) {
            ipChange.ipc$dispatch("-765671349", new Object[]{this});
        } else if (this.searchHintReceiver != null) {
            // Clearing the field lets a later registerSearchHintReceiver create and register a
            // fresh receiver.
            LocalBroadcastManager.getInstance(AppContextHolder2.getInstance().getApplication()).unregisterReceiver(this.searchHintReceiver);
            this.searchHintReceiver = null;
        }
    }

    /**
     * Unlike the other receivers there is no already-registered check, because the receiver is a
     * final field. Failures are logged with their message rather than thrown.
     */
    public final void registerRollbackReceiver() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1378609471")) {
            ipChange.ipc$dispatch("-1378609471", new Object[]{this});
            return;
        }
        Application application = AppContextHolder2.getInstance().getApplication();
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("intent_action_rollback");
            LocalBroadcastManager.getInstance(application).registerReceiver(this.rollbackReceiver, intentFilter);
        } catch (Exception e) {
            Logger4.logError("dingtalkbase", null, StringUtils.concat("registerReceiver rollback error", e.getMessage()));
        }
    }

    public final void unregisterRollbackReceiver() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1560709128")) {
            ipChange.ipc$dispatch("1560709128", new Object[]{this});
            return;
        }
        Application application = AppContextHolder2.getInstance().getApplication();
        try {
            LocalBroadcastManager.getInstance(application).unregisterReceiver(this.rollbackReceiver);
        } catch (Exception e) {
            Logger4.logError("dingtalkbase", null, StringUtils.concat("unregisterReceiver rollback error", e.getMessage()));
        }
    }

    /**
     * Creates one entry per group tab in the given list, keyed by category id, each with an empty
     * child list that refreshSidePanel fills. Non-group tabs are left out.
     */
    public final Map<Long, CategoryGroup> buildCategoryMap(List<SessionTab> orgTabs) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1224796867")) {
            return (Map) ipChange.ipc$dispatch("-1224796867", new Object[]{this, orgTabs});
        }
        Map<Long, CategoryGroup> categoryMap = new HashMap<>();
        for (SessionTab groupTab : orgTabs) {
            if (groupTab.isGroup()) {
                long categoryId = groupTab.getCategoryId();
                categoryMap.put(Long.valueOf(categoryId), new CategoryGroup(categoryId, new ArrayList(), groupTab.getTitle()));
            }
        }
        return categoryMap;
    }

    /**
     * Builds the side panel model from the displayed tab list, with groups drawn from all tabs so
     * children can find their parent in any order. For example, tabs A (no parent), G (group 16),
     * B (parent 16) and C (parent 99, not a group) give the entries A, G containing B, and C. The
     * selected entry is the last tab whose id matches the current page's category. It does nothing
     * before pages exist.
     */
    public final void refreshSidePanel() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1816495390")) {
            ipChange.ipc$dispatch("-1816495390", new Object[]{this});
        } else if (this.pages != null) {
            List<CategoryGroup> groupList = new ArrayList<>();
            List<SessionTab> tabArray = this.tabManager.getTabList();
            Map<Long, CategoryGroup> categoryMap = buildCategoryMap(this.tabManager.getAllTabs());
            for (SessionTab tab : tabArray) {
                long parentId = tab.getCategory().parentId;
                // A group tab is added only if it also appears in getAllTabs, since its entry
                // comes from that map; its saved expanded state is applied at this point.
                if (tab.isGroup()) {
                    CategoryGroup group = categoryMap.get(Long.valueOf(tab.getCategoryId()));
                    if (group != null) {
                        groupList.add(group);
                        updateCategoryExpanded(group);
                    }
                } else if (parentId == 0L) {
                    groupList.add(new CategoryGroup(tab, false));
                } else {
                    CategoryGroup parent = categoryMap.get(Long.valueOf(parentId));
                    if (parent != null) {
                        parent.getChildren().add(tab);
                    } else {
                        groupList.add(new CategoryGroup(tab, false));
                    }
                }
            }
            SessionTab selectTab = null;
            SessionPage selectPage = this.pages.get(this.viewPager.getCurrentItem());
            if (selectPage != null) {
                long categoryId = selectPage.getCategory().id;
                for (SessionTab tab : tabArray) {
                    if (tab.getCategoryId() == categoryId) {
                        selectTab = tab;
                    }
                }
            }
            ConvCategoryAdapter convCategoryAdapter = this.categoryAdapter;
            if (convCategoryAdapter != null) {
                convCategoryAdapter.setData(groupList, selectTab);
            }
        }
    }

    /**
     * Runs only with the new tab layout, a TabManager, an activity and a drawer provider. It
     * configures the shared drawer to slide from the left at the side panel width, builds the side
     * panel, adds it as the drawer content and enables pull-to-open. The drawer listener's
     * callbacks do nothing beyond the redirect hook.
     */
    public final void initDrawer() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1143552596")) {
            ipChange.ipc$dispatch("-1143552596", new Object[]{this});
        } else if (this.newTabLayoutEnabled && hasTabManager()) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                IHomeDrawerProvider service = MainModuleInterface.getInstance().getHomeDrawerProvider();
                if (service != null) {
                    this.drawerLayout = service.getDrawerLayout();
                    if (this.drawerLayout == null) {
                        Logger.log("SessionFragmentImplV7", "mDrawerLayout is null");
                        return;
                    }
                    this.drawerLayout.setSlideType(IDtDrawer.SlideType.LEFT);
                    this.drawerLayout.setContainerLayoutParams(ResourceUtils.getDimensionPixelSize(activity, DimenIds.im_session_group_side_panel_width), 0);
                    initSidePanel(activity);
                    this.drawerLayout.addContent(this.sidePanelLayout);
                    this.drawerLayout.setEnablePull(true);
                    this.drawerLayout.addDrawerListener(new IDtDrawer.IDrawerListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onDrawerOpened() {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "1315674516")) {
                                ipChange.ipc$dispatch("1315674516", new Object[]{this});
                            }
                        }

                        @Override
                        public void onDrawerClosed() {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-717734479")) {
                                ipChange.ipc$dispatch("-717734479", new Object[]{this});
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Runs after tab data changes without a change in the tab set. It refreshes the segment strip,
     * cancels any pending holder refresh and rebinds all tab items. When a new tab has appeared,
     * it smoothly scrolls to category 9 if present and refreshes that holder one second later,
     * once it is on screen. Nothing happens before the tab strip exists.
     */
    public final void updateTabs(List<SessionTab> tabArray, boolean smoothScroll) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "569856816")) {
            ipChange.ipc$dispatch("569856816", new Object[]{this, tabArray, Boolean.valueOf(smoothScroll)});
        } else if (this.tabLayout != null) {
            if (isSegmentTabMode() && tabArray != null && tabArray.size() > 0) {
                updateSegmentTabs(tabArray, this.viewPager.getCurrentItem());
            }
            if (this.scrollTask != null) {
                this.mainHandler.removeCallbacks(this.scrollTask);
                this.scrollTask = null;
            }
            RecyclerView.Adapter adapter = this.tabLayout.getAdapter();
            if (adapter instanceof TabLayoutAdapter) {
                adapter.notifyDataSetChanged();
                if (smoothScroll) {
                    int index = indexOfGroup(tabArray, 9L);
                    if (index >= 0) {
                        this.tabLayout.smoothScrollToPosition(index);
                        this.scrollTask = new ScrollToPositionTask(index);
                        this.mainHandler.postDelayed(this.scrollTask, 1000L);
                    }
                }
            }
        }
    }

    /**
     * Only categories 0, 10 and 1 get a place in the segment strip; other categories show only
     * through the temporary-tab chip.
     */
    public final boolean isVisibleTab(SessionTab tab) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "973853275")) {
            return ((Boolean) ipChange.ipc$dispatch("973853275", new Object[]{this, tab})).booleanValue();
        }
        return tab != null && (tab.getCategoryId() == 0L || tab.getCategoryId() == 10L || tab.getCategoryId() == 1L);
    }

    /**
     * Shows an edge only on the side where more content is hidden. For example, with a 300 wide
     * view and 500 wide content, scrollX 0 shows the right edge only, 200 or more shows the left
     * edge only, and 100 shows both. Content that fits shows neither. The scroll view must have a
     * child.
     */
    public final void updateEdgeVisibility(HorizontalScrollView scroll, int sx) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2096056862")) {
            ipChange.ipc$dispatch("2096056862", new Object[]{this, scroll, Integer.valueOf(sx)});
            return;
        }
        int containerWidth = scroll.getWidth();
        View containerChild = scroll.getChildAt(0);
        if (containerChild.getWidth() > containerWidth) {
            if (sx <= 0) {
                this.leftTabEdge.setVisibility(View.GONE);
                this.rightTabEdge.setVisibility(View.VISIBLE);
            } else if (sx >= containerChild.getWidth() - containerWidth) {
                this.leftTabEdge.setVisibility(View.VISIBLE);
                this.rightTabEdge.setVisibility(View.GONE);
            } else {
                this.leftTabEdge.setVisibility(View.VISIBLE);
                this.rightTabEdge.setVisibility(View.VISIBLE);
            }
        } else {
            this.leftTabEdge.setVisibility(View.GONE);
            this.rightTabEdge.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the segment strip and chip from a tab list. With the diff flag on, an unchanged
     * list, compared against lastTabGroups, only updates the selection; a changed list is copied
     * into lastTabGroups first. The selected temporary tab fills the chip, and categories 0, 10
     * and 1 become segments. categoryIndexMap is rebuilt so each segment maps back to its
     * category. An empty or null list changes nothing.
     */
    public final void updateSegmentTabs(List<SessionTab> tabArray, int currentIndex) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1533106152")) {
            ipChange.ipc$dispatch("1533106152", new Object[]{this, tabArray, Integer.valueOf(currentIndex)});
            return;
        }
        if (FeatureFlags.isTabDiffEnabled() && tabArray != null) {
            boolean isEqualTab = TabDiffHelper.isEqual(this.lastTabGroups, tabArray);
            if (Doraemon.getRunningMode() != 4) {
                Logger.log("SessionFragmentImplV7", "refreshTabSelectGroup isEqual:" + isEqualTab);
            }
            if (isEqualTab) {
                updateTabSelection(currentIndex);
                return;
            }
            this.lastTabGroups = TabDiffHelper.copy(tabArray);
        }
        if (tabArray != null && tabArray.size() > 0) {
            List<SegmentData> items = new ArrayList<>();
            long categoryId = getSelectedCategoryId();
            boolean hasOldItems = this.categoryIndexMap.size() > 0;
            this.categoryIndexMap.clear();
            boolean visible = false;
            // For example, tabs with ids 0, 10, 1 and 5 and temporary tab 5 put 5 in the chip and
            // 0, 10 and 1 at segments 0, 1 and 2. categoryIndexMap becomes 0→0, 10→1, 1→2, and
            // segment 0 shows no count because getTabUnreadCount returns 0 for category 0.
            for (SessionTab tab : tabArray) {
                if (tab.getCategoryId() == categoryId) {
                    this.selectedTabName.setText(tab.getTitle());
                    if (tab.getUnreadCount() > 0) {
                        // Counts above 99 show as "99+", so 150 shows "99+" and 7 shows "7"; a
                        // zero count hides the badge.
                        this.selectedTabUnread.setText(tab.getUnreadCount() > 99 ? "99+" : String.valueOf(tab.getUnreadCount()));
                        this.selectedTabUnread.setVisibility(View.VISIBLE);
                    } else {
                        this.selectedTabUnread.setVisibility(View.GONE);
                    }
                    visible = true;
                } else if (isVisibleTab(tab)) {
                    items.add(SegmentData.ofTextAndNumber(tab.getTitle(), Integer.valueOf(getTabUnreadCount(tab))));
                    this.categoryIndexMap.put(tab.getCategoryId(), Integer.valueOf(items.size() - 1));
                }
            }
            if (visible) {
                this.selectedTabGroup.setVisibility(View.VISIBLE);
            } else {
                this.selectedTabGroup.setVisibility(View.GONE);
            }
            // The whole strip is reset on the first build or when the number of segments changes,
            // keeping the checked position through setInitialSelection. Otherwise only segments
            // whose text or number differs from the previous item at the same index are updated,
            // which keeps the current selection.
            boolean itemCountEqual = this.segmentItems != null && this.segmentItems.size() == items.size();
            if (!hasOldItems || !itemCountEqual) {
                if (this.tabSegmentView.getChecked() >= 0) {
                    this.tabSegmentView.setInitialSelection(this.tabSegmentView.getChecked());
                }
                this.tabSegmentView.setItems((SegmentData[]) items.toArray(new SegmentData[0]));
            } else {
                for (int i = 0; i < items.size(); i++) {
                    SegmentData item = items.get(i);
                    SegmentData lastSegment = this.segmentItems.get(i);
                    if (item != null && (lastSegment == null || !TextUtils.equals(item.getText(), lastSegment.getText()) || item.getNumber() != lastSegment.getNumber())) {
                        this.tabSegmentView.updateItem(i, item.getText(), item.getNumber());
                    }
                }
            }
            this.segmentItems = items;
            updateTabSelection(currentIndex);
        }
    }

    /**
     * Returns -1 when there is no view model or no value. The view model's own isEnabled decides
     * whether the id comes from the pair's first element or from the plain id data.
     */
    public final long getSelectedCategoryId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1181480955")) {
            return ((Long) ipChange.ipc$dispatch("-1181480955", new Object[]{this})).longValue();
        }
        long j = -1L;
        if (this.tempTabViewModel == null) {
            return j;
        }
        if (this.tempTabViewModel.isEnabled()) {
            if (!(this.tempTabViewModel.getTempTabPairData() == null || this.tempTabViewModel.getTempTabPairData().getValue() == null || ((Pair) this.tempTabViewModel.getTempTabPairData().getValue()).first == null)) {
                j = (Long) ((Pair) this.tempTabViewModel.getTempTabPairData().getValue()).first;
            }
            return j;
        }
        if (!(this.tempTabViewModel.getTempTabIdData() == null || this.tempTabViewModel.getTempTabIdData().getValue() == null)) {
            j = (Long) this.tempTabViewModel.getTempTabIdData().getValue();
        }
        return j;
    }

    /**
     * Maps a page to its segment position through categoryIndexMap. A category that has no
     * segment, such as the chip's temporary tab, gives 0 and is logged.
     */
    public final int getSegmentIndex(@NonNull SessionPage page) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "845110735")) {
            return ((Integer) ipChange.ipc$dispatch("845110735", new Object[]{this, page})).intValue();
        }
        int segmentIndex = 0;
        Integer categorySegmentIndex = this.categoryIndexMap.get(page.getCategory().id);
        if (Doraemon.getRunningMode() != 4 && categorySegmentIndex == null) {
            Logger.log("SessionFragmentImplV7", "TabSegmentView getSegmentIndexIndex failed: CategoryId" + page.getCategory().id);
        }
        if (categorySegmentIndex != null) {
            segmentIndex = categorySegmentIndex.intValue();
        }
        return segmentIndex;
    }

    /**
     * Styles the chip and strip for the page at currentIndex. If that page is the temporary tab,
     * the chip becomes bold with the level-1 colour and its background, and the strip loses its
     * selection. Otherwise the chip is plain and the page's segment is selected and scrolled into
     * view when not already checked. The session view model then gets the page's category id. A
     * missing page or category changes nothing.
     */
    public final void updateTabSelection(int currentIndex) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2016982370")) {
            ipChange.ipc$dispatch("-2016982370", new Object[]{this, Integer.valueOf(currentIndex)});
            return;
        }
        long currentTabId = getSelectedCategoryId();
        SessionPage page = getPageOf(this.pages, currentIndex);
        if (page != null && page.getCategory() != null) {
            if (page.getCategory().id == currentTabId) {
                this.selectedTabUnread.setTypeface(null, Typeface.BOLD);
                this.selectedTabName.setTypeface(null, Typeface.BOLD);
                int colorRes = ColorRes4.ui_common_level1_base_color;
                this.selectedTabName.setTextColor(ResourceUtils.getColor(getContext(), colorRes));
                this.selectedTabUnread.setTextColor(ResourceUtils.getColor(getContext(), colorRes));
                this.selectedTabGroup.setBackgroundResource(DrawableIds3.session_tab_panel_selected_group_bg_v8);
                this.tabSegmentView.clearSelection();
            } else {
                this.selectedTabUnread.setTypeface(null, Typeface.NORMAL);
                this.selectedTabName.setTypeface(null, Typeface.NORMAL);
                int colorRes = ColorRes4.ui_common_level2_base_color;
                this.selectedTabName.setTextColor(ResourceUtils.getColor(getContext(), colorRes));
                this.selectedTabUnread.setTextColor(ResourceUtils.getColor(getContext(), colorRes));
                this.selectedTabGroup.setBackground(null);
                int segmentIndex = getSegmentIndex(page);
                if (this.tabSegmentView.getChecked() != segmentIndex) {
                    this.tabSegmentView.selectItem(segmentIndex);
                    scrollSegmentTo(segmentIndex);
                }
            }
            if (this.sessionViewModel != null && FeatureFlags.isSessionViewModelEnabled()) {
                this.sessionViewModel.setConversationId(page.getCategory().id);
            }
        }
    }

    public final int getTabUnreadCount(SessionTab tab) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1243780681")) {
            return ((Integer) ipChange.ipc$dispatch("1243780681", new Object[]{this, tab})).intValue();
        }
        // The category 0 segment never shows a count; a null tab also gives 0.
        if (tab == null || tab.getCategoryId() == 0L) {
            return 0;
        }
        return tab.getUnreadCount();
    }

    /**
     * Scrolls the current page's list to the first item and resets the nested layout. It uses the
     * page's content view when it is a RecyclerView, or, with the view-model flag on, its
     * secondary view. Empty lists are left alone.
     */
    public final void scrollListToTop() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-108151041")) {
            ipChange.ipc$dispatch("-108151041", new Object[]{this});
        } else if (this.pages != null) {
            SessionPage page = this.pages.get(this.viewPager.getCurrentItem());
            View content = page.getContentView();
            if (content instanceof RecyclerView) {
                RecyclerView pageList = (RecyclerView) content;
                RecyclerView.Adapter adapter = pageList.getAdapter();
                if (adapter != null && adapter.getItemCount() > 0) {
                    pageList.scrollToPosition(0);
                    this.nestedLayout.setScrollY(0);
                }
            } else if (FeatureFlags.isSessionViewModelEnabled()) {
                View content2 = this.pages.get(this.viewPager.getCurrentItem()).getSecondaryView();
                if (content2 instanceof RecyclerView) {
                    RecyclerView pageList2 = (RecyclerView) content2;
                    RecyclerView.Adapter adapter2 = pageList2.getAdapter();
                    if (adapter2 != null && adapter2.getItemCount() > 0) {
                        pageList2.scrollToPosition(0);
                        this.nestedLayout.setScrollY(0);
                    }
                }
            }
        }
    }

    @Override
    public int getFirstVisiblePosition() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-93728298")) {
            return ((Integer) ipChange.ipc$dispatch("-93728298", new Object[]{this})).intValue();
        }
        return super.getFirstVisiblePosition();
    }

    /**
     * Forwards visibility to the header controller. With the page-visibility flag on, it tells a
     * SessionListPage whether it is visible; if the current page is another type, the method
     * returns there and skips the drawer step below.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-258064759")) {
            ipChange.ipc$dispatch("-258064759", new Object[]{this, Boolean.valueOf(isVisibleToUser)});
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        if (this.headerManager != null) {
            this.headerManager.setUserVisibleHint(isVisibleToUser);
        }
        if (this.pages != null && this.viewPager != null) {
            if (FeatureFlags.isPageVisibleHintEnabled()) {
                SessionPage page = this.pages.get(this.viewPager.getCurrentItem());
                if (!(page instanceof SessionListPage)) {
                    return;
                }
                if (isVisibleToUser) {
                    ((SessionListPage) page).onUserVisible();
                } else {
                    ((SessionListPage) page).onUserInvisible();
                }
            }
            // The drawer is shared, so when the fragment becomes visible with mail drawer support
            // and the drawer holds some other view, the side panel is added back as its content.
            if (isVisibleToUser && this.drawerLayout != null && this.sidePanelLayout != null && this.mailDrawerEnabled && this.drawerLayout.getDrawerView() != this.sidePanelLayout) {
                this.drawerLayout.addContent(this.sidePanelLayout);
            }
        }
    }

    /**
     * Returns the first CategoryPage with the given category id, or null for a null or empty list
     * or no match.
     */
    public final SessionPage findPageByCategory(ArrayList<SessionPage> pageList, long cateId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1875175582")) {
            return (SessionPage) ipChange.ipc$dispatch("1875175582", new Object[]{this, pageList, Long.valueOf(cateId)});
        } else if (pageList == null || pageList.isEmpty()) {
            return null;
        } else {
            for (SessionPage page : pageList) {
                if ((page instanceof CategoryPage) && ((CategoryPage) page).getCategoryId() == cateId) {
                    return page;
                }
            }
            return null;
        }
    }

    /**
     * Only the upper bound is checked, so callers pass non-negative indexes; an index at or past
     * the end, or a null or empty list, gives null.
     */
    public final SessionPage getPageOf(ArrayList<SessionPage> pageList, int index) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-485879940")) {
            return (SessionPage) ipChange.ipc$dispatch("-485879940", new Object[]{this, pageList, Integer.valueOf(index)});
        }
        if (pageList != null && !pageList.isEmpty()) {
            if (index >= pageList.size()) {
                return null;
            }
            return pageList.get(index);
        }
        return null;
    }

    /**
     * Rebuilds pages to match the current tabs while keeping page objects and the selected
     * category. Existing pages are reused by category and updated, missing ones are created, and
     * leftovers are hidden and destroyed. Then the pager and tab adapters are rebound and the
     * previously selected category is restored. For example, old pages 0, 10 and 5 with 5
     * selected, and new tabs 0, 5 and 7, reuse 0 and 5, create 7, destroy 10 and select index 1.
     * It does nothing with no tabs, no root view or no activity.
     */
    public final void rebuildTabs() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1115160800")) {
            ipChange.ipc$dispatch("1115160800", new Object[]{this});
            return;
        }
        List<SessionTab> sessionTabs = getTabs();
        if (!sessionTabs.isEmpty() && this.rootView != null && getActivity() != null) {
            ViewPager viewPager2 = this.viewPager;
            int index = viewPager2.getCurrentItem();
            SessionPage currentPage = getPageOf(this.pages, index);
            long categoryId = -1L;
            // Only a CategoryPage can be matched again after the rebuild; otherwise categoryId
            // stays -1 and the pager goes to index 0.
            if (currentPage instanceof CategoryPage) {
                categoryId = ((CategoryPage) currentPage).getCategoryId();
            }
            List<SessionTab> srcPages = new ArrayList<>(getTabs());
            ArrayList<SessionPage> pageList = new ArrayList<>();
            ArrayList<SessionPage> deletedPageList = new ArrayList<>();
            int newIndex = 0;
            int tabSize = srcPages.size();
            for (int i = 0; i < tabSize; i++) {
                CategoryObject item = srcPages.get(i).getCategory();
                SessionPage dstPage = findPageByCategory(this.pages, item.id);
                // The list collects reused pages; removing them from the old list leaves only the
                // pages that no longer have a tab, which are the ones destroyed below.
                if (dstPage != null) {
                    dstPage.setCategory(item);
                    deletedPageList.add(dstPage);
                }
                if (dstPage == null) {
                    dstPage = PageFactory.create(item, this.pageHost);
                }
                pageList.add(dstPage);
                if (categoryId >= 0L && categoryId == item.id) {
                    newIndex = i;
                }
            }
            if (this.pages != null) {
                this.pages.removeAll(deletedPageList);
                for (SessionPage page : this.pages) {
                    page.onHide(2);
                    page.destroy();
                }
            }
            this.pages = pageList;
            for (SessionPage page : pageList) {
                page.attach(getActivity(), this.pageManager);
            }
            // The adapter gets its own copy of the list, so later changes to pages do not alter
            // what the current adapter holds.
            SessionPagerAdapter adapter = new SessionPagerAdapter(new ArrayList<>(pageList));
            viewPager2.setAdapter(adapter);
            if (hasTabManager()) {
                TabLayoutAdapter tabAdapter = new TabLayoutAdapter(this.tabLayout, viewPager2, adapter, this.tempTabViewModel);
                this.tabLayout.setUpWithAdapter(tabAdapter);
                if (this.newTabLayoutEnabled) {
                    this.tabLayout.setOverScrollMode(View.OVER_SCROLL_NEVER);
                }
                if (isSegmentTabMode()) {
                    // A segment switch pending from before the rebuild would otherwise block the
                    // next selection, so the guard is reset before the strip is rebuilt.
                    this.switchingTab = false;
                    updateSegmentTabs(getTabs(), newIndex);
                }
            }
            viewPager2.setCurrentItem(newIndex);
            // Only while resumed is the restored page shown with reason 2 and its category passed
            // to the session view model outside segment mode; onEnterTabs shows it otherwise.
            if (this.resumed) {
                pageList.get(newIndex).onShow(2);
                if (this.sessionViewModel != null && FeatureFlags.isSessionViewModelEnabled() && !isSegmentTabMode()) {
                    this.sessionViewModel.setConversationId(pageList.get(newIndex).getCategory().id);
                }
            }
            // Runs last so the one-shot jump to category 9 can override the restored index, which
            // happens only when that index is 0.
            checkDefaultOrgGroup(viewPager2, srcPages, pageList, newIndex);
        }
    }

    @Override
    public boolean isAtTop() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-154941173")) {
            return ((Boolean) ipChange.ipc$dispatch("-154941173", new Object[]{this})).booleanValue();
        }
        return super.isAtTop();
    }

    @Override
    public void setCustomConversationClickListener(SessionFragment.CustomConversationClickListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1729009264")) {
            ipChange.ipc$dispatch("1729009264", new Object[]{this, listener});
            return;
        }
        super.setCustomConversationClickListener(listener);
        // The listener is also passed to pageManager, which the pages use.
        this.pageManager.setCustomConversationClickListener(listener);
    }

    @Override
    public void setEnableSessionItemLongPress(boolean enableSessionItemLongPress) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2147272530")) {
            ipChange.ipc$dispatch("-2147272530", new Object[]{this, Boolean.valueOf(enableSessionItemLongPress)});
            return;
        }
        super.setEnableSessionItemLongPress(enableSessionItemLongPress);
        // The long-press setting is also passed to pageManager.
        this.pageManager.setEnableSessionItemLongPress(enableSessionItemLongPress);
    }

    @Override
    public void OnUpdateRefreshTips(float dragPercent) {
        // Unlike the other overrides, this one has no redirect check; it reports the drag
        // percentage as load progress.
        AllDataLoadHelper.notifyLoadProgress(this, dragPercent);
    }

    @Override
    public void removeSessionListener(SessionListener sessionListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "746429961")) {
            ipChange.ipc$dispatch("746429961", new Object[]{this, sessionListener});
            return;
        }
        super.removeSessionListener(sessionListener);
    }

    @Override
    public void addSessionListener(SessionListener sessionListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30615874")) {
            ipChange.ipc$dispatch("30615874", new Object[]{this, sessionListener});
            return;
        }
        super.addSessionListener(sessionListener);
    }

    @Override
    public void setConversationFilter(IMInterface.ConversationFilter conversationFilter) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1230185550")) {
            ipChange.ipc$dispatch("-1230185550", new Object[]{this, conversationFilter});
            return;
        }
        super.setConversationFilter(conversationFilter);
        // Only SessionListPage instances receive the filter; pages built later are not covered
        // here.
        if (this.pages != null) {
            for (SessionPage sessionPage : this.pages) {
                if (sessionPage instanceof SessionListPage) {
                    ((SessionListPage) sessionPage).setConversationFilter(conversationFilter);
                }
            }
        }
    }

    @Override
    public void setHandMode(boolean isHand) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "909943001")) {
            ipChange.ipc$dispatch("909943001", new Object[]{this, Boolean.valueOf(isHand)});
            return;
        }
        super.setHandMode(isHand);
    }

    @Override
    public void addGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-590714784")) {
            ipChange.ipc$dispatch("-590714784", new Object[]{this, onGlobalLayoutListener});
            return;
        }
        super.addGlobalLayoutListener(onGlobalLayoutListener);
    }

    @Override
    public void setEmptyViewResource(int startPos, EmptyViewResourceInitListener resListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1583699293")) {
            ipChange.ipc$dispatch("1583699293", new Object[]{this, Integer.valueOf(startPos), resListener});
            return;
        }
        super.setEmptyViewResource(startPos, resListener);
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "407056278")) {
            ipChange.ipc$dispatch("407056278", new Object[]{this, onScrollListener});
        }
    }

    @Override
    public void scrollToSession(long sessionId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-395830236")) {
            ipChange.ipc$dispatch("-395830236", new Object[]{this, Long.valueOf(sessionId)});
            return;
        }
        super.scrollToSession(sessionId);
    }

    @Override
    public void removeGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2132926177")) {
            ipChange.ipc$dispatch("-2132926177", new Object[]{this, onGlobalLayoutListener});
            return;
        }
        super.removeGlobalLayoutListener(onGlobalLayoutListener);
    }

    @Override
    public void refreshSessionList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1234626686")) {
            ipChange.ipc$dispatch("1234626686", new Object[]{this});
            return;
        }
        super.refreshSessionList();
    }

    @Override
    public ArrayList<DingtalkConversation> getConversationList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "841617964")) {
            return (ArrayList) ipChange.ipc$dispatch("841617964", new Object[]{this});
        }
        return super.getConversationList();
    }

    @Override
    public void setAtTop(boolean isTop) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-791601231")) {
            ipChange.ipc$dispatch("-791601231", new Object[]{this, Boolean.valueOf(isTop)});
            return;
        }
        super.setAtTop(isTop);
    }

    @Override
    public boolean isSupportSessionListPageDropDown() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1673347724")) {
            return ((Boolean) ipChange.ipc$dispatch("1673347724", new Object[]{this})).booleanValue();
        }
        // Reflects only the construction-time support, not whether drop-down is currently enabled.
        return this.supportDropDown;
    }

    public final boolean hasTabManager() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1563505333")) {
            return ((Boolean) ipChange.ipc$dispatch("1563505333", new Object[]{this})).booleanValue();
        }
        return this.tabManager != null;
    }

    @Override
    public void enableSessionListPageDropDown(boolean enabled) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-841039342")) {
            ipChange.ipc$dispatch("-841039342", new Object[]{this, Boolean.valueOf(enabled)});
            return;
        }
        // Stores the state for canSessionListScrollUp and the hint paths, and reschedules the
        // layout helper's auto tasks when one exists.
        this.dropDownEnabled = enabled;
        if (this.mainLayoutHelper != null) {
            this.mainLayoutHelper.scheduleAutoTasks(enabled);
        }
    }

    @Override
    public void onSessionListPageDropDownScrollBy(int velocityY) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1988177033")) {
            ipChange.ipc$dispatch("1988177033", new Object[]{this, Integer.valueOf(velocityY)});
        } else if (this.mainLayoutHelper != null) {
            // Passes the fling velocity, together with the nested and drop-down layouts, to the
            // layout helper; nothing happens without drop-down.
            this.mainLayoutHelper.scrollDropDown(this.nestedLayout, this.dropDownLayout, velocityY);
        }
    }

    @Override
    public void cancelSessionListPageDropDown() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "335954745")) {
            ipChange.ipc$dispatch("335954745", new Object[]{this});
        } else if (this.dropDownLayout != null) {
            // Stops any scroll in progress before resetting the drop-down view.
            this.dropDownLayout.stopScroll();
            this.dropDownLayout.reset();
        }
    }

    @Override
    public void onSessionListPageDropDownScrollStop() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-664776913")) {
            ipChange.ipc$dispatch("-664776913", new Object[]{this});
            return;
        }
        if (this.mainLayoutHelper != null) {
            // The layout helper decides where the drop-down settles after release.
            this.mainLayoutHelper.settleOnRelease(this.dropDownLayout);
        }
    }

    @Override
    public void onSessionListPageDropDownScrollToStart() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-622778638")) {
            ipChange.ipc$dispatch("-622778638", new Object[]{this});
        } else if (this.dropDownLayout != null) {
            this.dropDownLayout.scrollToStart();
        }
    }

    @Override
    public void onSessionListPageDropDownScrollToEnd() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1264525209")) {
            ipChange.ipc$dispatch("1264525209", new Object[]{this});
        } else if (this.dropDownLayout != null) {
            this.dropDownLayout.scrollToEnd();
        }
    }

    /**
     * Called by TabManager when the set of shown tabs changes. It rebuilds pages, clears a
     * temporary tab that is no longer reachable, refreshes the category unread counts, and with
     * the new layout refreshes the side panel. It is ignored after onDestroy.
     */
    @Override
    public void onTabShowListChange(List<SessionTab> oldTabGroups, List<SessionTab> newTabGroups) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-417077740")) {
            ipChange.ipc$dispatch("-417077740", new Object[]{this, oldTabGroups, newTabGroups});
        } else if (!this.destroyed) {
            Logger.log("SessionFragmentImplV7", "TabManager onTabListChange");
            rebuildTabs();
            resetTempSelection(newTabGroups);
            CategoryUnreadManager.getInstance().refresh();
            if (this.newTabLayoutEnabled) {
                refreshSidePanel();
            }
        }
    }

    /**
     * Clears the temporary tab unless it is still listed with no parent or a shown parent.
     */
    public final void resetTempSelection(List<SessionTab> tabGroups) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1842589132")) {
            ipChange.ipc$dispatch("1842589132", new Object[]{this, tabGroups});
            return;
        }
        if (!this.newTabLayoutEnabled) {
            return;
        }
        if (this.tempTabViewModel == null) {
            return;
        }
        // With this flag, an empty or null tab list leaves the temporary tab unchanged.
        if (this.ignoreEmptyTabList && (tabGroups == null || tabGroups.isEmpty())) {
            return;
        }
        Long tempTabId;
        if (this.tabPairValueEnabled) {
            Pair value = (Pair) this.tempTabViewModel.getTempTabPairData().getValue();
            if (value == null) {
                return;
            }
            tempTabId = (Long) value.first;
        } else {
            tempTabId = (Long) this.tempTabViewModel.getTempTabIdData().getValue();
        }
        if (tempTabId == null) {
            return;
        }
        // The tab stays only if it is found and either has no parent or its parent is shown. A tab
        // found under a hidden parent breaks out of the loop, and a tab not found at all runs off
        // its end; both reach the clearing call.
        for (SessionTab tab : tabGroups) {
            if (tab.getCategoryId() != tempTabId.longValue()) {
                continue;
            }
            long parentId = tab.getCategory().parentId;
            if (parentId == 0L || this.tabManager.isTabShown(parentId)) {
                return;
            }
            break;
        }
        this.tempTabViewModel.setTempTabId(null);
    }

    /**
     * Called by TabManager when tab details change but the set stays the same. It copies each
     * tab's category into the matching page, then refreshes the tab strip, smoothly scrolling when
     * a new tab appeared, and the side panel. In debug builds it asserts that there is one page
     * per tab.
     */
    @Override
    public void onTabInfoChange(boolean isNewTabHappen) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25142933")) {
            ipChange.ipc$dispatch("25142933", new Object[]{this, Boolean.valueOf(isNewTabHappen)});
        } else if (this.tabManager != null && this.pages != null && !this.destroyed) {
            if (DebugFlags.isDebug()) {
                PlatformComm.Assert.assertTrue(getTabs().size() == this.pages.size());
            }
            List<SessionTab> tabArray = new ArrayList<>(getTabs());
            for (SessionTab tab : tabArray) {
                if (tab != null) {
                    SessionPage page = findPageByCategory(this.pages, tab.getCategoryId());
                    if (page != null) {
                        page.setCategory(tab.getCategory());
                    }
                }
            }
            updateTabs(tabArray, isNewTabHappen);
            if (this.newTabLayoutEnabled) {
                refreshSidePanel();
            }
        }
    }

    @Override
    public void onTabDoubleClick() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "984264054")) {
            ipChange.ipc$dispatch("984264054", new Object[]{this});
            return;
        }
        // A SessionListPage may consume the double tap itself; only when nothing handles it does
        // the list scroll to the top.
        boolean handle = false;
        if (this.pages != null) {
            SessionPage page = this.pages.get(this.viewPager.getCurrentItem());
            if (page instanceof SessionListPage) {
                handle = ((SessionListPage) page).handleDoubleClick();
            }
        }
        if (!handle) {
            scrollListToTop();
        }
    }

    /**
     * Called from onDestroy; the deployment receiver is unregistered separately there.
     */
    public final void unregisterAllReceivers() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1784336253")) {
            ipChange.ipc$dispatch("1784336253", new Object[]{this});
            return;
        }
        unregisterRollbackReceiver();
        unregisterSearchHintReceiver();
        unregisterSwitchPageReceiver();
    }

    public final VoiceRecordManager getVoiceManager() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1571150754")) {
            return (VoiceRecordManager) ipChange.ipc$dispatch("1571150754", new Object[]{this});
        }
        // Creating the manager goes through registerDeploymentReceiver, so it stays null when
        // voice recording is disabled.
        if (this.voiceRecordManager == null) {
            registerDeploymentReceiver();
        }
        return this.voiceRecordManager;
    }

    public final boolean isSegmentTabMode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1002464058")) {
            return ((Boolean) ipChange.ipc$dispatch("-1002464058", new Object[]{this})).booleanValue();
        }
        // Segment mode needs both flags; every segment-only path checks this method rather than
        // either flag.
        return this.segmentTabEnabled && this.newTabLayoutEnabled;
    }

    public SessionFragmentImplV7() {
        // The default constructor builds the home variant with its own TabManager.
        this(false);
    }

    /**
     * In second-tabs mode there is no TabManager, float headers are forced on and the floating tab
     * panel is forced off. The constructor registers itself as a session listener and creates the
     * page manager and plugin manager here, so setters called before onCreate can already reach
     * them.
     */
    public SessionFragmentImplV7(boolean secondTabsMode) {
        if (!secondTabsMode) {
            this.tabManager = new TabManager(this);
        }
        // False only when both the setting and the preference read false; either one being true
        // keeps drop-down possible.
        boolean recentMiniShow = !SettingsReader2.INSTANCE.getBoolean("im_is_show_recent_mini_app", true) && !PrefUtils2.getBoolean("pref_key_realm_has_more_minisite_data", true) ? false : true;
        this.supportDropDown = !AppStateChecker.isLiteMode() && FeatureFlags.isDropDownEnabled() && recentMiniShow;
        boolean headerOpt = secondTabsMode || FeatureFlags.isHeaderOptEnabled() || this.supportDropDown;
        this.showFloatHeader = headerOpt;
        boolean enableMailDrawer = MailInterface.getInstance().isMailDrawerEnabled();
        this.mailDrawerEnabled = enableMailDrawer;
        boolean panelFloat = !secondTabsMode && FeatureFlags.isTabPanelFloatEnabled();
        this.tabPanelFloat = panelFloat;
        Logger.logJoined("SessionFragmentImplV7", "header opt = " + headerOpt, " enableMailDrawer = " + enableMailDrawer + ",tabPanelFloat = " + panelFloat);
        RecyclerView.RecycledViewPool recycledViewPool = new SessionRecycleViewPool();
        // Item view type 3 is the one onPageSelected counts when deciding how many text item views
        // to preload.
        recycledViewPool.setMaxRecycledViews(3, 16);
        this.pluginManager = new HomeSessionPluginManager(new HomeSessionPluginManager.DefaultConfig());
        addSessionListener(this);
        this.pageManager = new PageManager(recycledViewPool, this, SubDomain.STANDARD);
        this.pageManager.setPageScrollListener(this.pageScrollListener);
        SessionFocusRegistry.getInstance().init();
    }

    public final void unregisterSwitchPageReceiver() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "454528454")) {
            ipChange.ipc$dispatch("454528454", new Object[]{this});
            return;
        }
        if (this.switchPageReceiver != null) {
            LocalBroadcastManager.getInstance(AppContextHolder2.getInstance().getApplication()).unregisterReceiver(this.switchPageReceiver);
            this.switchPageReceiver = null;
        }
    }

    /**
     * Registers once for the switch-page action. A missing or negative category extra is ignored;
     * otherwise the pager switches to that category if a page exists for it. Registration failures
     * are swallowed.
     */
    public final void registerSwitchPageReceiver() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1208045406")) {
            ipChange.ipc$dispatch("-1208045406", new Object[]{this});
            return;
        }
        if (this.switchPageReceiver == null) {
            this.switchPageReceiver = new BroadcastReceiver() {
                private static transient IpChange $ipChange;

                @Override
                public void onReceive(Context context, Intent intent) {
                    long categoryId;
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "501952389")) {
                        ipChange.ipc$dispatch("501952389", new Object[]{this, context, intent});
                    } else if (intent != null && "action_session_v7_switch_page".equals(intent.getAction()) && (categoryId = intent.getLongExtra("intent_key_session_v7_switch_category", -1L)) >= 0L) {
                        SessionFragmentImplV7.this.switchToCategory(categoryId);
                    }
                }
            };
            Application application = AppContextHolder2.getInstance().getApplication();
            try {
                LocalBroadcastManager.getInstance(application).registerReceiver(this.switchPageReceiver, new IntentFilter("action_session_v7_switch_page"));
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Reverse lookup in categoryIndexMap: returns the category whose segment index equals the
     * argument, or -1 when none does.
     */
    public final long getCategoryIdAt(int index) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1567837626")) {
            return ((Long) ipChange.ipc$dispatch("1567837626", new Object[]{this, Integer.valueOf(index)})).longValue();
        }
        for (int i = 0; i < this.categoryIndexMap.size(); i++) {
            long categoryId = this.categoryIndexMap.keyAt(i);
            if (((long) this.categoryIndexMap.valueAt(i).intValue()) == ((long) index)) {
                return categoryId;
            }
        }
        return -1L;
    }

    /**
     * Switches without animation and does nothing when no page has the category or when it is
     * already current.
     */
    public void switchToCategory(long categoryId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "690279386")) {
            ipChange.ipc$dispatch("690279386", new Object[]{this, Long.valueOf(categoryId)});
            return;
        }
        int index = indexOfPage(categoryId);
        if (index >= 0 && index != this.viewPager.getCurrentItem()) {
            this.viewPager.setCurrentItem(index, false);
        }
    }

    /**
     * Index in pages of the CategoryPage with this category, or -1 when there is none or pages is
     * not built yet.
     */
    public final int indexOfPage(long categoryId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2136110574")) {
            return ((Integer) ipChange.ipc$dispatch("2136110574", new Object[]{this, Long.valueOf(categoryId)})).intValue();
        }
        ArrayList<SessionPage> pageList = this.pages;
        if (pageList == null) {
            return -1;
        }
        int size = pageList.size();
        for (int i = 0; i < size; i++) {
            SessionPage page = pageList.get(i);
            if (page instanceof CategoryPage && ((CategoryPage) page).getCategoryId() == categoryId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Index within the given tab list, not within pages; the two line up only for the list the
     * pages were last built from.
     */
    public final int indexOfGroup(List<SessionTab> tabGroups, long categoryId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1784451493")) {
            return ((Integer) ipChange.ipc$dispatch("1784451493", new Object[]{this, tabGroups, Long.valueOf(categoryId)})).intValue();
        }
        if (CollectionUtils2.isEmpty(tabGroups)) {
            return -1;
        }
        int size = tabGroups.size();
        for (int i = 0; i < size; i++) {
            SessionTab tab = tabGroups.get(i);
            if (tab != null && tab.getCategoryId() == categoryId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * When the pager already shows the category 0 page, that page reloads if it is an
     * AllSessionPage; otherwise the pager jumps to it without animation, and showing it is left to
     * the page.
     */
    public final void retryLoadAllSession() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2039591629")) {
            ipChange.ipc$dispatch("-2039591629", new Object[]{this});
            return;
        }
        if (CollectionUtils2.isEmpty(this.pages)) {
            return;
        }
        int currentItem = this.viewPager.getCurrentItem();
        int allIndex = indexOfPage(0L);
        if (currentItem == allIndex) {
            SessionPage page = this.pages.get(allIndex);
            if (page instanceof AllSessionPage) {
                ((AllSessionPage) page).reload();
            }
            return;
        }
        this.viewPager.setCurrentItem(allIndex, false);
    }

    /**
     * Returns the conversations of the category 0 page when it is a SessionListPage, or a new
     * empty list in every other case, so the result is never null.
     */
    public final List<DingtalkConversation> getAllSessionConversations() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-791901102")) {
            return (List) ipChange.ipc$dispatch("-791901102", new Object[]{this});
        }
        if (CollectionUtils2.isEmpty(this.pages)) {
            return new ArrayList<>();
        }
        int allIndex = indexOfPage(0L);
        if (allIndex < 0) {
            return new ArrayList<>();
        }
        SessionPage page = this.pages.get(allIndex);
        if (page instanceof SessionListPage) {
            return ((SessionListPage) page).getConversationList();
        }
        return new ArrayList<>();
    }

    /**
     * Lazily built host through which header plugins reach this fragment, mostly by delegation.
     * Its session type is 128 for a sub-session and 1 otherwise, its entrance id is always 0 and
     * its container is headerPanel.
     */
    public final SessionHeaderHost getHeaderHost() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1067654223")) {
            return (SessionHeaderHost) ipChange.ipc$dispatch("-1067654223", new Object[]{this});
        }
        if (this.headerHost == null) {
            this.headerHost = new SessionHeaderHost() {
                private static transient IpChange $ipChange;

                @Override
                public Activity getActivity() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "522435954")) {
                        return (Activity) ipChange.ipc$dispatch("522435954", new Object[]{this});
                    }
                    return SessionFragmentImplV7.this.getActivity();
                }

                @Override
                public List<DingtalkConversation> getDingtalkConversationList() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-192420595")) {
                        return (List) ipChange.ipc$dispatch("-192420595", new Object[]{this});
                    }
                    return SessionFragmentImplV7.this.getAllSessionConversations();
                }

                @Override
                public long getEntranceId() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1099700296")) {
                        return ((Long) ipChange.ipc$dispatch("1099700296", new Object[]{this})).longValue();
                    }
                    return 0L;
                }

                @Override
                public Fragment getFragment() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1855885479")) {
                        return (Fragment) ipChange.ipc$dispatch("-1855885479", new Object[]{this});
                    }
                    return SessionFragmentImplV7.this;
                }

                @Override
                @NonNull
                public ISessionHeaderManager getSessionHeaderManager() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1665768258")) {
                        return (ISessionHeaderManager) ipChange.ipc$dispatch("1665768258", new Object[]{this});
                    }
                    return SessionFragmentImplV7.this.headerManager;
                }

                @Override
                public int getSessionType() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-246404216")) {
                        return ((Integer) ipChange.ipc$dispatch("-246404216", new Object[]{this})).intValue();
                    }
                    if (SessionFragmentImplV7.this.isSubSession) {
                        return 128;
                    }
                    return 1;
                }

                @Override
                @NonNull
                public ViewGroup getViewGroup() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "768418378")) {
                        return (ViewGroup) ipChange.ipc$dispatch("768418378", new Object[]{this});
                    }
                    return SessionFragmentImplV7.this.headerPanel;
                }

                @Override
                public VoiceRecordManager getVoiceRecordManager() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "495132282")) {
                        return (VoiceRecordManager) ipChange.ipc$dispatch("495132282", new Object[]{this});
                    }
                    return SessionFragmentImplV7.this.getVoiceManager();
                }

                @Override
                public boolean isBurnChatList() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "58123236")) {
                        return ((Boolean) ipChange.ipc$dispatch("58123236", new Object[]{this})).booleanValue();
                    }
                    return false;
                }

                @Override
                public boolean isHomeSession() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1747060782")) {
                        return ((Boolean) ipChange.ipc$dispatch("-1747060782", new Object[]{this})).booleanValue();
                    }
                    return !SessionFragmentImplV7.this.isSubSession;
                }

                @Override
                public boolean isPersonal() {
                    return SessionHostHelper.isPersonal(this);
                }

                @Override
                public boolean isRecruitmentHrSession() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "914512665")) {
                        return ((Boolean) ipChange.ipc$dispatch("914512665", new Object[]{this})).booleanValue();
                    }
                    return false;
                }

                @Override
                public boolean isRecruitmentStudentSession() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1699470322")) {
                        return ((Boolean) ipChange.ipc$dispatch("1699470322", new Object[]{this})).booleanValue();
                    }
                    return false;
                }

                @Override
                public void onSessionLoadRetry() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-2030825660")) {
                        ipChange.ipc$dispatch("-2030825660", new Object[]{this});
                        return;
                    }
                    SessionFragmentImplV7.this.retryLoadAllSession();
                }

                @Override
                public void reInitStickView() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "478188713")) {
                        ipChange.ipc$dispatch("478188713", new Object[]{this});
                    }
                }

                @Override
                public void updateViewMessageUnreadCount(int unreadCount) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1164468453")) {
                        ipChange.ipc$dispatch("-1164468453", new Object[]{this, Integer.valueOf(unreadCount)});
                        return;
                    }
                    SessionFragmentImplV7.this.onUpdateDisplayViewUnreadCount(unreadCount);
                }
            };
        }
        return this.headerHost;
    }

    @Override
    public int getSessionListType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-725002296")) {
            return ((Integer) ipChange.ipc$dispatch("-725002296", new Object[]{this})).intValue();
        }
        // Always 1 for this list.
        return 1;
    }

    @Override
    public void onLoadSuccess(List<Conversation> conversations, boolean hasMore) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2110067122")) {
            ipChange.ipc$dispatch("-2110067122", new Object[]{this, conversations, Boolean.valueOf(hasMore)});
            return;
        }
        // Load results and errors reach the header controller once onCreate has created it;
        // earlier calls are dropped.
        if (this.headerManager != null) {
            this.headerManager.onLoadSuccess(conversations, hasMore);
        }
    }

    @Override
    public void onLoadError() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-695520528")) {
            ipChange.ipc$dispatch("-695520528", new Object[]{this});
            return;
        }
        if (this.headerManager != null) {
            this.headerManager.onLoadError();
        }
    }

    @Override
    public void onContentScrolling(boolean isScrolling) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "980861944")) {
            ipChange.ipc$dispatch("980861944", new Object[]{this, Boolean.valueOf(isScrolling)});
        } else if (this.headerManager != null) {
            this.headerManager.onContentScrolling(isScrolling);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1056784758")) {
            ipChange.ipc$dispatch("1056784758", new Object[]{this, configuration});
            return;
        }
        super.onConfigurationChanged(configuration);
        if (this.headerManager != null) {
            this.headerManager.onConfigurationChanged(configuration);
        }
    }

    @Override
    public void onAttach(Context context) {
        IpChange ipChange = $ipChange;
        // Inverted check: without a handler, super runs and the session lifecycle tracker is told
        // about the attach.
        if (!AndroidInstantRuntime.support(ipChange, "157780597")) {
            super.onAttach(context);
            SessionLifecycle.INSTANCE.onAttach();
            return;
        }
        ipChange.ipc$dispatch("157780597", new Object[]{this, context});
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1856109957")) {
            ipChange.ipc$dispatch("-1856109957", new Object[]{this, savedInstanceState});
            return;
        }
        // Header panels are set up before the first rebuild, and this is where pages first exist,
        // before onStart shows the current one.
        super.onActivityCreated(savedInstanceState);
        initHeaderPanels();
        rebuildTabs();
    }

    @Override
    public void onActivityCreated() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2087202233")) {
            ipChange.ipc$dispatch("2087202233", new Object[]{this});
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1690179400")) {
            ipChange.ipc$dispatch("-1690179400", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        Logger.log("SessionFragmentImplV7", "onCreate");
        // With the bottom safe area enabled, pages get the passed height minus 10 dp, never below
        // 0. For example, at density 3, 10 dp is 30 px, so 34 px gives 4 and 20 px gives 0.
        Bundle args = getArguments();
        if (args != null && MainModuleInterface.getInstance().isBottomSafeAreaEnabled()) {
            int bottomSafeAreaHeight = Math.max(0, args.getInt("bottom_safe_area_height") - ToastUtils.dp2px(getContext(), 10.0f));
            if (this.pageManager != null) {
                this.pageManager.setBottomSafeAreaHeight(bottomSafeAreaHeight);
            }
        }
        this.destroyed = false;
        captureFontScale();
        // Unless preloading is disabled, 8 tab item views and 16 text item views are inflated
        // ahead of the first layout.
        if (!MainModuleInterface.getInstance().isPreloadDisabled()) {
            AsyncViewPreLoader preLoader = AsyncViewPreLoader.get(getActivity());
            if (preLoader != null) {
                preLoader.preload(getTabItemLayout(), new LinearLayout(getActivity()), 8);
                preLoadViews(preLoader, 16);
            }
        }
        SessionHeaderHost host = getHeaderHost();
        // The header controller must exist before initBroadcast and before any header calls from
        // later lifecycle steps.
        this.headerManager = new HeaderLayoutController(host);
        if (this.tabManager != null) {
            CategoryUnreadManager.getInstance().register(this.tabManager, SubDomain.STANDARD);
            this.focusHelper = new FocusAddAndRemoveHelper();
        }
        initBroadcast();
        // With the new tab layout the side panel is enabled only while efficient mode is off.
        if (this.newTabLayoutEnabled) {
            boolean enableSidePanel = !isEfficientModeOpen();
            Logger.log("SessionFragmentImplV7", "onCreate enableSidePanel = " + enableSidePanel);
            SideDrawerState.INSTANCE.setSidePanelEnabled(enableSidePanel);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "393077708")) {
            return (View) ipChange.ipc$dispatch("393077708", new Object[]{this, inflater, container, savedInstanceState});
        }
        // The view is built after super.onCreateView and before the TabManager receives the
        // session view model that initView may have created.
        super.onCreateView(inflater, container, savedInstanceState);
        initView();
        if (this.newTabLayoutEnabled && this.tabManager != null) {
            this.tabManager.setSessionViewModel(this.sessionViewModel);
        }
        return this.rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2075284527")) {
            ipChange.ipc$dispatch("-2075284527", new Object[]{this, view, savedInstanceState});
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The tab background follows the view model for the lifetime of the view. Null makes both
        // panels transparent. With tab drawables enabled, the id is loaded as a drawable, from the
        // app when there is no activity. Otherwise the id is set as a background resource. The
        // layout helper then drops any background it had translated.
        if (this.sessionViewModel != null && FeatureFlags.isSessionViewModelEnabled()) {
            this.sessionViewModel.getTabBgColor().observe(getViewLifecycleOwner(), new Observer<Integer>() {
                private static transient IpChange $ipChange;

                @Override
                public void onChanged(Integer backgroundRes) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1949379766")) {
                        ipChange.ipc$dispatch("-1949379766", new Object[]{this, backgroundRes});
                        return;
                    }
                    if (backgroundRes == null) {
                        SessionFragmentImplV7.this.tabPanel.setBackgroundResource(android.R.color.transparent);
                        if (isSegmentTabMode()) {
                            SessionFragmentImplV7.this.tabPanelV8.setBackgroundResource(android.R.color.transparent);
                        }
                    } else if (SessionFragmentImplV7.this.tabTitleEnabled) {
                        FragmentActivity activity = SessionFragmentImplV7.this.getActivity();
                        int resId = backgroundRes;
                        Drawable drawable;
                        if (activity == null) {
                            drawable = ResourceUtils.getAppDrawable(resId);
                        } else {
                            drawable = ResourceUtils.getDrawable(activity, resId);
                        }
                        com.alibaba.wireless.security.aopsdk.replace.android.view.View.setBackground(SessionFragmentImplV7.this.tabPanel, drawable);
                        if (isSegmentTabMode()) {
                            com.alibaba.wireless.security.aopsdk.replace.android.view.View.setBackground(SessionFragmentImplV7.this.tabPanelV8, drawable);
                        }
                    } else {
                        SessionFragmentImplV7.this.tabPanel.setBackgroundResource(backgroundRes);
                        if (isSegmentTabMode()) {
                            SessionFragmentImplV7.this.tabPanelV8.setBackgroundResource(backgroundRes);
                        }
                    }
                    if (SessionFragmentImplV7.this.mainLayoutHelper != null) {
                        SessionFragmentImplV7.this.mainLayoutHelper.clearTranslatedBackground();
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-40689672")) {
            ipChange.ipc$dispatch("-40689672", new Object[]{this});
            return;
        }
        super.onDestroy();
        Logger.log("SessionFragmentImplV7", "onDestroy");
        // The flag is set first so that tab callbacks arriving during teardown are ignored.
        this.destroyed = true;
        if (this.focusHelper != null) {
            this.focusHelper.g();
        }
        removeSessionListener(this);
        // The deployment receiver is unregistered here and the voice manager released, since
        // unregisterAllReceivers does not cover them.
        if (this.deploymentRecordReceiver != null) {
            LocalBroadcastManager.getInstance(AppContextHolder2.getInstance().getApplication()).unregisterReceiver(this.deploymentRecordReceiver);
            this.deploymentRecordReceiver = null;
        }
        if (this.voiceRecordManager != null) {
            this.voiceRecordManager.release();
            this.voiceRecordManager = null;
        }
        unregisterAllReceivers();
        this.headerManager.onDestroy();
        if (this.pages != null) {
            for (SessionPage page : this.pages) {
                page.destroy();
            }
        }
        // The TabManager is released and then unregistered from the unread manager.
        if (this.tabManager != null) {
            this.tabManager.release();
        }
        if (this.tabManager != null) {
            CategoryUnreadManager.getInstance().unregister(this.tabManager);
        }
        if (this.pageManager != null) {
            this.pageManager.release();
        }
        if (this.viewPager != null) {
            if (this.pageChangeListener != null) {
                this.viewPager.removeOnPageChangeListener(this.pageChangeListener);
            }
            if (this.touchListener != null) {
                this.viewPager.setOnTouchListener(null);
            }
        }
        // Both temporary-tab observers were bound to the activity's lifecycle, so they are removed
        // here explicitly.
        if (this.tempTabViewModel != null && this.categoryObserver != null) {
            this.tempTabViewModel.getTempTabIdData().removeObserver(this.categoryObserver);
        }
        if (this.tempTabViewModel != null && this.groupObserver != null) {
            this.tempTabViewModel.getTempTabPairData().removeObserver(this.groupObserver);
        }
    }

    @Override
    public void onPause() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "615093180")) {
            super.onPause();
        } else {
            ipChange.ipc$dispatch("615093180", new Object[]{this});
        }
    }

    @Override
    public void onResume() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-759161397")) {
            super.onResume();
            Logger.log("SessionFragmentImplV7", "onResume");
            PageTracker.INSTANCE.onHomeResume();
            return;
        }
        ipChange.ipc$dispatch("-759161397", new Object[]{this});
    }

    @Override
    public void onStop() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "311123606")) {
            ipChange.ipc$dispatch("311123606", new Object[]{this});
            return;
        }
        super.onStop();
        Logger.log("SessionFragmentImplV7", "onStop");
        // Leaving the tabs hides the current page and pauses work; the header controller is then
        // stopped and an open drawer is closed.
        onLeaveTabs();
        if (this.headerManager != null) {
            this.headerManager.onStop();
        }
        if (this.newTabLayoutEnabled && this.drawerLayout != null) {
            this.drawerLayout.hideDrawer();
        }
    }

    @Override
    public void onStart() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "658197968")) {
            ipChange.ipc$dispatch("658197968", new Object[]{this});
            return;
        }
        super.onStart();
        // Entering the tabs after super.onStart shows the current page again.
        onEnterTabs();
    }

    @Override
    public void loadData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2021118087")) {
            ipChange.ipc$dispatch("2021118087", new Object[]{this});
        }
    }

    @Override
    public void loadDataDone() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "564176037")) {
            ipChange.ipc$dispatch("564176037", new Object[]{this});
            return;
        }
        // Marks data as loaded so a listener set later is notified at once.
        this.dataLoaded = true;
        if (this.eventListener != null) {
            notifyEventListener(this.eventListener);
        }
    }

    @Override
    public boolean isEfficientModeOpen() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-627119821")) {
            return ((Boolean) ipChange.ipc$dispatch("-627119821", new Object[]{this})).booleanValue();
        }
        // Reads the setting on every call and also stores it in the inherited field, so that field
        // reflects the latest call.
        return this.efficientModeOpen = ChatSettings.isEfficientMode();
    }

    @Override
    public void setRefreshEfficientDataListener(PageScrollListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1771142271")) {
            ipChange.ipc$dispatch("-1771142271", new Object[]{this, listener});
            return;
        }
        this.efficientDataListener = listener;
    }

    @Override
    public void refreshEfficientData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "927612647")) {
            ipChange.ipc$dispatch("927612647", new Object[]{this});
        } else if (this.pages != null) {
            // Only an AllSessionPage refreshes its efficient data; other current pages ignore the
            // request.
            SessionPage page = this.pages.get(this.viewPager.getCurrentItem());
            if (page instanceof AllSessionPage) {
                ((AllSessionPage) page).refreshEfficientData();
            }
        }
    }

    @Override
    public void onSessionDataLoaderFinish(boolean isForce, ArrayList<DingtalkConversation> data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "979678914")) {
            ipChange.ipc$dispatch("979678914", new Object[]{this, Boolean.valueOf(isForce), data});
        }
    }

    @Override
    public void onSessionDataChange(ArrayList<DingtalkConversation> sessionList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-709048792")) {
            ipChange.ipc$dispatch("-709048792", new Object[]{this, sessionList});
        }
    }

    @Override
    public void onUpdateDisplayViewUnreadCount(int unReadCount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1374796269")) {
            ipChange.ipc$dispatch("1374796269", new Object[]{this, Integer.valueOf(unReadCount)});
            return;
        }
        // The unread update always runs on the UI thread, with the same count passed for both
        // count arguments.
        CallbackUtils.runOnUiThread(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1419511602")) {
                    ipChange.ipc$dispatch("1419511602", new Object[]{this});
                    return;
                }
                MainModuleInterface.getInstance().updateUnreadCount(SessionFragmentImplV7.this.getActivity(), 0, unReadCount, unReadCount);
            }
        });
    }

    @Override
    public AllDataLoadListener getAllDataLoadListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-473691896")) {
            return (AllDataLoadListener) ipChange.ipc$dispatch("-473691896", new Object[]{this});
        }
        return this;
    }

    @Override
    public IContentScrollingListener getContentScrollingListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-450332582")) {
            return (IContentScrollingListener) ipChange.ipc$dispatch("-450332582", new Object[]{this});
        }
        return this;
    }

    @Override
    public float getCreateStateFontScale() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "596326311")) {
            return ((Float) ipChange.ipc$dispatch("596326311", new Object[]{this})).floatValue();
        }
        return this.fontScale;
    }

    @Override
    public SessionViewModel getSessionViewModel() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2128437767")) {
            return (SessionViewModel) ipChange.ipc$dispatch("2128437767", new Object[]{this});
        }
        return this.sessionViewModel;
    }

    @Override
    public SessionFragment.CustomConversationClickListener getCustomConversationClickListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1062737046")) {
            return (SessionFragment.CustomConversationClickListener) ipChange.ipc$dispatch("1062737046", new Object[]{this});
        }
        return this.customConversationClickListener;
    }

    @Override
    public String getPageName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-602739523")) {
            return (String) ipChange.ipc$dispatch("-602739523", new Object[]{this});
        }
        return "Chat_List";
    }

    @Override
    public String getPageSpmCnt() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1254764299")) {
            return (String) ipChange.ipc$dispatch("1254764299", new Object[]{this});
        }
        return "a2o5v.12290059";
    }

    @Override
    public List<SessionListener> getSessionListeners() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1868568179")) {
            return (List) ipChange.ipc$dispatch("1868568179", new Object[]{this});
        }
        return this.sessionListeners;
    }

    @Override
    public int getLayoutId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "302780971")) {
            return ((Integer) ipChange.ipc$dispatch("302780971", new Object[]{this})).intValue();
        }
        // Without drop-down the plain layout is used; with it, the floating-panel flag picks
        // between the two drop-down layouts.
        if (!this.supportDropDown) {
            return LayoutRes3.session_fragment_v7;
        }
        if (this.tabPanelFloat) {
            return LayoutRes3.session_fragment_v7_2_v8_ly;
        }
        return LayoutRes3.session_fragment_v7_2_ly;
    }

    public final int getTabItemLayout() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-86543821")) {
            return ((Integer) ipChange.ipc$dispatch("-86543821", new Object[]{this})).intValue();
        }
        return LayoutRes3.session_v7_tab_item_v2_ly;
    }

    /**
     * Never returns null. Without a TabManager it returns the one-element fallback list; with the
     * old layout the TabManager's full list; with the new layout only the displayed tabs, so page
     * indexes follow the displayed list.
     */
    @NonNull
    public final List<SessionTab> getTabs() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1108488221")) {
            return (List) ipChange.ipc$dispatch("-1108488221", new Object[]{this});
        } else if (this.tabManager == null) {
            if (this.fallbackTabs.isEmpty()) {
                this.fallbackTabs.add(TabManager.createAllTab());
            }
            return this.fallbackTabs;
        } else if (!this.newTabLayoutEnabled) {
            return this.tabManager.getTabList();
        } else {
            return this.tabManager.getDisplayTabs();
        }
    }

    /**
     * Preloads count text item views using a throwaway vertical RecyclerView as the parent, so the
     * views are inflated for a RecyclerView parent. A count of 0 or less does nothing.
     */
    public final void preLoadViews(AsyncViewPreLoader preLoader, int count) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1071657485")) {
            ipChange.ipc$dispatch("1071657485", new Object[]{this, preLoader, Integer.valueOf(count)});
        } else if (count > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), 1, false);
            RecyclerView rv = new RecyclerView(getActivity());
            rv.setLayoutManager(linearLayoutManager);
            preLoader.preload(SessionTextItemHolder.getLayoutRes(), rv, count);
        }
    }
}
