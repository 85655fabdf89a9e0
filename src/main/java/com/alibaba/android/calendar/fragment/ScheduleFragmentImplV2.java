/*
 * Hosts the calendar home screen: it picks one of four layouts, wires the week and month pagers
 * and a floating create menu, and lazily builds day, list, three-day/week, full-month and
 * large-screen sub-views as the mode changes. A presenter created in onActivityCreated loads data
 * and calls back through the inner ScheduleViewImpl, which forwards to whichever sub-view exists.
 * Order matters: onCreate sets providers and fold flags, onCreateView resolves the mode and binds
 * views, onActivityCreated sets presenterReady, and setUserVisibleHint then runs the one-time
 * init. calendarMode, presenterReady and initialized gate these steps, and date jumps are
 * debounced through a posted runnable.
 */
package com.alibaba.android.calendar.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.calendar.base.interfaces.CalendarFragment;
import com.alibaba.android.calendar.base.interfaces.CalendarLayoutListener;
import com.alibaba.android.calendar.data.callback.SingleCallback;
import com.alibaba.android.calendar.enumeration.EnumCalendarMode;
import com.alibaba.android.calendar.enumeration.EnumCalendarOneWeekStartDay;
import com.alibaba.android.calendar.list.adapter.CalendarEventAdapter;
import com.alibaba.android.calendar.list.data.object.IEvent;
import com.alibaba.android.calendar.manager.TipsManager;
import com.alibaba.android.calendar.menu.FloatingMenuListener;
import com.alibaba.android.calendar.widget.CalendarBaseMonthViewPager;
import com.alibaba.android.calendar.widget.CalendarLayout;
import com.alibaba.android.calendar.widget.CalendarMonthView;
import com.alibaba.android.calendar.widget.CalendarMonthViewPager;
import com.alibaba.android.calendar.widget.CalendarWeekDayBar;
import com.alibaba.android.calendar.widget.CalendarWeekView;
import com.alibaba.android.calendar.widget.CalendarWeekViewPager;
import com.alibaba.android.calendar.widget.ICalendarDayViewAdapter;
import com.alibaba.android.calendar.widget.monthview.MonthViewAdapter;
import com.alibaba.android.calendar.widget.weekview.WeekViewAdapter;
import com.alibaba.android.dingtalkbase.performance.CalendarPool;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkui.activity.BaseUIActivity;
import com.alibaba.android.dingtalkui.skin.IDtSkinView;
import com.alibaba.dingtalk.feedback.FeedbackCallback;
import com.alibaba.dingtalk.feedback.FeedbackInterface;
import com.alibaba.doraemon.navigator.PageSwitchListener;
import com.alibaba.doraemon.utils.CommonUtils;

import java.io.Serializable;
import java.util.Calendar;

import unnamed.AlarmPermissionHelper;
import unnamed.AppContextHolder2;
import unnamed.AppStateChecker;
import unnamed.CalendarBean;
import unnamed.CalendarDateUtils;
import unnamed.CalendarFeatureSwitch;
import unnamed.CalendarHelper;
import unnamed.CalendarLogImpl;
import unnamed.CalendarModeStore;
import unnamed.CalendarNavigator;
import unnamed.CalendarPreferences;
import unnamed.CalendarResIds;
import unnamed.CalendarSyncManager;
import unnamed.CalendarWidgetUpdater;
import unnamed.ColorResIds;
import unnamed.ConfigProviderImpl;
import unnamed.DateBroadcaster;
import unnamed.DateHelperImpl;
import unnamed.DebugLogger;
import unnamed.DeviceModeUtils;
import unnamed.EventTrackerImpl;
import unnamed.FloatingMenuController;
import unnamed.HeadColorConfig;
import unnamed.ImageProviderImpl;
import unnamed.LayoutResIds;
import unnamed.Logger7;
import unnamed.MailFolderManager;
import unnamed.MainThreadHandler;
import unnamed.PreferenceStore;
import unnamed.ResourceProviderImpl;
import unnamed.ResourceUtils;
import unnamed.ScheduleFeatureCheck;
import unnamed.ScheduleTracker;
import unnamed.SpmTracker;
import unnamed.StringResIds;
import unnamed.ToastUtils;
import unnamed.UserAccountManager;
import unnamed.ValueUtils;
import unnamed.ViewUtils2;

/**
 * 日程的主Layout，和 activity_schedule_layout 中的布局相互对应
 * 用于承载日视图和月视图，并处理日程的创建流程
 */
public class ScheduleFragmentImplV2 extends CalendarFragment implements IDtSkinView {

    /**
     * 当前使用的日历视图类型
     */
    public IScheduleView currentScheduleView;

    /**
     * 控制逻辑的presenter
     */
    public ScheduleFragmentContractV2.Presenter presenter;

    /**
     * 用户交互的输入，输出
     */
    public ScheduleFragmentContractV2.View contractView;

    /**
     * 列表日历的展示页
     */
    public ScheduleListFragmentImpl listView;

    /**
     * 日视图的展示页
     */
    public DiurnalScheduleView diurnalView;

    /**
     * 周视图的展示页
     */
    public WeekScheduleFragment customWeekView;

    /**
     * Full-month page, created on the first switch into the final else branch of
     * switchCalendarMode, that is any mode other than DIURNAL, LIST, THREE_DIURNAL or WEEK; it
     * stays null until then, so every use checks it first.
     */
    public MonthScheduleFragment fullMonthView;

    /**
     * Large-screen pane, built only in onActivityCreated and only when isFoldScreenMode holds at
     * that moment; otherwise it stays null, and day selection, week start and left month refreshes
     * skip it.
     */
    public LargeScreenScheduleFragment foldScreenView;

    /**
     * 周视图的展示区域
     */
    public CalendarWeekViewPager weekViewPager;

    /**
     * 月视图的展示区域
     */
    public CalendarMonthViewPager monthViewPager;

    /**
     * 用于容纳日/月视图的容器
     */
    public CalendarLayout calendarLayout;

    /**
     * 新版日程布局中，显示日历标准样式的日视图头
     */
    public CalendarWeekDayBar weekDayBar;

    /**
     * 占位loading样式
     */
    public ProgressBar progressBar;

    /**
     * 监听日历展开折叠状态的listener
     */
    public CalendarLayoutListener calendarLayoutListener;

    /**
     * True when the show_mode argument equals "fragment"; the header views then get the list
     * background color, and setUserVisibleHint posts its handling to rootView instead of running
     * it inline.
     */
    public boolean fragmentShowMode;

    /**
     * 是否已经初始化
     */
    public boolean initialized;

    /**
     * presenter是否已经创建
     */
    public boolean presenterReady;

    /**
     * Local receiver for the create-menu refresh action. It is registered in initCalendarListeners
     * only when the floating create menu switch is on, replaced on each call with the old one
     * unregistered first, and unregistered in onDestroy.
     */
    public BroadcastReceiver refreshReceiver;

    /**
     * Guards showDefaultFolderDialog against stacking dialogs; it is set when the dialog is shown
     * and cleared by its dismiss listener.
     */
    public boolean defaultFolderDialogShown;

    /**
     * Container that the floating menu controller is built on in initFloatingMenu.
     */
    public View menuRoot;
    /**
     * Host for the create panel: looked up in initViews only when the floating create menu switch
     * is off, otherwise fetched from the activity and filled on first use in
     * showFloatingActionPanel.
     */
    public FrameLayout createOptionMenuRoot;
    public FloatingMenuController floatingMenu;

    /**
     * Kept so the same instance stays registered with SpmTracker until onDestroy sets the listener
     * back to null.
     */
    public PageSwitchListener pageSwitchListener;
    /**
     * 当前日历视图模式
     */
    @NonNull
    public EnumCalendarMode calendarMode = CalendarModeStore.getInstance().getCalendarMode();
    /**
     * Read from the user_id argument in initFloatingMenu, which runs from onActivityCreated; a
     * positive value suppresses the floating action panel and turns fold-screen mode off.
     * isFoldScreenMode calls made before that, such as getLayoutId in onCreateView, see 0.
     */
    public long userId = 0L;

    /**
     * 切换到选中天的任务执行器
     */
    @NonNull
    public final Runnable changeToSelectedDayRunnable = new Runnable() {
        // Posted 100 ms out by ScheduleViewImpl.changeToSelectedDay, which first removes any
        // pending copy, so a burst of date changes ends in one run that reads the presenter's
        // current calendar at the moment it fires.
        @Override
        public void run() {
            // The run happens later on the main thread, so the fragment may no longer be added or
            // the presenter may be gone; either case ends it without effect.
            if (contractView == null || presenter == null || !contractView.isActive()) {
                return;
            }
            // CalendarBean.of can yield null, checked next, so a missing current calendar also
            // ends the run.
            CalendarBean calendarBean = CalendarBean.of(presenter.getCurCalendar());
            if (calendarBean == null) {
                return;
            }
            Logger7.log("[ChangeToSelectedDayRunnable] change to :", CalendarDateUtils.format(calendarBean.getCalendar()));
            if (currentScheduleView != null) {
                currentScheduleView.changeToSelectedDay(calendarBean);
            }
            // Day and list modes share the pagers and date header, so they fan the date out
            // through refreshDate, mark it on the v8 weekday bar and let the presenter move the
            // pager; full-month and three-day/week views scroll themselves.
            if (contractView.isDiurnalMode() || contractView.isListMode()) {
                contractView.refreshDate(calendarBean.getCalendar().getTimeInMillis());
                if (useNewLayout && weekDayBar != null) {
                    weekDayBar.setSelectedDayByCalendarBean(calendarBean);
                }
                presenter.changeDiurnalOrListView();
            } else if (contractView.isFullMonthMode()) {
                // 全月视图
                if (fullMonthView != null) {
                    fullMonthView.changeToSelectedDay(calendarBean);
                }
            } else if (contractView.isThreeDiurnalMode() || contractView.isWeekMode()) {
                // 周视图
                if (customWeekView != null) {
                    customWeekView.changeToSelectedDay(calendarBean);
                }
            }
        }
    };
    /**
     * Set one second after a qualifying page switch in initPageSwitchListener and consumed once by
     * the next onResume.
     */
    public boolean pendingFeedback = false;

    /**
     * foldScreenSupported mirrors the large-screen switch read in onCreate; foldScreenEnabled is
     * only assigned when that switch is on, so it otherwise stays false.
     */
    public boolean foldScreenEnabled = false;
    public boolean foldScreenSupported = false;
    /**
     * Starts at 0 and is only updated in onConfigurationChanged, where it detects width changes.
     */
    public int lastScreenWidthDp;

    /**
     * Read once when the fragment is constructed; it selects the v8 layouts in getLayoutId and
     * changes header visibility, the bottom date row and the weekday bar mask color throughout.
     */
    public final boolean useNewLayout = CalendarFeatureSwitch.isV8LayoutEnabled();

    /**
     * 获取当前的时间
     *
     * @return
     */
    public long getCurrentTimeMillis() {
        // Falls back to the wall clock when no presenter exists yet or it holds no current
        // calendar; both create-page openers use this as the start time they pass on.
        if (presenter != null && presenter.getCurCalendar() != null) {
            return presenter.getCurCalendar().getTimeInMillis();
        }
        return ToastUtils.currentTimeMillis();
    }

    /**
     * Builds the floating menu on menuRoot and wires its callbacks. It runs from onActivityCreated
     * after the presenter exists, because the callbacks and setEnabledState use presenter without
     * a null check.
     */
    public final void initFloatingMenu() {
        floatingMenu = new FloatingMenuController(menuRoot);
        floatingMenu.setMenuListener(new FloatingMenuListener() {
            @Override
            public void onBackToday() {
                CalendarPreferences.logBackToday();
                if (contractView.isWeekMode()) {
                    contractView.changeToSelectedDayForWeekView(Calendar.getInstance());
                } else {
                    presenter.changeToSelectedDay(ToastUtils.currentTimeMillis());
                }
                if (contractView.isListMode()) {
                    preLoadEventAtTime(ToastUtils.currentTimeMillis());
                } else {
                    presenter.loadAllEvent(CalendarBean.of(presenter.getCurCalendar()));
                }
                ScheduleTracker.track(ScheduleTracker.BACK_TODAY);
            }

            @Override
            public void onCloseMenuOptionMenu() {
                if (getActivity() instanceof BaseUIActivity) {
                    BaseUIActivity activity = (BaseUIActivity) getActivity();
                    activity.setImmersiveStatusBarBackgroundColor(ResourceUtils.getColor(ColorResIds.ui_common_fg_color));
                }
            }

            @Override
            public void onCreateCalendar() {
                // Opens the create page first, then logs; three-day mode adds its own log on top
                // of the general one rather than replacing it.
                openCreateSchedule();
                CalendarPreferences.logCreateCalendar();
                if (contractView.isThreeDiurnalMode()) {
                    CalendarPreferences.logCreateThreeDiurnal();
                }
                ScheduleTracker.track(ScheduleTracker.CREATE_CALENDAR);
            }

            @Override
            public void onShowMenuOptionMenu() {
                if (getActivity() instanceof BaseUIActivity) {
                    BaseUIActivity activity = (BaseUIActivity) getActivity();
                    activity.setImmersiveStatusBarBackgroundColor(ResourceUtils.getColor(ColorResIds.calendar_create_panel_bg_color));
                }
            }

            @Override
            public void onCreateFlashMeeting() {
                // The flash meeting page starts from the same time as new schedules, via
                // getCurrentTimeMillis.
                openCreateFlashMeeting();
            }

            @Override
            public void onCreateTeamSphere() {
                CalendarNavigator.openTeamSphere(getActivity());
            }
        });
        floatingMenu.build();
        floatingMenu.setVisible(true);

        // 分享给他人的时候不显示"创建"
        floatingMenu.setEnabledState(!presenter.isInShareSchedulePage());

        // userId is needed by the panel condition below and by isFoldScreenMode; a missing
        // argument leaves it at 0.
        if (getArguments() != null) {
            userId = getArguments().getLong("user_id");
        }
        // The action panel is attached only when the floating menu switch is on, userId is not
        // positive and both create-menu checks pass; the refresh broadcast can attach it later
        // through showFloatingActionPanel.
        if (CalendarFeatureSwitch.isFloatingCreateMenuEnabled() && userId <= 0
                && ScheduleFeatureCheck.isCreateMenuEnabled() && ScheduleFeatureCheck.isCreateMenuAvailable()) {
            showFloatingActionPanel();
        }
    }

    /**
     * Connects CalendarLayout, both pagers and the refresh broadcast to this fragment. It runs
     * from onCreateView, before the presenter exists, so the callbacks read presenter and
     * sub-views only when events arrive.
     */
    public final void initCalendarListeners() {
        calendarLayout.setCalendarLayoutRequestDelegate(new CalendarLayout.CalendarLayoutRequestDelegate() {
            // Layout requests from CalendarLayout are passed to the day view, if it exists, so it
            // can relayout with the header.
            @Override
            public void requestLayout() {
                if (diurnalView != null) {
                    diurnalView.relayout();
                }
            }
        });

        // 处理展开收起事件
        calendarLayout.setCalendarLayoutListener(new CalendarLayoutListener() {
            @Override
            public void onFold(boolean isFold) {
                CalendarPreferences.logFold(isFold);
                if (calendarLayoutListener != null) {
                    calendarLayoutListener.onFold(isFold);
                }
                if (diurnalView != null) {
                    diurnalView.resetPagerLayout();
                }
            }

            @Override
            public void onOpen(boolean isOpen) {
                CalendarPreferences.logOpen(isOpen);
                if (calendarLayoutListener != null) {
                    calendarLayoutListener.onOpen(isOpen);
                }
                if (diurnalView != null) {
                    diurnalView.refreshEvents();
                }
            }

            @Override
            public void onDayClick(View view, CalendarBean calendar) {
                CalendarPreferences.logDayClick();
            }

            @Override
            public void onDaySelected(CalendarBean calendarBean) {
            }
        });
        calendarLayout.setCalendarScrollListener(new CalendarLayout.CalendarScrollListener() {
            // While the layout scrolls, a mask covers the weekday bar; onWeekListStopScroll in
            // ScheduleViewImpl removes it.
            @Override
            public void onScrollStateChanged(boolean isBusy) {
                setWeekDayBarForeground(isBusy);
            }
        });
        calendarLayout.setCalendarLayoutDelegate(new CalendarLayout.CalendarLayoutDelegate() {
            // Tells CalendarLayout whether the content below it is busy: the day view in DIURNAL
            // mode, the list view's scroll state in any other mode.
            @Override
            public boolean isBottomViewScrolled() {
                if (calendarMode == EnumCalendarMode.DIURNAL) {
                    return diurnalView.isBusy();
                } else {
                    return listView.isListScrolled();
                }
            }
        });

        // 月视图选中事件处理
        monthViewPager.setOnItemSelectListener(new CalendarMonthView.OnItemSelectListener() {
            // Selections are dropped while the list view holds its scroll lock; otherwise the
            // presenter handles the chosen day.
            @Override
            public void onItemSelect(CalendarBean calendarBean) {
                if (listView != null && listView.isListScrollLocked()) {
                    return;
                }
                if (presenter != null) {
                    presenter.onMonthViewItemSelected(calendarBean);
                }
            }
        });
        monthViewPager.setOnPageChangePreLoadListener(new CalendarMonthViewPager.OnPageChangePreLoadListener() {
            @Override
            public void onPageChangePreLoad(CalendarBean calendarBean) {
                Logger7.log("[ScheduleFragmentImpl] CalendarMonthViewPager onPageChangePreLoad calendarBean=", calendarBean == null ? "null" : CalendarDateUtils.format(calendarBean.getCalendar()));
                if (presenter != null) {
                    presenter.loadAllEvent(calendarBean);
                }
                if (monthViewPager.isUserPaging()) {
                    CalendarPreferences.logPageChange();
                }
            }
        });

        // 周视图选中事件处理
        weekViewPager.setOnItemSelectListener(new CalendarWeekView.OnItemSelectListener() {
            @Override
            public void onItemSelect(CalendarBean calendarBean) {
                if (listView != null && listView.isListScrollLocked()) {
                    return;
                }
                if (presenter != null) {
                    presenter.onWeekViewItemSelected(calendarBean);
                }
                if (useNewLayout && weekDayBar != null) {
                    weekDayBar.setSelectedDayByCalendarBean(calendarBean);
                }
            }
        });
        weekViewPager.setOnPageChangePreLoadListener(new CalendarWeekViewPager.OnPageChangePreLoadListener() {
            @Override
            public void onPageChangePreLoad(CalendarBean calendarBean) {
                Logger7.log("[ScheduleFragmentImpl] CalendarWeekViewPager onPageChangePreLoad calendarBean=", calendarBean == null ? "null" : CalendarDateUtils.format(calendarBean.getCalendar()));
                if (!contractView.isListMode() || weekViewPager.isUserPaging()) {
                    if (presenter != null) {
                        presenter.loadAllEvent(calendarBean);
                    }
                }
                if (weekViewPager.isUserPaging()) {
                    CalendarPreferences.logPageChange();
                }
            }
        });
        // Registered only with the floating create menu; a receiver left from an earlier call is
        // unregistered first, so repeated view creation does not leave more than one registered.
        if (CalendarFeatureSwitch.isFloatingCreateMenuEnabled()) {
            if (refreshReceiver != null) {
                LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
            }
            refreshReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The action string is matched exactly; a null intent or any other action is
                    // ignored.
                    if (intent != null && "com.workapp.calendar.refresh_create_menu".equals(intent.getAction())) {
                        Logger7.log("[notifyCreateMenuChange] receive notifyCreateMenuChange event");
                        showFloatingActionPanel();
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.workapp.calendar.refresh_create_menu");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, filter);
        }
    }

    /**
     * Watches page switches reported by SpmTracker; a switch to a calendar-detail fallback or to
     * one fixed mini-app URI schedules pendingFeedback so the next onResume shows a feedback
     * survey.
     */
    public final void initPageSwitchListener() {
        Logger7.log("[initPageSwitchListener]: init");
        pageSwitchListener = new PageSwitchListener() {
            @Override
            public void onPageSwitch(String uri) {
                if (!TextUtils.isEmpty(uri)) {
                    Uri uri1 = Uri.parse(uri);
                    // Android's Uri.getQueryParameter throws UnsupportedOperationException for
                    // opaque URIs, so those return before the query lookup.
                    if (uri1.isOpaque()) {
                        Logger7.log("[initPageSwitchListener v2]: uri isOpaque.");
                        return;
                    }
                    String fallbackUrl = uri1.getQueryParameter("fallback_url");
                    // Either the fallback_url query parameter contains calendar_detail, or the
                    // whole URI equals the fixed mini-app link ignoring case.
                    boolean isNeedLoadDefaultDraft = (fallbackUrl != null && fallbackUrl.contains("calendar_detail"))
                            || "dingtalk://dingtalkclient/action/open_mini_app?miniAppId=YOUR_MINI_APP_ID&ddMode=push&mainTask=true&keepAlive=false&page=pages%2Findex%2Findex"
                            .equalsIgnoreCase(uri1.toString());
                    if (isNeedLoadDefaultDraft) {
                        // The flag is set one second later on the main thread instead of at once;
                        // onResume reads and clears it.
                        MainThreadHandler.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pendingFeedback = true;
                            }
                        }, 1000);
                    }
                }
            }
        };
        SpmTracker.getInstance(getContext()).setPageSwitchListener(pageSwitchListener);
    }

    @Override
    public int getLayoutId() {
        if (useNewLayout) {
            return isFoldScreenMode() ?
                    LayoutResIds.calendar_activity_schedule_fold_screen_layout_v8 :
                    LayoutResIds.calendar_activity_schedule_layout_v8;
        } else {
            return isFoldScreenMode() ? LayoutResIds.calendar_activity_schedule_fold_screen_layout :
                    LayoutResIds.calendar_activity_schedule_layout;
        }
    }

    /**
     * Needs rootView already inflated; the views found here are used by initCalendarListeners and
     * switchCalendarMode, and calendarLayout is dereferenced right away.
     */
    public final void initViews() {
        menuRoot = rootView.findViewById(CalendarResIds.ll_menu_root);
        // With the floating create menu on, the create panel host is taken from the activity later
        // in showFloatingActionPanel instead.
        if (!CalendarFeatureSwitch.isFloatingCreateMenuEnabled()) {
            createOptionMenuRoot = (FrameLayout) rootView.findViewById(CalendarResIds.create_option_menu_root);
        }

        weekDayBar = (CalendarWeekDayBar) rootView.findViewById(CalendarResIds.calendar_weekday_bar_id);
        progressBar = (ProgressBar) rootView.findViewById(CalendarResIds.loading_indicator);

        // 获取当前主要控件
        calendarLayout = (CalendarLayout) rootView.findViewById(CalendarResIds.layout_calendar);
        // The v8 layout starts with the calendar layout hidden; switchCalendarMode makes it
        // visible again for day and list modes.
        if (useNewLayout) {
            ViewUtils2.setVisibility(calendarLayout, View.GONE);
        }
        calendarLayout.setWeekListOptEnabled(true);
        monthViewPager = (CalendarMonthViewPager) rootView.findViewById(CalendarResIds.calendar_month_pager);
        weekViewPager = (CalendarWeekViewPager) rootView.findViewById(CalendarResIds.calendar_week_pager);
        // Embedded show mode gives the weekday bar, both pagers and the calendar layout the same
        // z1 list background color.
        if (fragmentShowMode) {
            int color = ResourceUtils.getColor(ColorResIds.ui_common_list_bg_z1_color);
            if (weekDayBar != null) {
                weekDayBar.setBackgroundColor(color);
            }
            if (weekViewPager != null) {
                weekViewPager.setBackgroundColor(color);
            }
            if (monthViewPager != null) {
                monthViewPager.setBackgroundColor(color);
            }
            if (calendarLayout != null) {
                calendarLayout.setBackGround(color);
            }
        }

        // Optional container; when present it gets the common foreground color.
        View container_layout = rootView.findViewById(CalendarResIds.container_layout);
        if (container_layout != null) {
            container_layout.setBackgroundColor(ResourceUtils.getColor(ColorResIds.ui_common_fg_color));
        }

        if (isSupportSkin()) {
            renderSkin();
        }
    }

    /**
     * 判断本地语言是否发生变化
     *
     * @return
     */
    public final boolean isLocalLanguageChanged() {
        String currentLanguage = ToastUtils.currentLanguage();
        String preLoadRpcLanguage = PreferenceStore.getString("pref_key_calendar_current_language", currentLanguage);
        Logger7.log("[ScheduleFragmentImpl]isLocalLanguageChanged currentLanguage=", currentLanguage,
                ", preLoadRpcLanguage=", preLoadRpcLanguage);
        return !TextUtils.equals(currentLanguage, preLoadRpcLanguage);
    }

    /**
     * 检查语言是否变化，如果变化，需要刷新
     */
    public final void checkLanguageChanged() {
        // A change only resets the mail folder manager; the stored language key is not rewritten
        // here.
        boolean isLocalLanguageChanged = isLocalLanguageChanged();
        if (isLocalLanguageChanged) {
            Logger7.log("[ScheduleFragmentImpl] local language changed.");
            MailFolderManager.getInstance().reset();
        }
    }

    /**
     * 进入闪会创建页面
     */
    public final void openCreateFlashMeeting() {
        // A pooled Calendar is set to the selected day or now and wrapped in a CalendarBean for
        // the flash meeting page.
        Calendar cal = CalendarPool.obtain();
        cal.setTimeInMillis(getCurrentTimeMillis());
        CalendarNavigator.openFlashMeetingPage(getActivity(), CalendarBean.of(cal));
    }

    /**
     * 进入新建日程页面
     */
    public final void openCreateSchedule() {
        // Same time source as the flash meeting path, wrapped for the new schedule page.
        Calendar cal = CalendarPool.obtain();
        cal.setTimeInMillis(getCurrentTimeMillis());
        CalendarNavigator.openCreateSchedulePage(getActivity(), CalendarBean.of(cal));
    }

    /**
     * 通过浮动按钮添加菜单
     */
    public final void showFloatingActionPanel() {
        // The panel layout is inflated into the activity's create_option_menu_root only the first
        // time; later calls reuse that host and just rerun attachPanel.
        if (createOptionMenuRoot == null) {
            createOptionMenuRoot = (FrameLayout) getActivity().findViewById(CalendarResIds.create_option_menu_root);
            createOptionMenuRoot.addView(LayoutInflater.from(getContext()).inflate(LayoutResIds.calendar_float_action_panel_layout, null, false));
        }
        // When either create-menu check fails, null is passed to attachPanel instead of the host.
        floatingMenu.attachPanel(ScheduleFeatureCheck.isCreateMenuEnabled() && ScheduleFeatureCheck.isCreateMenuAvailable() ? createOptionMenuRoot : null);
    }

    /**
     * Mode change entry used by ScheduleViewImpl.updateCalendarMode: stores the mode in the field
     * and in CalendarModeStore, which supplies the field's initial value, then switches with
     * needChangeDate true so the new view jumps to the selected day and refreshes.
     */
    public void setCalendarMode(EnumCalendarMode mode) {
        this.calendarMode = mode;

        // 更新打点统计
        ScheduleTracker.track(ScheduleTracker.MODE_CHANGE);
        // 更新视图状态
        CalendarModeStore.getInstance().setCalendarMode(calendarMode);
        switchCalendarMode(calendarMode, true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        contractView = new ScheduleViewImpl();
        this.presenter = new ScheduleFragmentPresenterV2((ScheduleViewImpl) contractView, getArguments());
        // The large-screen pane is built once, and only if fold-screen mode holds at this point.
        if (isFoldScreenMode() && foldScreenView == null) {
            foldScreenView = new LargeScreenScheduleFragment(ScheduleFragmentImplV2.this, rootView, presenter, contractView);
            foldScreenView.init();
        }
        initFloatingMenu();
        presenterReady = true;
        // Three-day mode, or week mode with its switch on, needs customWeekView to apply settings;
        // since calendarMode is then THREE_DIURNAL or WEEK, switchCalendarMode takes its week
        // branch and creates the view if missing.
        if (contractView.isThreeDiurnalMode() || (CalendarFeatureSwitch.isWeekModeEnabled() && contractView.isWeekMode())) {
            if (customWeekView == null) {
                switchCalendarMode(calendarMode, false);
            }
            customWeekView.updateWeekViewSettings();
        }
        // Forces a visible hint so handleUserVisible runs the one-time init now that
        // presenterReady is true.
        setUserVisibleHint(true);
    }

    @Override
    public void onAttach(Context context) {
        // Registers for head color and skin changes; onDetach unregisters it.
        super.onAttach(context);
        HeadColorConfig.getInstance().register(this);
    }

    @Override
    public boolean onBackPressed() {
        if (CalendarFeatureSwitch.isFloatingCreateMenuEnabled() && ScheduleFeatureCheck.isCreateMenuEnabled()
                && ScheduleFeatureCheck.isCreateMenuAvailable()) {
            if (floatingMenu != null && floatingMenu.isShowing()) {
                floatingMenu.setShowing(false);
                return true;
            }
        }
        TipsManager.getInstance().setTipsVisible(false);
        if (currentScheduleView != null) {
            return currentScheduleView.onBackPressed();
        } else {
            return false;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (lastScreenWidthDp != newConfig.screenWidthDp) {
            lastScreenWidthDp = newConfig.screenWidthDp;
            if (CalendarFeatureSwitch.isRefreshOnScreenResizeEnabled()) {
                if (presenter != null) {
                    presenter.requestRefresh(true);
                }
            }
            if (isFoldScreenMode()) {
                if (foldScreenView != null) {
                    foldScreenView.closeSlidingPane();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化calendar-base
        CalendarHelper.init(AppContextHolder2.getInstance().getAppContext());
        CalendarHelper.setDateProvider(new DateHelperImpl());
        CalendarHelper.setLogProvider(new CalendarLogImpl());
        CalendarHelper.setEventTracker(new EventTrackerImpl());
        CalendarHelper.setConfigProvider(new ConfigProviderImpl());
        CalendarHelper.setResourceProvider(new ResourceProviderImpl());
        CalendarHelper.setImageProvider(new ImageProviderImpl());
        initPageSwitchListener();

        ScheduleTracker.track(ScheduleTracker.PAGE_OPEN);

        // Permission is requested only when the app state asks for the check, the activity is
        // valid and exact alarms cannot yet be scheduled.
        if (AppStateChecker.needCheckAlarmPermission()
                && ToastUtils.isActivityValid(getActivity())
                && !CommonUtils.canScheduleExactAlarms(getActivity())) {
            Logger7.log("[ScheduleFragmentImplV2]: need apply Alarm permission");
            AlarmPermissionHelper.requestPermission(getActivity());
        }
        foldScreenSupported = CalendarFeatureSwitch.isLargeScreenAdaptEnabled();
        if (foldScreenSupported) {
            // With large-screen adaptation on, the flag becomes true for fold-screen devices or
            // low-end devices.
            foldScreenEnabled = DeviceModeUtils.isFoldScreen() || ToastUtils.isLowEndDevice();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);

        Bundle arguments = getArguments();
        if (arguments != null) {
            String viewType = arguments.getString("type", null);
            Serializable serializable = arguments.getSerializable("calendar_mode");
            if (serializable instanceof EnumCalendarMode) {
                calendarMode = (EnumCalendarMode) serializable;
            } else if (!TextUtils.isEmpty(viewType)) {
                calendarMode = EnumCalendarMode.fromViewType(viewType);
            }
            // Any show_mode other than "fragment", including a missing one, leaves embedded mode
            // off.
            fragmentShowMode = "fragment".equals(arguments.getString("show_mode", ""));

        }
        if (calendarMode == null) {
            calendarMode = EnumCalendarMode.DIURNAL;
        } else if (!CalendarFeatureSwitch.isWeekModeEnabled() && calendarMode == EnumCalendarMode.WEEK) {
            calendarMode = EnumCalendarMode.DIURNAL;
        }
        // initViews must run before initCalendarListeners, which uses the pagers and
        // calendarLayout that initViews looks up.
        initViews();
        initCalendarListeners();
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (currentScheduleView != null) {
            currentScheduleView.onDestroy();
        }
        if (presenter != null) {
            presenter.destroy();
        }
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
        }
        SpmTracker.getInstance(getContext()).setPageSwitchListener(null);
        if (isFoldScreenMode()) {
            if (fullMonthView != null) {
                fullMonthView.pauseMonthView();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Pairs with the registration in onAttach.
        HeadColorConfig.getInstance().unregister(this);
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingFeedback) {
            pendingFeedback = false;
            if (!FeedbackInterface.getInstance().isModuleEnabled()) {
                Logger7.log("[ScheduleFragmentImplV2] showUserFeedback isModuleEnabled=false");
                return;
            }
            // The scene id comes from ScheduleFeatureCheck; the callback only logs the result code
            // and reason.
            FeedbackInterface.getInstance().showUserFeedback(ScheduleFeatureCheck.getFeedbackSceneId(), null, null, new FeedbackCallback() {
                @Override
                public void onCompletion(Code code, final String reason) {
                    Logger7.log("[ScheduleFragmentImplV2] showUserFeedback code=" + code, ", reason=", reason);
                }
            });
        }
    }

    @Override
    public void onStart() {
        if (contractView.isFullMonthMode()) {
            super.onStart();
            return;
        }
        // 已初始化并且处于展示中才刷新
        if (initialized && getUserVisibleHint()) {
            refreshWhenVisible();
            trackCurrentMode();
        }
        super.onStart();
    }

    /**
     * Acts only when visible and presenterReady. The first time it inits the presenter, shows the
     * mode's view without a date change and handles the launch intent, then sets initialized so
     * that block never repeats; every time it logs the mode, refreshes, checks language and
     * default folder, preloads the visible range and may upload reports.
     */
    public final void handleUserVisible(boolean isVisibleToUser) {
        if (isVisibleToUser && presenterReady) {
            if (!initialized) {
                presenter.init();
                // The view for the mode is created after presenter.init and before handleIntent.
                switchCalendarMode(calendarMode, false);
                presenter.handleIntent();
                initialized = true;
            }
            trackCurrentMode();
            refreshWhenVisible();
            checkLanguageChanged();
            checkDefaultFolderSelected();
            // 预先加载屏幕最小视图可见的区域的数据
            presenter.preloadMinimumScreenNeedEvent(calendarMode, CalendarBean.of(presenter.getCurCalendar()));
            if (!CalendarFeatureSwitch.isReportUploadDisabled()) {
                presenter.tryUploadReportData();
            }
        }
    }

    /**
     * 加载某个时间点附近一段时间的内容
     *
     * @param time
     */
    public final void preLoadEventAtTime(long time) {
        // A fresh Calendar is used rather than a pooled one; the presenter preloads events near
        // this instant.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        CalendarBean presetCalendar = CalendarBean.of(calendar);
        presenter.preLoadEvent(presetCalendar);
    }

    @Override
    public void renderSkin() {
        if (isSupportSkin()) {
            if (presenter != null) {
                presenter.renderSkinView(true);
            }
        }
    }

    /**
     * Hiding closes the full-month view's month panel; the floating menu follows visibility in
     * both directions.
     */
    public final void updateFloatingMenuVisibility(boolean visibleToUser) {
        if (!visibleToUser) {
            if (fullMonthView != null) {
                fullMonthView.closeMonthView();
            }
        }
        if (floatingMenu != null) {
            floatingMenu.setVisible(visibleToUser);
        }
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (fragmentShowMode || (CalendarFeatureSwitch.isPostFullMonthVisibleEnabled() && contractView.isFullMonthMode())) {
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    handleUserVisible(isVisibleToUser);
                }
            });
        } else {
            handleUserVisible(isVisibleToUser);
        }
        updateFloatingMenuVisibility(isVisibleToUser);
    }

    /**
     * 当日历可见时调用，刷新日历数据
     */
    public final void refreshWhenVisible() {
        Logger7.log("[ScheduleFragmentImpl] refreshWhenVisible.");
        CalendarSyncManager.getInstance().syncAll();
        presenter.syncMailEvents();
        presenter.syncMailFolders();
        refreshCalendarDate(presenter.getCurCalendar());
        presenter.requestRefresh(true);
    }

    /**
     * 处理默认文件夹选择弹窗
     */
    public final void showDefaultFolderDialog() {
        if (defaultFolderDialogShown) {
            return;
        }
        defaultFolderDialogShown = true;
        DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(getActivity());
        builder.setMessage(StringResIds.dt_calendar_folder_default_selected_msg);
        builder.setPositiveButton(StringResIds.dt_calendar_btn_select_myself_calendar, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CalendarSyncManager.getInstance().setDefaultFolder(UserAccountManager.getInstance().getCurrentUserId(), true);
            }
        });
        builder.setNegativeButton(StringResIds.dt_calendar_btn_jump, null);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                defaultFolderDialogShown = false;
            }
        });
        builder.show();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (presenter != null && intent != null) {
            presenter.onNewIntent(intent.getExtras());
        }
    }

    /**
     * FULL_MONTH and any other mode not listed fall to the final branch and log full-month usage.
     */
    public final void trackCurrentMode() {
        if (calendarMode == EnumCalendarMode.DIURNAL) {
            CalendarPreferences.logDiurnalMode();
        } else if (calendarMode == EnumCalendarMode.LIST) {
            CalendarPreferences.logListMode();
        } else if (calendarMode == EnumCalendarMode.THREE_DIURNAL) {
            CalendarPreferences.logThreeDiurnalMode();
        } else if (calendarMode == EnumCalendarMode.WEEK) {
            CalendarPreferences.logWeekMode();
        } else {
            CalendarPreferences.logFullMonthMode();
        }
    }

    /**
     * @param calendarMode   需要切换的视图类型
     * @param needChangeDate 是否是由需要切换到当日来
     */
    public void switchCalendarMode(@NonNull EnumCalendarMode calendarMode, boolean needChangeDate) {
        if (!presenterReady) {
            return;
        }

        Logger7.logIf(true, "[updateCalendarMode] changeViewMode: ", calendarMode.getDesc());
        // The day view shares the week and month pagers, so it binds them when created and needs
        // the weekday bar and calendar layout visible.
        if (calendarMode == EnumCalendarMode.DIURNAL) {
            if (diurnalView == null) {
                diurnalView = new DiurnalScheduleView(ScheduleFragmentImplV2.this, rootView, presenter, contractView);
                diurnalView.bindViews(weekViewPager, monthViewPager);
            }

            currentScheduleView = diurnalView;
            diurnalView.show();

            weekDayBar.setVisibility(View.VISIBLE);
            calendarLayout.setVisibility(View.VISIBLE);
            calendarLayout.setShowBottomDate(false);

            if (listView != null) {
                listView.hide();
            }
            if (customWeekView != null) {
                customWeekView.hide();
            }
            if (fullMonthView != null) {
                fullMonthView.hide();
            }
        } else if (calendarMode == EnumCalendarMode.LIST) {
            // setCalendarEventListAdapter can also create listView, so it may already exist when
            // this branch first runs.
            if (listView == null) {
                listView = new ScheduleListFragmentImpl(ScheduleFragmentImplV2.this, rootView, presenter, contractView);
                listView.initViews(weekViewPager, monthViewPager);
            }
            currentScheduleView = listView;
            listView.show();

            weekDayBar.setVisibility(View.VISIBLE);
            calendarLayout.setVisibility(View.VISIBLE);
            // The bottom date row shows in list mode only with the old layout.
            calendarLayout.setShowBottomDate(!useNewLayout);

            if (diurnalView != null) {
                diurnalView.hide();
            }
            if (customWeekView != null) {
                customWeekView.hide();
            }
            if (fullMonthView != null) {
                fullMonthView.hide();
            }
        } else if (calendarMode == EnumCalendarMode.THREE_DIURNAL || calendarMode == EnumCalendarMode.WEEK) {
            // THREE_DIURNAL and WEEK share one WeekScheduleFragment; only the visible day count
            // differs, 7 for WEEK and 3 otherwise.
            if (customWeekView == null) {
                customWeekView = new WeekScheduleFragment(ScheduleFragmentImplV2.this, rootView, presenter, contractView);
            }

            currentScheduleView = customWeekView;
            customWeekView.applyHeaderBackground(fragmentShowMode);
            customWeekView.setNumberOfVisibleDays(calendarMode == EnumCalendarMode.WEEK ? 7 : 3);
            customWeekView.show();

            weekDayBar.setVisibility(View.GONE);
            calendarLayout.setVisibility(View.GONE);
            calendarLayout.setShowBottomDate(false);
            if (listView != null) {
                listView.hide();
            }
            if (diurnalView != null) {
                diurnalView.hide();
            }
            if (fullMonthView != null) {
                fullMonthView.hide();
            }
            // setCustomWeekViewAdapter hands the adapter only to a current WeekScheduleFragment,
            // so the view must be made current before this call.
            presenter.initCustomWeekViewAdapter();
            Logger7.log("[initWeekView]: start initCustomWeekViewAdapter 3");
        } else {
            // Every remaining mode, FULL_MONTH included, lands here; init runs on each switch into
            // it, not just on creation.
            if (fullMonthView == null) {
                fullMonthView = new MonthScheduleFragment(ScheduleFragmentImplV2.this, rootView, presenter, contractView);
            }

            currentScheduleView = fullMonthView;
            fullMonthView.init();
            fullMonthView.show();

            weekDayBar.setVisibility(View.GONE);
            calendarLayout.setVisibility(View.GONE);
            calendarLayout.setShowBottomDate(false);

            if (customWeekView != null) {
                customWeekView.hide();
            }
            if (listView != null) {
                listView.hide();
            }
            if (diurnalView != null) {
                diurnalView.hide();
            }
        }
        // needChangeDate schedules the debounced jump to the selected day; list mode also preloads
        // around the selected time, and a forced refresh follows.
        if (needChangeDate) {
            contractView.changeToSelectedDay();
            if (contractView.isListMode()) {
                // 列表模式下提前加载数据
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(getCurrentTimeMillis());
                CalendarBean calendarBean = CalendarBean.of(calendar);
                presenter.preLoadEvent(calendarBean);
            }
            presenter.requestRefresh(true);
        }
        // Widgets are updated after every switch, whether or not the date changed, while the
        // widget switch is on.
        if (CalendarFeatureSwitch.isWidgetUpdateEnabled()) {
            CalendarWidgetUpdater.updateAll();
        }
    }

    /**
     * Shows or hides the weekday bar mask; the mask color depends on the layout family.
     */
    public final void setWeekDayBarForeground(boolean isVisible) {
        weekDayBar.setForegroundVisible(isVisible);
        if (!useNewLayout) {
            weekDayBar.setForegroundColor(ResourceUtils.getColor(ColorResIds.base_color_mask_v2));
        } else {
            weekDayBar.setForegroundColor(ResourceUtils.getColor(ColorResIds.calendar_week_page_cover_bg_color));
        }
    }

    public EnumCalendarMode getCalendarMode() {
        return calendarMode;
    }

    @Override
    public String getPageName() {
        return "Calendar_Home";
    }

    @Override
    public String getPageSpmCnt() {
        return "a2o5v.14602183";
    }

    @Override
    public boolean isSupportSkin() {
        return HeadColorConfig.getInstance().isSkinEnabled();
    }

    /**
     * 是否使用折叠屏/大屏布局
     */
    public boolean isFoldScreenMode() {
        return foldScreenSupported && foldScreenEnabled && userId <= 0L;
    }

    /**
     * A null calendar means the current time.
     */
    public final void refreshCalendarDate(@Nullable Calendar calendar) {
        contractView.refreshDate(calendar == null ? System.currentTimeMillis() : calendar.getTimeInMillis());
    }

    @Override
    public void setSupportSkin(boolean supportSkin) {
    }

    /**
     * 未选择默认文件夹时弹窗提示
     */
    public final void checkDefaultFolderSelected() {
        // Any result that ValueUtils.isTrue does not accept leads to the dialog, posted to the
        // main handler and shown only while the activity is valid and the fragment is visible.
        UserAccountManager.getInstance().isDefaultFolderSelected(new SingleCallback<Boolean>() {
            @Override
            public void onResult(Boolean selected) {
                if (ValueUtils.isTrue(selected)) {
                    return;
                }
                MainThreadHandler.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!ToastUtils.isActivityValid(getActivity())) {
                            return;
                        }
                        if (!getUserVisibleHint()) {
                            return;
                        }
                        showDefaultFolderDialog();
                    }
                });
            }
        });
    }

    /**
     * The presenter's handle on this fragment: each call forwards to whichever sub-view or pager
     * exists, and many return early once isActive reports the fragment is no longer added. Mode
     * queries read the outer calendarMode field.
     */
    public class ScheduleViewImpl implements ScheduleFragmentContractV2.View {

        @Override
        public void changeDiurnalViewPager() {
            if (!isActive()) {
                return;
            }
            if (presenter == null) {
                return;
            }
            Calendar curCalendar = presenter.getCurCalendar();
            if (curCalendar == null) {
                return;
            }
            if (diurnalView != null) {
                diurnalView.scrollToTargetDate(curCalendar);
            }
        }

        @Override
        public void changeToSelectedDay() {
            if (!isActive()) {
                return;
            }
            MainThreadHandler.getHandler().removeCallbacks(changeToSelectedDayRunnable);
            MainThreadHandler.getHandler().postDelayed(changeToSelectedDayRunnable, 100L);
        }

        @Override
        public void changeToSelectedDayForCustomWeekView(Calendar calendar) {
            if (currentScheduleView instanceof WeekScheduleFragment) {
                ((WeekScheduleFragment) currentScheduleView).scrollToCalendar(calendar);
            }
        }

        @Override
        public void changeToSelectedDayForWeekView(Calendar calendar) {
            if (currentScheduleView instanceof WeekScheduleFragment) {
                ((WeekScheduleFragment) currentScheduleView).scrollToDayOfWeek(calendar);
            }
        }

        @Override
        public void dismissProgressBar() {
            if (!isActive()) {
                return;
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void dismissSwipeRefreshView() {
            if (listView != null) {
                listView.onLoadFinished();
            }
        }

        @Override
        public void initCalendarDiurnalViewPager(Calendar calendar) {
            if (diurnalView != null) {
                diurnalView.updateSelectedDate(calendar);
            }
        }

        @Override
        public boolean isActive() {
            boolean added = ScheduleFragmentImplV2.this.isAdded();
            if (CalendarFeatureSwitch.isDebugCheckEnabled() && !added) {
                DebugLogger.report("calendar fragment not added");
            }
            return added;
        }

        @Override
        public boolean isListViewScrolling() {
            if (listView != null) {
                return listView.isListScrollControlled();
            }
            return false;
        }

        @Override
        public void onDiurnalViewDaySelected(long time) {
            if (foldScreenView != null && foldScreenView.handleDaySelected(time)) {
                return;
            }
            if (presenter != null) {
                presenter.changeToSelectedDay(time);
            }
        }

        @Override
        public void onWeekListStopScroll() {
            calendarLayout.showWeekTitle(null, false);
            setWeekDayBarForeground(false);
        }

        @Override
        public void refreshCustomWeekView() {
            if (!isActive()) {
                return;
            }
            if (currentScheduleView instanceof WeekScheduleFragment) {
                ((WeekScheduleFragment) currentScheduleView).invalidateWeekView();
            }
        }

        @Override
        public void refreshDate(long time) {
            if (!isActive()) {
                return;
            }
            CalendarDateUtils.setCurrentDate(time);
            DateBroadcaster.notifyDateChanged(time);
            CalendarWidgetUpdater.updateDate(time);
            if (floatingMenu != null) {
                floatingMenu.updateDate(time, contractView.isWeekMode());
            }
        }

        @Override
        public void refreshDayAndWeekday(@NonNull IEvent event, boolean isEventVisibleAtTopPhysically) {
            if (!isActive()) {
                return;
            }
            if (listView != null) {
                listView.refreshStickLayout(event, isEventVisibleAtTopPhysically);
                listView.updateListEvents(event, isEventVisibleAtTopPhysically);
            }
        }

        @Override
        public void refreshDiurnalView() {
            if (!isActive()) {
                return;
            }
            if (diurnalView != null) {
                diurnalView.reloadData();
            }
        }

        @Override
        public void refreshFullMonthView() {
            if (fullMonthView != null) {
                fullMonthView.refreshMonthView();
            }
        }

        @Override
        public void refreshLeftMonthView() {
            if (foldScreenView != null) {
                foldScreenView.refreshLeftMonthView();
            }
        }

        @Override
        public void refreshListFooter() {
            if (listView != null) {
                listView.updateFooterView();
            }
        }

        @Override
        public void refreshMonthAndWeekView() {
            if (!isActive()) {
                return;
            }
            if (isListMode() || isDiurnalMode()) {
                if (monthViewPager != null && monthViewPager.getVisibility() == View.VISIBLE) {
                    monthViewPager.refresh(CalendarBaseMonthViewPager.REFRESH_MODE.CURRENT_PAGE);
                } else if (weekViewPager != null && weekViewPager.getVisibility() == View.VISIBLE) {
                    weekViewPager.refresh(CalendarWeekViewPager.REFRESH_MODE.CURRENT_PAGE);
                }
            }
        }

        @Override
        public void refreshOneWeekStartDay(EnumCalendarOneWeekStartDay day) {
            if (!isActive()) {
                return;
            }
            CalendarBean calendarBean = CalendarBean.of(presenter.getCurCalendar());
            weekDayBar.setOneWeekStartDay(day);
            if (useNewLayout && weekDayBar != null) {
                weekDayBar.setSelectedDayByCalendarBean(calendarBean);
            }
            if (monthViewPager != null) {
                monthViewPager.resetWeekStartDay(calendarBean, day);
            }
            if (weekViewPager != null) {
                weekViewPager.resetWeekStartDay(calendarBean, day);
            }
            if (foldScreenView != null) {
                foldScreenView.setWeekStartDay(day);
            }
            if (CalendarFeatureSwitch.isWeekModeEnabled() && contractView.isWeekMode()) {
                changeToSelectedDayForWeekView(presenter.getCurCalendar());
            }
            if (fullMonthView != null) {
                fullMonthView.refreshMonthView();
            }
            if (contractView.isFullMonthMode()) {
                // The month adapter is cleared before a new one is built for the new start day.
                presenter.clearMonthViewAdapter();
                presenter.initFullMonthCalendarDayViewAdapter();
                if (fullMonthView != null) {
                    fullMonthView.refreshMonthView();
                    fullMonthView.refreshMonthView();
                }
            }
        }

        @Override
        public void refreshWeekTitleIndex(long time) {
            if (!isActive()) {
                return;
            }
            String title = DateUtils.formatDateTime(getActivity(), time, DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
            calendarLayout.showWeekTitle(title, true);
            if (weekViewPager.getVisibility() == View.VISIBLE) {
                setWeekDayBarForeground(true);
            }
        }

        @Override
        public void scrollListViewToPosition(int position, int offset) {
            if (listView != null) {
                listView.scrollToPosition(position, offset);
            }
        }

        @Override
        public void setCalendarEventListAdapter(CalendarEventAdapter adapter) {
            if (listView == null) {
                listView = new ScheduleListFragmentImpl(ScheduleFragmentImplV2.this, rootView, presenter, contractView);
                listView.initViews(weekViewPager, monthViewPager);
            }
            if (listView != null) {
                listView.setEventAdapter(adapter);
            }
        }

        @Override
        public void setCustomWeekViewAdapter(WeekViewAdapter adapter) {
            if (currentScheduleView instanceof WeekScheduleFragment) {
                ((WeekScheduleFragment) currentScheduleView).setWeekViewAdapter(adapter);
            }
        }

        @Override
        public void setLeftMonthViewAdapter(ICalendarDayViewAdapter adapter) {
            if (foldScreenView != null) {
                foldScreenView.setDayViewAdapter(adapter);
            }
        }

        @Override
        public void setMonthViewAdapter(ICalendarDayViewAdapter adapter) {
            if (!isActive()) {
                return;
            }
            if (monthViewPager != null) {
                monthViewPager.setICalendarDayViewAdapter(adapter);
                monthViewPager.resetWeekStartDay(CalendarBean.of(Calendar.getInstance()),
                        presenter.getCalendarOneWeekStartDay());
            }
        }

        @Override
        public void setWeekViewAdapter(ICalendarDayViewAdapter adapter) {
            if (!isActive()) {
                return;
            }
            if (weekViewPager != null) {
                weekViewPager.setICalendarDayViewAdapter(adapter);
                weekViewPager.resetWeekStartDay(CalendarBean.of(Calendar.getInstance()),
                        presenter.getCalendarOneWeekStartDay());
            }
            if (useNewLayout && weekDayBar != null) {
                weekDayBar.setSelectedDayByCalendarBean(CalendarBean.of(presenter.getCurCalendar()));
            }
        }

        @Override
        public void showProgressBar() {
            if (!isActive()) {
                return;
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void showSwipeRefreshView() {
            if (listView != null) {
                listView.startRefreshing();
            }
        }

        @Override
        public void setMonthViewAdapter(MonthViewAdapter adapter) {
            if (fullMonthView != null) {
                fullMonthView.setMonthViewAdapter(adapter);
            }
        }

        @Override
        public Activity getActivity() {
            return ScheduleFragmentImplV2.this.getActivity();
        }

        @Override
        @NonNull
        public Fragment getFragment() {
            return ScheduleFragmentImplV2.this;
        }

        @Override
        public boolean isDiurnalMode() {
            return calendarMode == EnumCalendarMode.DIURNAL;
        }

        @Override
        public boolean isFullMonthMode() {
            return calendarMode == EnumCalendarMode.FULL_MONTH;
        }

        @Override
        public boolean isListMode() {
            return calendarMode == EnumCalendarMode.LIST;
        }

        @Override
        public boolean isThreeDiurnalMode() {
            return calendarMode == EnumCalendarMode.THREE_DIURNAL;
        }

        @Override
        public boolean isVisible() {
            return ScheduleFragmentImplV2.this.getUserVisibleHint();
        }

        @Override
        public boolean isWeekMode() {
            return calendarMode == EnumCalendarMode.WEEK;
        }

        @Override
        public boolean needAdapterLargeScreen() {
            return foldScreenSupported && foldScreenEnabled && userId <= 0L;
        }

        @Override
        public void refreshCalendarDrawerAliMailFolders() {
            MailFolderManager.getInstance().refreshAliMailFolders();
        }

        @Override
        public void updateCalendarMode(EnumCalendarMode mode) {
            ScheduleFragmentImplV2.this.setCalendarMode(mode);
        }
    }

    /**
     * 纵向快速滑动时打点
     */
    public static class VerticalFlingListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Logs a vertical fling when vertical travel exceeds horizontal travel and is over 100 px:
         * dx 30 with dy 150 logs, dx 200 with dy 150 does not. Both paths return the superclass
         * result, so the log never consumes the gesture.
         */
        @Override
        public boolean onFling(@Nullable MotionEvent e1, @Nullable MotionEvent e2, float velocityX, float velocityY) {
            if (e1 != null && e2 != null) {
                float dx = Math.abs(e1.getX() - e2.getX());
                float dy = Math.abs(e1.getY() - e2.getY());
                if (dy > dx && dy > 100.0F) {
                    CalendarPreferences.logVerticalFling();
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }
}
