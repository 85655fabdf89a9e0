/*
 * Drives the schedule screen. It picks an event source: a ShareEventManager when the launch bundle
 * carries a positive user_id, otherwise the AggregatedEventManager singleton. It then builds the
 * adapters for whichever display mode the view reports (three-day, week, full month, list or day
 * pager) and starts loads of system events, holidays, weather and folders. Most loads and
 * refreshes are debounced: a Runnable field is removed from the MainHandler3 handler and posted
 * again, so a burst of broadcasts, setting changes and data callbacks collapses into one run.
 * Callbacks share curCalendar (the selected day at midnight), the list events with their scroll
 * position and focus id, and the adapters. The constructor must run before init(); destroy()
 * unregisters the listeners and nulls refreshTask so later refresh requests do nothing.
 */
package com.alibaba.android.calendar.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.calendar.adapter.BaseCalendarDayViewAdapter;
import com.alibaba.android.calendar.adapter.BaseCalendarDayViewHolder;
import com.alibaba.android.calendar.adapter.CalendarDayViewAdapter;
import com.alibaba.android.calendar.adapter.LeftMonthDayViewAdapter;
import com.alibaba.android.calendar.adapter.WeekDayViewAdapter;
import com.alibaba.android.calendar.data.callback.SingleCallback;
import com.alibaba.android.calendar.data.listener.OnCalendarDataChangedListener;
import com.alibaba.android.calendar.data.listener.OnEventTodoLoadListener;
import com.alibaba.android.calendar.data.listener.OnHolidayArrangementChangedListener;
import com.alibaba.android.calendar.data.manager.ForecastWeatherManager;
import com.alibaba.android.calendar.data.manager.ICalendarEventManager;
import com.alibaba.android.calendar.data.object.MailEvent;
import com.alibaba.android.calendar.enumeration.EnumCalendarMode;
import com.alibaba.android.calendar.enumeration.EnumCalendarOneWeekStartDay;
import com.alibaba.android.calendar.list.adapter.CalendarEventAdapter;
import com.alibaba.android.calendar.list.data.object.IEvent;
import com.alibaba.android.calendar.manager.TipsManager;
import com.alibaba.android.calendar.util.CalendarEventEditConfirmUtil;
import com.alibaba.android.calendar.util.CalendarFragmentUtils;
import com.alibaba.android.calendar.widget.ICalendarViewEvent;
import com.alibaba.android.calendar.widget.monthview.MonthViewAdapter;
import com.alibaba.android.calendar.widget.weekview.WeekViewAdapter;
import com.alibaba.android.calendarui.widget.base.CalendarUICallback;
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.tools.CloudSettingMemCache;
import com.alibaba.android.sdk.calendar.CalendarSdkInterface;
import com.alibaba.dingtalk.cmailbase.calendar.MailCalendarInterface;
import com.alibaba.wukong.Callback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import unnamed.AccountListener;
import unnamed.ActionTracker;
import unnamed.AggregatedEventManager;
import unnamed.CalendarBean;
import unnamed.CalendarBlockEvent;
import unnamed.CalendarDateUtils;
import unnamed.CalendarEditNavigator;
import unnamed.CalendarFeatureSwitch;
import unnamed.CalendarFeedbackUtils;
import unnamed.CalendarPermissionUtils;
import unnamed.CalendarPreferences;
import unnamed.CalendarSettings;
import unnamed.CalendarStrings;
import unnamed.CalendarSyncManager;
import unnamed.CalendarTracker;
import unnamed.CollectionUtils4;
import unnamed.DateComparator;
import unnamed.EventListenerWrapper;
import unnamed.EventSelection;
import unnamed.EventTodoManager;
import unnamed.FolderCheckManager;
import unnamed.FolderCheckResult;
import unnamed.GuideHelper;
import unnamed.HolidayArrangement;
import unnamed.HolidayArrangementCache;
import unnamed.Logger7;
import unnamed.MainHandler3;
import unnamed.MergeEventUtils;
import unnamed.MergedCalendarEvent;
import unnamed.OnConfigChangeListener;
import unnamed.PreferenceStore;
import unnamed.ScheduleDateUtils;
import unnamed.ShareEventManager;
import unnamed.TaskConfigManager;
import unnamed.TimeBlockEvent;
import unnamed.ToastUtils;
import unnamed.ViewTracker;
import unnamed.WeekStartDayHelper;

/**
 * Implements the presenter side of ScheduleFragmentContractV2. Fields are public and mutated from
 * many handler callbacks, so any new field read inside a posted Runnable should tolerate being
 * read after destroy().
 */
public class ScheduleFragmentPresenterV2 implements ScheduleFragmentContractV2.Presenter {

    @NonNull
    public final ScheduleFragmentContractV2.View view;
    /**
     * Assigned in initDataSource, which the constructor calls, so it is non-null for every other
     * method. Every loader Runnable, the list builder and both day delegates read from it.
     */
    public ICalendarEventManager eventManager;
    /**
     * Replaced by onNewIntent. Read for user_id, isToday, targetDateTime, check_folder_id and
     * from; handleIntent returns at once while it is null.
     */
    @Nullable
    public Bundle launchBundle;

    /**
     * Last bean passed to preLoadEvent; preLoadTask loads events around it, and
     * getCurAnchorCalendarBean hands it back to the view.
     */
    public CalendarBean curAnchorBean;

    /**
     * Selected day. genCurCalendar and syncCalendarToBean cut it to 00:00:00.000, which
     * findListIndexByDay needs for its exact millisecond match; setCurCalendar stores the caller's
     * object unchanged.
     */
    public Calendar curCalendar;
    // 仅月视图单独使用
    public Calendar anchorCalendar;
    /**
     * Each adapter below is created lazily by its init method while still null, so repeated init
     * calls reuse the same instance.
     */
    public CalendarDayViewAdapter leftMonthAdapter;
    public CalendarDayViewAdapter headerMonthAdapter;
    public CalendarDayViewAdapter headerWeekAdapter;
    public CalendarEventAdapter listAdapter;
    public WeekViewAdapter customWeekAdapter;
    /**
     * Zero unless the launch bundle had user_id; a positive value selects ShareEventManager and
     * makes isInShareSchedulePage true.
     */
    public long userId;
    /**
     * Set only after initData has built adapters and started the first loads; refreshListViewData
     * returns early until then.
     */
    public boolean initialized;
    public BroadcastReceiver localReceiver;
    /**
     * Unique id of the list item to return to. An empty or null value makes restoreListViewScroll
     * search by day instead, and restoreListViewScroll clears it after one use.
     */
    @Nullable
    public String focusEventId;
    /**
     * Set through recordListViewScrollPosition; a value of 0 or less means "no saved position", so
     * the list scroll is recomputed from the focus id or the day.
     */
    public int listScrollPosition;
    public int listScrollOffset;
    public Runnable pendingRunnable;
    /**
     * Created on the first drag edit and reused afterwards; setEvent swaps the target before each
     * confirmation.
     */
    public CalendarEventEditConfirmUtil editConfirmUtil;
    /**
     * Cached start day, compared against CalendarSettings in the cloud-setting listener so an
     * unchanged value skips the header rebuild.
     */
    public EnumCalendarOneWeekStartDay weekStartDay;
    @NonNull
    public final List<IEvent> listEvents = new ArrayList<>();
    /**
     * Groups of all-day tasks keyed by the decimal string of getShowStartTimeMillis, refilled by
     * buildAggregatedEvents and read by getAggregatedEvents.
     */
    public Map<String, List<ICalendarViewEvent>> aggregatedEventsByDay = new HashMap<>();

    /**
     * Runs initDataSource right away, so the event manager exists and its data listeners are
     * attached before the view calls init().
     */
    public ScheduleFragmentPresenterV2(@NonNull ScheduleFragmentContractV2.View view, @Nullable Bundle bundle) {
        this.view = view;
        launchBundle = bundle;
        initDataSource();
    }

    /**
     * Linear scan over a snapshot of listEvents for the first item whose unique id equals
     * focusEventId, returning -1 when none does. TextUtils.equals counts two nulls as equal.
     * Example: ids [a, b, c] with focus "b" returns 1.
     */
    public final int findTargetListIndex() {
        int i = -1;
        List<IEvent> events = new ArrayList<>(this.listEvents);
        int n = events.size();
        for (int j = 0; j < n; j++) {
            IEvent event = events.get(j);
            if (TextUtils.equals(focusEventId, event.getUniqueId())) {
                return j;
            }
        }
        return i;
    }

    /**
     * Same scan as findTargetListIndex but against the given id; -1 when absent, and the first
     * match wins if ids repeat.
     */
    public final int findListIndexByUniqueId(String uniqueId) {
        int i = -1;
        List<IEvent> events = new ArrayList<>(this.listEvents);
        int n = events.size();
        for (int j = 0; j < n; j++) {
            if (TextUtils.equals(uniqueId, events.get(j).getUniqueId())) {
                return j;
            }
        }
        return i;
    }

    /**
     * Takes the bean's Calendar and zeroes hour, minute, second and millisecond so curCalendar
     * equals the day-start millis that list items and loaders compare against.
     */
    public final void syncCalendarToBean(@NonNull CalendarBean calendarBean) {
        curCalendar = calendarBean.toCalendar();
        curCalendar.set(Calendar.HOUR_OF_DAY, 0);
        curCalendar.set(Calendar.MINUTE, 0);
        curCalendar.set(Calendar.SECOND, 0);
        curCalendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * 判断本月忙碌日（单日事件不少于5个）是否达到10天
     *
     * @param eventList 事件列表
     * @return 忙碌日是否达到阈值
     */
    public boolean hasBusyDays(List<ICalendarViewEvent> eventList) {
        // The final test uses threshold / 5, which is 50 / 5 = 10 busy days, matching the javadoc.
        int threshold = 50;
        // The month grid is built around today's real date, not curCalendar, so paging to another
        // month does not change which days are counted.
        CalendarBean calendarBean = toCalendarBean(Calendar.getInstance());
        long startTime = CalendarFragmentUtils.getMonthViewStartMillis(calendarBean);
        long endTime = CalendarFragmentUtils.getMonthViewEndMillis(calendarBean);
        // Counted on a copy so the caller's list is not iterated while another callback may change
        // it.
        List<ICalendarViewEvent> icalendarList = new ArrayList<>(eventList);
        Map<Long, Integer> countMap = new HashMap<>();
        for (ICalendarViewEvent item : icalendarList) {
            // Events of any other type keep 0, fall below the window start and are not counted. A
            // merged event counts once, on its main event's day, and counts nothing when it has no
            // main event.
            long dayStartTime = 0;
            if (item instanceof CalendarBlockEvent) {
                dayStartTime = ((CalendarBlockEvent) item).getDayStartTimeMillis();
            } else if (item instanceof TimeBlockEvent) {
                dayStartTime = ((TimeBlockEvent) item).getDayStartTimeMillis();
            } else if (item instanceof MailEvent) {
                dayStartTime = ((MailEvent) item).getDayStartTimeMillis();
            } else if (item instanceof MergedCalendarEvent) {
                MergedCalendarEvent event = (MergedCalendarEvent) item;
                if (event.getMainEvent() != null) {
                    dayStartTime = event.getMainEvent().getDayStartTimeMillis();
                }
            }
            // Both bounds are inclusive. Each distinct day-start value becomes one map key holding
            // that day's event count.
            if (dayStartTime >= startTime && dayStartTime <= endTime) {
                int count = countMap.get(dayStartTime) != null ? countMap.get(dayStartTime) : 0;
                countMap.put(dayStartTime, count + 1);
            }
        }
        int busyDaysCount = 0;
        int busyDayEventMinCount = 5;
        // Example: if 10 days each hold at least 5 counted events, busyDaysCount is 10 and the
        // method returns true; with 9 such days, or 10 days of 4 events each, it returns false.
        for (Integer count : countMap.values()) {
            if (count >= busyDayEventMinCount) {
                busyDaysCount++;
            }
        }
        return busyDaysCount >= threshold / 5;
    }


    @Override
    public void changeDiurnalOrListView() {
        if (view.isDiurnalMode()) {
            view.changeDiurnalViewPager();
        } else {
            restoreListViewScroll();
        }
    }

    @Override
    public void changeToSelectedDay(long millis) {
        genCurCalendar(millis <= 0 ? ToastUtils.currentTimeMillis() : millis);
        if (view.isThreeDiurnalMode()) {
            view.changeToSelectedDayForCustomWeekView(getCurCalendar());
        } else {
            focusEventId = "";
            recordListViewScrollPosition(0, 0);
            view.changeToSelectedDay();
            changeDiurnalOrListView();
        }
    }

    @Override
    public void destroy() {
        if (null != localReceiver && view.getActivity() != null) {
            LocalBroadcastManager.getInstance(view.getActivity()).unregisterReceiver(localReceiver);
            localReceiver = null;
        }
        // With refreshTask null, requestRefresh returns early, so data callbacks that arrive after
        // teardown trigger no further view work.
        refreshTask = null;
        eventManager.removeOnCalendarDataChangedListener(calendarDataListener);
        eventManager.removeOnHolidayArrangementChangedListener(holidayArrangementListener);
        if (listAdapter != null) {
            listAdapter.release();
            listAdapter = null;
        }

        unregisterCloudSettingListener();
        MailCalendarInterface.getInstance().removeAccountListener(accountListener);
        MailCalendarInterface.getInstance().removeFolderListener(mailFolderListener);

        // Cancels the delayed report upload that tryUploadReportData may have queued.
        MainHandler3.getHandler().removeCallbacks(uploadReportTask);
        if (null != taskConfigListener) {
            GaeaConfigInterface.getInstance().unregisterListener("lippi-calendar", "ding_c_setting_my_task_config", taskConfigListener);
        }
        EventTodoManager.getInstance().release();
    }

    @Override
    public void genCurCalendar(long millis) {
        curCalendar = Calendar.getInstance();
        curCalendar.setTimeInMillis(millis);
        curCalendar.set(Calendar.HOUR_OF_DAY, 0);
        curCalendar.set(Calendar.MINUTE, 0);
        curCalendar.set(Calendar.SECOND, 0);
        curCalendar.set(Calendar.MILLISECOND, 0);
    }

    @Override
    public void handleIntent() {
        if (null == launchBundle) {
            return;
        }

        boolean isToday = launchBundle.getBoolean("isToday", false);
        long dateTime = launchBundle.getLong("targetDateTime", 0);
        // isToday wins over any target; a missing or non-positive targetDateTime also falls back
        // to the current time.
        if (isToday || dateTime <= 0) {
            dateTime = ToastUtils.currentTimeMillis();
        }

        Logger7.info("[ScheduleFragmentPresenter]  handleIntent isToday=", String.valueOf(isToday), ", targetDateTime=", String.valueOf(dateTime));
        // 切换到目标日期
        changeToSelectedDay(dateTime);

        String checkFolderId = launchBundle.getString("check_folder_id");
        // A folder check only runs when the bundle names a non-empty folder id.
        if (!TextUtils.isEmpty(checkFolderId)) {
            tryCheckFolder(checkFolderId);
        }

        if (!TextUtils.isEmpty(launchBundle.getString("from"))) {
            CalendarPreferences.recordFromIntent();
        }
        // Recorded on every handled bundle; recordFromIntent is recorded as well only when a
        // non-empty from value is present.
        CalendarPreferences.recordIntentHandled();
    }

    @Override
    public void init() {
        initData();
        registerListeners();
        loadAliMailFolders();
        resumeOfflineTasks();
    }

    /**
     * Selects the current day, tells the view, then builds adapters in mode priority: three-day,
     * week, full month, and otherwise the header week and month strips plus either the list
     * adapter or the day pager.
     */
    public final void initData() {
        genCurCalendar(ToastUtils.currentTimeMillis());
        view.refreshDate(curCalendar.getTimeInMillis());

        // Three-day and week modes share the custom week adapter and differ only in the tracking
        // tag.
        if (view.isThreeDiurnalMode()) {
            initCustomWeekViewAdapter();
            Logger7.debug(true, "[initData] isThreeDiurnalMode");
            ViewTracker.track(ViewTracker.VIEW_THREE_DIURNAL);
        } else if (view.isWeekMode()) {
            initCustomWeekViewAdapter();
            Logger7.debug(true, "[initData] isWeekMode");
            ViewTracker.track(ViewTracker.VIEW_WEEK);
        } else if(view.isFullMonthMode()){
            initFullMonthCalendarDayViewAdapter();
            Logger7.debug(true, "[initData] isFullMonthMode");
            ViewTracker.track(ViewTracker.VIEW_FULL_MONTH);
        } else {
            initHeaderWeekAndMonthViewAdapter();

            if (view.isListMode()) {
                initListCalendarEventAdapter();
                Logger7.debug(true, "[initData] isListMode");
                ViewTracker.track(ViewTracker.VIEW_LIST);
            } else {
                view.initCalendarDiurnalViewPager(curCalendar);
                Logger7.debug(true, "[initData] initCalendarDiurnal");
                ViewTracker.track(ViewTracker.VIEW_DIURNAL);
            }
        }

        // The left month strip is an extra built on top of whatever the mode built, only while its
        // feature switch is on.
        if (CalendarFeatureSwitch.isLeftMonthEnabled()) {
            initLeftMonthViewAdapter();
        }

        // initialized is set last, so a list refresh triggered by these loads before this point
        // returns without touching the adapter.
        loadInitialEvents();
        initialized = true;
    }

    public final void registerLocalReceiver() {
        // Dispatches local broadcasts by action; an intent with no action matches no branch and is
        // ignored after logging.
        localReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, @Nullable Intent intent) {
                if (null == intent) {
                    return;
                }

                Logger7.info("[ScheduleFragmentPresenter]onReceiver ding create event: receiver_action:", String.valueOf(intent.getAction()));
                if ("com.workapp.calendar.reload.instances".equals(intent.getAction())) {
                    // is_force_refresh chooses an immediate post over the 200 ms debounced one in
                    // loadLocalEvent.
                    boolean immediate = intent.getBooleanExtra("is_force_refresh", false);
                    loadLocalEvent(immediate);

                }else if("action_reload_mail_event".equals(intent.getAction()) && CalendarFeatureSwitch.isServerMergedMail()){
                    loadMailEvent();
                } else if ("com.workapp.ding.reload.system.events".equals(intent.getAction())) {
                    loadSystemEvent();
                } else if ("action_calendar_change_day".equals(intent.getAction())) {
                    // The extra key is read exactly as spelled here; the -1 default, and any other
                    // non-positive value, leaves the selected day unchanged.
                    long millis = intent.getLongExtra("key_alendar_change_day_millis", -1);
                    if (millis > 0) {
                        changeToSelectedDay(millis);
                    }
                } else if("action_show_guide_of_filtering_reject_and_cancel".equals(intent.getAction())){
                    // The guide is only shown while the activity is alive and the fragment is
                    // visible, so a background broadcast shows nothing.
                    if(ToastUtils.isActivityAlive(view.getActivity()) && view.isVisible()){
                        GuideHelper.show(view.getActivity());
                    }
                } else if("com.workapp.calendar.show_weather_action".equals(intent.getAction())){
                    postWeatherLoad();
                }
            }
        };
        // The filter lists the same six actions that onReceive handles.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.workapp.calendar.reload.instances");
        filter.addAction("action_reload_mail_event");
        filter.addAction("com.workapp.ding.reload.system.events");
        filter.addAction("action_calendar_change_day");
        filter.addAction("com.workapp.calendar.show_weather_action");
        filter.addAction("action_show_guide_of_filtering_reject_and_cancel");

        LocalBroadcastManager.getInstance(view.getActivity()).registerReceiver(localReceiver, filter);
    }

    /**
     * Mail account and folder listeners are added only when mail is not merged on the server;
     * destroy removes them unconditionally.
     */
    public final void registerListeners() {
        registerLocalReceiver();
        registerCloudSettingListener();

        if(!CalendarFeatureSwitch.isServerMergedMail()){
            MailCalendarInterface.getInstance().addAccountListener(accountListener);
            MailCalendarInterface.getInstance().addFolderListener(mailFolderListener);
        }

        registerGaeaConfigListener();
    }

    /**
     * Picks a list position and scrolls there with the saved offset. A saved position above 0 is
     * used as is. Otherwise a focus id, when set, gives the index of that item and is then
     * cleared; without one, the first item on curCalendar's day is used.
     */
    public final void restoreListViewScroll() {
        if (curCalendar == null) {
            return;
        }
        int position = listScrollPosition;
        // Example: saved position 0, empty focus and curCalendar at midnight of the third listed
        // day: findListIndexByDay returns the index of that day's first item, say 7, and the list
        // scrolls to 7 with the saved offset.
        if (position <= 0) {
            if (TextUtils.isEmpty(focusEventId)) {
                position = findListIndexByDay(curCalendar);
            } else {
                position = findTargetListIndex();
                focusEventId = "";
            }
        }
        Logger7.info("[ScheduleFragmentPresenter] listViewScrollPosition position=", String.valueOf(position), ", mListViewScrollPosition=", String.valueOf(listScrollPosition), ", offset=", String.valueOf(listScrollOffset), ", currentDate=", ScheduleDateUtils.formatMillis(curCalendar.getTimeInMillis()));
        // Positions of 0 or above scroll; -1 leaves the list where it is.
        if (position >= 0) {
            view.scrollListViewToPosition(position, listScrollOffset);
        }
    }

    /**
     * Skipped when mail is merged on the server, or when the mail setting exists but mail sync is
     * off. Otherwise the mail account is checked first; a confirmed account loads folders right
     * away, and a negative answer or an error schedules retries.
     */
    public final void loadAliMailFolders() {
        if(CalendarFeatureSwitch.isServerMergedMail()){
            Logger7.info("[ScheduleFragmentPresenter] loadAliMailFolders server merged mail");
            return;
        }
        if (CalendarFeatureSwitch.isMailSettingEnabled() && !CalendarSettings.isMailSyncOn()) {
            Logger7.info("[ScheduleDrawerContainerDataManager] mail setting is close");
            return;
        }

        Logger7.info("[ScheduleFragmentPresenter] loadAliMailFolders ");
        MailCalendarInterface.getInstance().checkMailAccount(new ApiEventListener<Boolean>() {
            @Override
            public void onDataReceived(Boolean result) {
                if (result) {
                    realLoadAliMailFolders();
                } else {
                    retryLoad();
                }
            }

            @Override
            public void onException(String errorCode, String errorMessage) {
                retryLoad();
            }


            // 分别延迟1s、2s、5s再次加载
            public final void retryLoad() {
                // The switch is rechecked before retrying because it may have changed while the
                // account check was running.
                if(CalendarFeatureSwitch.isServerMergedMail()){
                    Logger7.info("[ScheduleFragmentPresenter] loadAliMailFoldersDelayed server merged mail");
                    return;
                }
                // The three posts are independent and are not cancelled by a later success, so up
                // to three folder refreshes follow one failed check, each guarded again inside
                // realLoadAliMailFolders.
                MainHandler3.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        realLoadAliMailFolders();
                    }
                }, 1000);

                MainHandler3.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        realLoadAliMailFolders();
                    }
                }, 2000);

                MainHandler3.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        realLoadAliMailFolders();
                    }
                }, 5000);

            }

            @Override
            public void onProgress(Object object, int progress) {
            }

        });
    }

    public final void loadAllFolders() {
        Logger7.info("[ScheduleFragmentPresenter] loadAllFolders ");
        // Passes a null listener, so completion is not observed here.
        CalendarSyncManager.getInstance().loadAllFolderList(null);
    }

    public final void loadInitialEvents() {
        // System events go through the permission flow first; holidays and weather are debounced
        // posts, so all three return before any data arrives.
        loadSystemEvent();
        postHolidayArrangementsLoad();
        postWeatherLoad();
        loadAllFolders();
    }

    public final void postHolidayArrangementsLoad() {
        // Each call cancels a pending holiday load and reposts it 200 ms later, so repeated calls
        // within that gap load once.
        MainHandler3.getHandler().removeCallbacks(holidayLoadTask);
        MainHandler3.getHandler().postDelayed(holidayLoadTask, 200);
    }

    public final void postSystemEventLoad() {
        // Same 200 ms debounce as the holiday load; reached from the permission callbacks in
        // loadSystemEvent.
        MainHandler3.getHandler().removeCallbacks(systemEventLoader);
        MainHandler3.getHandler().postDelayed(systemEventLoader, 200);
    }

    public final void postWeatherLoad() {
        // Weather uses a 300 ms debounce, which also absorbs repeated show-weather broadcasts.
        MainHandler3.getHandler().removeCallbacks(weatherTask);
        MainHandler3.getHandler().postDelayed(weatherTask, 300);
    }

    public final void obtainWeather() {
        // Returns early when the activity is gone or weather is disabled. When the weather data
        // changes, requestRefresh(true) redraws the current mode after 500 ms.
        if (!ToastUtils.isActivityAlive(view.getActivity())) {
            return;
        }
        if(!ForecastWeatherManager.isWeatherEnabled()){
            return;
        }
        ForecastWeatherManager.getInstance().requestWeather(view.getActivity(), new ForecastWeatherManager.OnWeatherCallback() {
            @Override
            public void onChanged() {
                Logger7.info("[ScheduleFragmentPresenter] obtainWeather refresh weatherInfo");
                requestRefresh(true);
            }
        });
    }

    public final void realLoadAliMailFolders() {
        // Final guard for every path that reaches here, including the delayed retries.
        if(CalendarFeatureSwitch.isServerMergedMail()){
            Logger7.info("[ScheduleFragmentPresenter] realLoadAliMailFolders server merged mail");
            return;
        }
        view.refreshCalendarDrawerAliMailFolders();
    }

    public final void refreshListViewData() {
        // Needs a finished initData, an active view and a selected day before rebuilding.
        if (!initialized || !view.isActive()) {
            return;
        }
        if (curCalendar == null) {
            return;
        }
        // The swipe spinner shown by preloadMinimumScreenNeedEvent in list mode is dismissed once
        // fresh list data is applied.
        view.dismissSwipeRefreshView();
        buildListViewData();
        if (listAdapter != null) {
            listAdapter.setEvents(listEvents);
        }
        view.refreshListFooter();
        // Scroll is restored only while the user is not scrolling, so an update does not move the
        // list under the finger.
        if (!view.isListViewScrolling()) {
            restoreListViewScroll();
        }
    }

    public final void registerCloudSettingListener() {
        // The listener is created and registered once; unregisterCloudSettingListener nulls it, so
        // registering again after that creates a new one.
        if (null == cacheChangedListener) {
            cacheChangedListener = new CloudSettingMemCache.CacheChangedListener() {
                @Override
                @Deprecated
                public void onStatusChange(String namespace, String key, int status, int reason) {
                }

                @Override
                public void onValueChange(String namespace, String key, String oldValue, String newValue, int reason) {
                    // Only the calendar_function namespace is handled, and empty keys are ignored.
                    if (!TextUtils.equals(namespace, "calendar_function")) {
                        return;
                    }

                    if (TextUtils.isEmpty(key)) {
                        return;
                    }

                    Logger7.info("[ScheduleFragmentPresenter] key=", key, ", oldValue=", oldValue, ", newValue=", newValue, ", reason=", String.valueOf(reason));
                    switch (key) {
                        case "c_setting_startday":
                            // An unchanged start day returns early so the header adapters and view
                            // are not refreshed for nothing.
                            if (weekStartDay == CalendarSettings.getWeekStartDay()) {
                                Logger7.info("[ScheduleFragmentPresenter] key=", key, " not change.");
                                return;
                            }
                            // The start-day update goes through a 300 ms debounce, while a lunar
                            // display change only redraws the current mode.
                            postWeekStartDayUpdate();
                            break;
                        case "c_setting_show_lunar_calendar":
                            requestRefresh(true);
                            break;
                        default:
                            break;
                    }
                }
            };

            CloudSettingMemCache.getInstance().registerListener(cacheChangedListener);
        }
    }

    public void registerGaeaConfigListener(){
        // The listener object is built once, but registerListener runs on every call to this
        // method.
        if(null == taskConfigListener){
            taskConfigListener = new OnConfigChangeListener() {
                @Override
                public void onChanged(@Nullable String namespace, @Nullable String key) {
                    // Task config changes reset the loaded flag before loadConfig, so the config
                    // is fetched again rather than served as already loaded.
                    if (TextUtils.equals(namespace, "lippi-calendar")
                            && TextUtils.equals(key, "ding_c_setting_my_task_config")) {
                        TaskConfigManager.getInstance().setConfigLoaded(false);
                        TaskConfigManager.getInstance().loadConfig();
                        CalendarTracker.refreshTaskConfig();
                    }
                }
            };
        }
        GaeaConfigInterface.getInstance().registerListener("lippi-calendar", "ding_c_setting_my_task_config", taskConfigListener);
    }

    public final void resumeOfflineTasks(){
        // Resuming the offline queue is posted through CalendarSyncManager rather than run on the
        // caller's thread.
        if(!CalendarFeatureSwitch.isOfflineTaskEnabled()){
            return;
        }

        CalendarSyncManager.getInstance().postTask(new Runnable() {
            @Override
            public void run() {
                CalendarSdkInterface.getInterfaceImpl().resumeOfflineTaskQueue();
            }
        });
    }

    public final void showDayGuideTips(List<ICalendarViewEvent> viewEvents) {
        // The day-mode tip needs full-month support and full-month mode, must not have been shown
        // before, and needs at least 10 busy days, checked in that order so the count only runs
        // when the cheaper checks pass.
        if (!CalendarFeatureSwitch.isFullMonthSupported() || !view.isFullMonthMode()) {
            return ;
        }
        //是否已经显示过提示了
        if(TipsManager.getInstance().hasShownDayModeTip()){
            return ;
        }
        //忙碌日是否达到10天
        if(!hasBusyDays(viewEvents)){
            return ;
        }
        // The click handler only records tracking; the mode switch itself is not done here.
        TipsManager.getInstance().showDayModeTip(view.getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalendarTracker.switchToDayMode();
                ActionTracker.commit("calendar_guide_switch_to_day_mode");
            }
        });
    }

    public final void logWeekViewSubmit(List<ICalendarViewEvent> viewEvents) {
        // Debug logging of the folder and calendar ids of each submitted week event, behind its
        // own switch; null lists and null items are skipped.
        if(!CalendarFeatureSwitch.isWeekViewLogEnabled()){
            return;
        }
        if(null == viewEvents){
            return;
        }
        for(ICalendarViewEvent item : viewEvents){
            if(null == item){
                continue;
            }
            Logger7.debug(true, "[WeekView] submit:", item.getFolderId(), "-", item.getCalendarId());
        }
    }

    public final void unregisterCloudSettingListener() {
        // Safe to call more than once: the listener is unregistered and nulled only while it is
        // set.
        if (null != cacheChangedListener) {
            CloudSettingMemCache.getInstance().unregisterListener(cacheChangedListener);
            cacheChangedListener = null;
        }
    }

    /**
     * Both listener fields start null; their register methods create them on first use, and
     * destroy releases them.
     */
    public CloudSettingMemCache.CacheChangedListener cacheChangedListener;
    public OnConfigChangeListener taskConfigListener;

    public final void buildListViewData() {
        // listEvents is cleared even when the manager returns null, which leaves the list empty;
        // aggregation runs only when data came back.
        List<IEvent> dayEvents = eventManager.listEventsForListView();
        listEvents.clear();
        if (dayEvents != null) {
            listEvents.addAll(dayEvents);
            buildAggregatedEvents();
        }
        Logger7.info("[ScheduleFragmentPresenter] refreshListView  buildListViewData size=", dayEvents == null ? "0" : String.valueOf(dayEvents.size()));
    }

    // 将同一天超过2个的全天任务聚合为一个事件
    public final void buildAggregatedEvents() {
        // Only events that are tasks, all-day and ICalendarViewEvent instances are grouped, keyed
        // by the string form of their shown start millis.
        aggregatedEventsByDay.clear();
        if (CollectionUtils4.isEmpty(listEvents)) {
            return;
        }
        for (IEvent event : listEvents) {
            if (event.isTask() && event.isAllDay() && event instanceof ICalendarViewEvent) {
                String timeStr = String.valueOf(event.getShowStartTimeMillis());
                if (aggregatedEventsByDay.get(timeStr) == null) {
                    aggregatedEventsByDay.put(timeStr, new ArrayList<>(Collections.singleton((ICalendarViewEvent) event)));
                    continue;
                }
                aggregatedEventsByDay.get(timeStr).add((ICalendarViewEvent) event);
            }
        }
        for (Map.Entry<String, List<ICalendarViewEvent>> entry : aggregatedEventsByDay.entrySet()) {
            // Groups of one or two tasks stay in the list as they are. Example: three all-day
            // tasks sharing one start time form a group of 3, which is handed to
            // AggregatedEventManager.
            if (entry.getValue().size() <= 2) {
                continue;
            }
            ICalendarViewEvent aggregatedEvent = AggregatedEventManager.getInstance().getAggregatedEvent(entry.getValue());
            if (aggregatedEvent != null) {
                IEvent event = (IEvent) aggregatedEvent;
                int index = findListIndexByUniqueId(event.getUniqueId());
                // The aggregate is put back only when its own unique id is found at an index above
                // 0 and inside the list. It is inserted there and every member of the group is
                // then removed; otherwise the list is left unchanged and a failure is logged.
                if (index > 0 && listEvents.size() > index) {
                    listEvents.add(index, event);
                    listEvents.removeAll(entry.getValue());
                    Logger7.info("[ScheduleFragmentPresenter] createAggregatedEventForListView success");
                    continue;
                }
                Logger7.info("[ScheduleFragmentPresenter] createAggregatedEventForListView fail.position over range");
            }
        }
    }

    public final void updateMonthViewAdapter() {
        // Only full-month mode binds month data.
        if(!view.isFullMonthMode()){
            Logger7.info("[ScheduleFragmentPresenter] updateMonthViewAdapter not month mode, no bind data");
            return;
        }
        long startMillis, endMillis;
        // With the anchor switch on and an anchor set, the range is the month grid around the
        // anchor; otherwise it is 42 days either side of the selected day.
        if(CalendarFeatureSwitch.isAnchorCalendarEnabled() && anchorCalendar != null){
            CalendarBean fromCalendar = toCalendarBean(anchorCalendar);
            startMillis = CalendarFragmentUtils.getMonthViewStartMillis(fromCalendar);
            endMillis = CalendarFragmentUtils.getMonthViewEndMillis(fromCalendar);
        }else{
            if (curCalendar == null) {
                genCurCalendar(ToastUtils.currentTimeMillis());
            }
            // 查询当前日期前后各42天内的事件
            startMillis = curCalendar.getTimeInMillis() - 42 * 24 * 60 * 60 * 1000L;
            endMillis = curCalendar.getTimeInMillis() + 42 * 24 * 60 * 60 * 1000L;
        }

        List<ICalendarViewEvent> events = eventManager.listEventsForWeekView(startMillis, endMillis);
        // A null result keeps whatever the adapter already shows.
        if (events == null) {
            return;
        }

        // Adapter and tip failures are caught and logged so a bad event list does not crash the
        // refresh.
        try {
            if (monthViewAdapter != null) {
                monthViewAdapter.setEventList(events);
            }
            showDayGuideTips(events);
        } catch (Throwable e) {
            Logger7.info("updateWeekViewAdapter e=", Log.getStackTraceString(e));
        }
    }
    /**
     * Debounce delay in milliseconds for week-start changes.
     */
    private final int delayUpdateWeekStartDayTime = 300;

    public final void postWeekStartDayUpdate() {
        // Cancels a pending week-start update before posting a new one, so several setting
        // callbacks within 300 ms apply once.
        MainHandler3.getHandler().removeCallbacks(weekStartDayTask);
        MainHandler3.getHandler().postDelayed(weekStartDayTask, delayUpdateWeekStartDayTime);
    }

    public final void updateOneWeekStartDay() {
        // The helper is refreshed before the setting is read again, then the header adapters are
        // set up if still missing and the view is told the new start day.
        WeekStartDayHelper.refresh();
        weekStartDay = CalendarSettings.getWeekStartDay();
        initHeaderWeekAndMonthViewAdapter();
        view.refreshOneWeekStartDay(weekStartDay);
    }

    public final void updateWeekViewAdapter() {
        // Three-day and week modes share the custom week adapter; other modes skip the query.
        if(!view.isThreeDiurnalMode() && !view.isWeekMode()){
            Logger7.info("[ScheduleFragmentPresenter] updateWeekViewAdapter not three diurnal mode, no bind data");
            return;
        }
        List<ICalendarViewEvent> events = eventManager.listEventsForWeekView();
        if (events == null) {
            return;
        }

        try {
            if (customWeekAdapter != null) {
                // Submitted events are logged only when the week-view log switch is on.
                customWeekAdapter.submitEvents(events);
                logWeekViewSubmit(events);
            }
        } catch (Throwable e) {
            Logger7.info("updateWeekViewAdapter e=", Log.getStackTraceString(e));
        }
    }

    @Override
    public void clearMonthViewAdapter(){
        monthViewAdapter = null;
    }

    @Override
    public List<ICalendarViewEvent> getAggregatedEvents(String timeStr) {
        return aggregatedEventsByDay.get(timeStr);
    }

    @Override
    public EnumCalendarOneWeekStartDay getCalendarOneWeekStartDay() {
        return weekStartDay;
    }

    @Override
    public CalendarBean getCurAnchorCalendarBean() {
        return curAnchorBean;
    }


    @Override
    public Calendar getCurCalendar() {
        return curCalendar;
    }


    @Override
    public boolean isInShareSchedulePage() {
        return userId > 0;
    }

    public final Runnable preLoadTask = new Runnable() {
        @Override
        public void run() {
            // preLoadTask does nothing until preLoadEvent has stored a bean.
            if (curAnchorBean == null) {
                return;
            }
            Logger7.info("loadEvent with calendarBean: ", CalendarDateUtils.formatTime(curAnchorBean.getDayStartMillis()));
            eventManager.loadAllEvent(curAnchorBean);
        }
    };


    @NonNull
    @Override
    public List<ICalendarViewEvent> listDayEvents(boolean isContainTodo, boolean fillFestival, long dayStartTimeMillis) {
        return eventManager.listDayEvents(isContainTodo, fillFestival, dayStartTimeMillis);
    }

    @Override
    public void loadAllEvent(@Nullable CalendarBean calendarBean) {
        // The argument is only checked for null; the debounced loader builds its bean from
        // curCalendar, not from this argument.
        if (calendarBean == null) {
            return;
        }
        MainHandler3.getHandler().removeCallbacks(allEventsLoader);
        MainHandler3.getHandler().postDelayed(allEventsLoader, 200);
    }

    @Override
    public void loadLocalEvent(boolean immediate) {
        // Any pending local load is cancelled first, so an immediate request replaces a delayed
        // one rather than adding a second run.
        MainHandler3.getHandler().removeCallbacks(localEventLoader);
        if(immediate){
            MainHandler3.getHandler().post(localEventLoader);
        }else {
            MainHandler3.getHandler().postDelayed(localEventLoader, 200);
        }
    }


    @Override
    public void loadMailEvent() {
        // Mail events are loaded here only when mail is not merged on the server.
        if(!CalendarFeatureSwitch.isServerMergedMail()){
            MainHandler3.getHandler().removeCallbacks(mailEventLoader);
            MainHandler3.getHandler().postDelayed(mailEventLoader, 200);
        }else{
            Logger7.info("[ScheduleFragmentPresenter] loadMailEvent server merged mail");
        }
    }

    @Override
    public void loadSystemEvent() {
        // When app-level read permission must be asked for, a grant continues to the calendar
        // permission and then loads, while a refusal still loads system events. Without that step
        // only the calendar permission is requested. Each path reaches postSystemEventLoad once
        // its callback fires.
        if (CalendarPermissionUtils.isPermissionRequired()) {//应用权限
            Logger7.info("[ScheduleFragmentPresenter] loadSystemEvent shouldApplyAppReadPermission");
            CalendarPermissionUtils.requestAppReadPermission(view.getActivity(), new SingleCallback<Boolean>() {
                @Override
                public void onResult(Boolean pass) {
                    if (pass) {
                        Logger7.info("[ScheduleFragmentPresenter] allow loadSystemEvent");
                        CalendarPermissionUtils.requestCalendarPermission(view.getActivity(), new SingleCallback<Void>() {
                            @Override
                            public void onResult(Void object) {
                                postSystemEventLoad();
                            }
                        });
                    }else{
                        postSystemEventLoad();
                        Logger7.info("[ScheduleFragmentPresenter] disallowed loadSystemEvent");
                    }
                }
            });
        } else {//日历权限
            CalendarPermissionUtils.requestCalendarPermission(view.getActivity(), new SingleCallback<Void>() {
                @Override
                public void onResult(Void object) {
                    postSystemEventLoad();
                }
            });
        }
    }

    @NonNull
    public final Runnable allEventsLoader = new Runnable() {
        @Override
        public void run() {
            Logger7.info("load data: loadAllEvent");

            // toCalendarBean falls back to today when curCalendar is still null.
            CalendarBean calendarBean = toCalendarBean(curCalendar);
            eventManager.loadAllEvent(calendarBean, false);
        }
    };

    @NonNull
    public final Runnable mailEventLoader = new Runnable() {
        @Override
        public void run() {
            Logger7.info("load data: loadMailEvent");
            CalendarBean calendarBean = toCalendarBean(curCalendar);
            eventManager.loadMailEvent(calendarBean);
        }
    };

    @NonNull
    public final Runnable systemEventLoader = new Runnable() {
        @Override
        public void run() {
            Logger7.info("load data: loadSystemEvent");
            CalendarBean calendarBean = toCalendarBean(curCalendar);
            eventManager.loadSystemEvent(calendarBean);
        }
    };

    @NonNull
    public final Runnable localEventLoader = new Runnable() {
        @Override
        public void run() {
            Logger7.info("load data: loadLocalEvent");
            // List mode loads with a date 42 days after the selected day, using the same long
            // arithmetic as the month range; other modes load around the selected day.
            if (view.isListMode()) {
                // 列表模式以42天后的日期加载
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(curCalendar.getTimeInMillis() + 42 * 24 * 60 * 60 * 1000L);
                eventManager.loadLocalEvent(toCalendarBean(calendar), true);
            } else {
                CalendarBean calendarBean = toCalendarBean(curCalendar);
                eventManager.loadLocalEvent(calendarBean, true);
            }
        }
    };

    @Override
    public void preloadMinimumScreenNeedEvent(EnumCalendarMode mode, CalendarBean calendarBean) {
        if (calendarBean == null || mode == null) {
            return;
        }
        long startTime, endTime;
        if (mode == EnumCalendarMode.FULL_MONTH) {
            startTime = CalendarFragmentUtils.getMonthViewStartMillis(calendarBean);
            endTime = CalendarFragmentUtils.getMonthViewEndMillis(calendarBean);
        } else {
            startTime = CalendarFragmentUtils.getWeekViewStartMillis(calendarBean);
            endTime = CalendarFragmentUtils.getWeekViewEndMillis(calendarBean);
        }
        Logger7.info("[ScheduleFragmentPresenter] preloadMinimumScreenNeedEvent calendarMode=", mode.toString(), ", startTime=", CalendarDateUtils.formatTime(startTime), ",endTime=", CalendarDateUtils.formatTime(endTime));
        // 列表模式按月视图范围加载
        if (view.isListMode()) {
            view.showSwipeRefreshView();
            startTime = CalendarFragmentUtils.getMonthViewStartMillis(calendarBean);
            endTime = CalendarFragmentUtils.getMonthViewEndMillis(calendarBean);
            eventManager.loadAllEvent(startTime, endTime, false);
        } else {
            eventManager.loadAllEvent(startTime, endTime, false);
        }
    }

    @Override
    public void recordListViewScrollPosition(int index, int offset) {
        listScrollPosition = index;
        listScrollOffset = offset;
    }

    @Override
    public void refreshDayAndWeekday(int index, boolean isBlank) {
        // Looks up the list item at the index and lets the view refresh its day and weekday
        // header; a missing adapter or item does nothing.
        if (listAdapter == null) {
            return;
        }
        IEvent event = (IEvent) listAdapter.getItem(index);
        if (event == null) {
            return;
        }
        view.refreshDayAndWeekday(event, isBlank);
    }

    @Override
    public void renderSkinView(boolean isDarkMode) {
        // Only the header month adapter is reskinned here.
        if(headerMonthAdapter != null){
            headerMonthAdapter.renderSkin(isDarkMode);
        }
    }

    @Override
    public void requestCreateCalendar(long startTimeMillis, long endTimeMillis) {
        // Opens the create page only while the activity is alive.
        if (!ToastUtils.isActivityAlive(view.getActivity())) {
            return;
        }
        Logger7.info("[ScheduleFragmentPresenter]requestCreateCalendar startTimeMillis=", ScheduleDateUtils.formatDateTime(startTimeMillis),
                ", endTimeMillis=", ScheduleDateUtils.formatDateTime(endTimeMillis));
        CalendarEditNavigator.navigateToCreateEvent(view.getActivity(), startTimeMillis, endTimeMillis);
    }

    @Override
    public void requestRefresh(boolean postDelay) {
        if (refreshTask == null) {
            return;
        }
        MainHandler3.getHandler().removeCallbacks(refreshTask);
        if (postDelay) {
            MainHandler3.getHandler().postDelayed(refreshTask, 500);
        } else {
            MainHandler3.getHandler().post(refreshTask);
        }
    }

    @Nullable
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // view is a final field set in the constructor.
            if (view == null) {
                return;
            }
            Logger7.info("request refresh");
            if (view.isDiurnalMode()) {
                view.refreshMonthAndWeekView();
                view.refreshDiurnalView();
            } else if(view.isListMode()) {
                view.refreshMonthAndWeekView();
                refreshListViewData();
            } else if(view.isThreeDiurnalMode() || view.isWeekMode()){
                updateWeekViewAdapter();
                view.refreshCustomWeekView();
            } else if(view.isFullMonthMode()){
                updateMonthViewAdapter();
                view.refreshFullMonthView();
            }

        }
    };

    @Override
    public void setCurCalendar(Calendar calendar) {
        // The caller's Calendar is stored by reference without cutting it to midnight. The anchor
        // receives only a time copy into its own instance, and a null argument leaves the anchor
        // at its previous time.
        curCalendar = calendar;
        if(CalendarFeatureSwitch.isAnchorCalendarEnabled()){
            if(anchorCalendar == null){
                anchorCalendar = Calendar.getInstance();
            }
            if(calendar != null){
                anchorCalendar.setTimeInMillis(calendar.getTimeInMillis());
            }
        }
    }

    @Override
    public void stopCalendarShareToUsers(@NonNull List<Long> uids) {
        // Shows a toast on success and an error toast on failure; progress is ignored.
        Callback callback = new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                ToastUtils.showToast(CalendarStrings.dt_calendar_security_remind_lifted);
                Logger7.info("[ScheduleFragmentPresenter]stopCalendarShareToUsers onSuccess");
            }

            @Override
            public void onException(String reason, String reason1) {
                ToastUtils.showErrorToast(reason, reason1);
                Logger7.info("[ScheduleFragmentPresenter]stopCalendarShareToUsers onException reason:", reason, ", reason=", reason1);
            }

            @Override
            public void onProgress(Void aVoid, int i) {
            }
        };
        // The callback is passed through EventListenerWrapper together with the activity.
        CalendarSyncManager.getInstance().stopShareToUsers(uids, EventListenerWrapper.wrap(callback, Callback.class, view.getActivity()));
    }

    /**
     * 同步邮件日程
     */
    @Override
    public void syncMailEvents() {
        Logger7.info("[ScheduleFragmentPresenter]syncMailEvents start");
        // Logs and delegates to CalendarSyncManager; no result is handled here.
        CalendarSyncManager.getInstance().syncMailEvents();
    }

    /**
     * 同步邮件文件夹
     */
    @Override
    public void syncMailFolders() {
        Logger7.info("[ScheduleFragmentPresenter]syncMailFolders start");
        // Logs and delegates to CalendarSyncManager; no result is handled here.
        CalendarSyncManager.getInstance().syncMailFolders();
    }

    @Override
    public void tryCheckFolder(final String folderId) {
        FolderCheckManager.getInstance().checkFolder(folderId, EventListenerWrapper.wrap(new SingleCallback<FolderCheckResult>() {
            @Override
            public void onResult(@Nullable FolderCheckResult result) {
                if (null == result) {
                    return;
                }

                if (result.isAvailable()) {
                    return;
                }

                CalendarSyncManager.getInstance().markFolderChecked(folderId, true);
            }
        }, SingleCallback.class, view.getActivity()));
    }

    /**
     * 延迟上报统计
     */
    @Override
    public void tryUploadReportData() {
        // Repeated calls push the upload back, so it runs 60 s after the last call.
        MainHandler3.getHandler().removeCallbacks(uploadReportTask);
        MainHandler3.getHandler().postDelayed(uploadReportTask, 60000);
    }

    @NonNull
    public final Runnable uploadReportTask = new Runnable() {
        @Override
        public void run() {
            // The upload is skipped when the view is no longer active by the time the delay ends.
            if (!view.isActive()) {
                return;
            }

            CalendarSyncManager.getInstance().uploadReportData();
        }
    };


    @NonNull
    public final AccountListener accountListener = new AccountListener() {

        @Override
        public void onAccountLogin(String accountName) {
            Logger7.info("[ScheduleFragmentPresenter]onAccountLogin accountName=", accountName);
            // 延迟刷新邮箱文件夹列表
            MainHandler3.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(ToastUtils.isActivityAlive(view.getActivity())){
                        view.refreshCalendarDrawerAliMailFolders();
                    }
                }
            }, 2000);

            // 立即清除邮件账号未登录红点
            PreferenceStore.putBoolean("pref_key_calendar_ali_mail_not_login_red_dot", false);
            CalendarTracker.refreshAccountState();
        }

        @Override
        public void onAccountLogout(String accountName) {
            Logger7.info("[ScheduleFragmentPresenter]onAccountLogout accountName=", accountName);

            CalendarSyncManager.getInstance().clearAliMailData();
            // 立即刷新列表
            view.refreshCalendarDrawerAliMailFolders();
        }
    };

    @NonNull
    public final MailCalendarInterface.FolderListener mailFolderListener = new MailCalendarInterface.FolderListener() {
        @Override
        public void onFolderChanged(String accountName) {
            Logger7.info("[ScheduleFragmentPresenter]onFolderChanged folderName=", accountName);

            view.refreshCalendarDrawerAliMailFolders();
        }
    };

    @NonNull
    public final CalendarBean toCalendarBean(@Nullable Calendar calendar) {
        CalendarBean calendarBean = CalendarBean.fromCalendar(calendar);
        if (null == calendarBean) {
            Calendar current = Calendar.getInstance();
            current.setTimeInMillis(ToastUtils.currentTimeMillis());
            calendarBean = new CalendarBean(current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));
        }
        return calendarBean;
    }

    @NonNull
    public final Runnable holidayLoadTask = new Runnable() {
        @Override
        public void run() {
            Logger7.info("load data: loadHolidayArrangements");
            eventManager.loadHolidayArrangements();
        }
    };

    public final OnCalendarDataChangedListener calendarDataListener
            = new OnCalendarDataChangedListener() {
        @Override
        public void onDataChanged() {
            Logger7.info("[requestRefresh]: OnCalendarDataChangedListener");
            // Only when the mail setting exists and full-month mode is showing is the refresh
            // posted without delay; in every other case it is debounced by 500 ms.
            if (!CalendarFeatureSwitch.isMailSettingEnabled() || !view.isFullMonthMode()) {
                requestRefresh(true);
            } else {
                requestRefresh(false);
            }
        }
    };

    public final OnHolidayArrangementChangedListener holidayArrangementListener
            = new OnHolidayArrangementChangedListener() {
        @Override
        public void onDataChanged() {
            // The map is cached before the refresh is requested so the redraw can read the new
            // arrangements; a null map logs size 0.
            Map<String, HolidayArrangement> holidayArrangementMap = eventManager.getHolidayArrangementMap();
            Logger7.info("[ScheduleFragmentPresenter] OnCalendarHolidayArrangementListener onDataChanged size=", holidayArrangementMap == null ? "0" : String.valueOf(holidayArrangementMap.size()));
            HolidayArrangementCache.getInstance().put(holidayArrangementMap);
            Logger7.info("[requestRefresh]: OnHolidayArrangementChangedListener");
            requestRefresh(true);
        }
    };

    public final OnEventTodoLoadListener todoLoadListener = new OnEventTodoLoadListener() {
        @Override
        public void loadComplete() {
            Logger7.info("[ScheduleFragmentPresenter] OnEventTodoLoadListener onDataChanged");
            requestRefresh(true);
        }
    };


    public final void initDataSource() {
        // 分享日程页面会带上 user_id
        if (null != launchBundle) {
            userId = launchBundle.getLong("user_id");
        }

        weekStartDay = CalendarSettings.getWeekStartDay();

        // The choice of manager depends only on userId at this point.
        eventManager = userId > 0 ? new ShareEventManager(userId) : AggregatedEventManager.getInstance();

        eventManager.addOnCalendarDataChangedListener(calendarDataListener);
        eventManager.addOnHolidayArrangementChangedListener(holidayArrangementListener);
        EventTodoManager.getInstance().addListener(todoLoadListener);

        MainHandler3.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventTodoManager.getInstance().load();
            }
        }, 1000);
    }

    @NonNull
    public final Runnable weatherTask = new Runnable() {
        @Override
        public void run() {
            Logger7.info("load data: obtainWeather");
            obtainWeather();
        }
    };

    @NonNull
    public final Runnable weekStartDayTask = new Runnable() {
        @Override
        public void run() {
            Logger7.info("load data: updateOneWeekStartDayImpl");
            updateOneWeekStartDay();
        }
    };


    public final int findListIndexByDay(@Nullable Calendar calendar) {
        // Returns the first item whose day start equals the calendar's millis exactly, or -1, so
        // the calendar must sit at the same midnight the events use.
        if (null == calendar) {
            return -1;
        }

        List<IEvent> events = new ArrayList<>(this.listEvents);
        int n = events.size();
        for (int i = 0; i < n; i++) {
            IEvent event = events.get(i);
            if (event.getEventDayStartTime() == calendar.getTimeInMillis()) {
                return i;
            }
        }
        return -1;
    }


    public void duplicateEvent(ICalendarViewEvent blockEvent) {
        // The cast assumes a CalendarBlockEvent; the week long-click handler only calls this for
        // that type. The copy keeps the day and view event, links back to the adapter's event with
        // the same id, is added as a block, then the week's events are submitted again for the
        // adapter's range and the copy is selected.
        CalendarBlockEvent calendarBlockEvent = (CalendarBlockEvent) blockEvent;
        CalendarBlockEvent event = new CalendarBlockEvent(calendarBlockEvent.getEventDayStartTime(), calendarBlockEvent.getViewEvent());
        String eventId = calendarBlockEvent.getEventId();
        event.setOriginalEvent(customWeekAdapter.findEventById(eventId));
        customWeekAdapter.addBlockEvent(event);
        List<ICalendarViewEvent> icalendarViewEvents = eventManager.listEventsForWeekView(customWeekAdapter.getStartTimeMillis(), customWeekAdapter.getEndTimeMillis());
        customWeekAdapter.submitEvents(icalendarViewEvents);
        EventSelection.INSTANCE.select(event);
    }

    public final void showDragEditConfirm(ICalendarViewEvent event, Calendar startDate, Calendar endDate) {
        // The confirm helper is built once with listeners that only log the outcome.
        if (null == editConfirmUtil) {
            editConfirmUtil = new CalendarEventEditConfirmUtil(view.getActivity(), new CalendarEventEditConfirmUtil.DragEventEditListener() {
                @Override
                public void onModifyFail() {
                    Logger7.info("onEditEventByDrag: modifyFail");
                }

                @Override
                public void onModifySuccess() {
                    Logger7.info("onEditEventByDrag: modifySuccess");
                }

                @Override
                public void onNoModify() {
                    Logger7.info("onEditEventByDrag: noModify");
                }
            });
        }
        editConfirmUtil.setEvent(event);

        // Meeting-room events get the room confirmation first. Calendar or meeting events not sent
        // to oneself get the edit dialog. Everything else has its time changed directly with false
        // as the third argument.
        if (!TextUtils.isEmpty(event.getMeetingRoom())) {
            // 编辑会议室的事件
            editConfirmUtil.showMeetingRoomConfirm();
        } else if ((event.isCalendar() || event.isMeeting()) && !event.isSelfToSelf()) {
            // 编辑日程或会议
            editConfirmUtil.showEditConfirm(view.getActivity(), startDate.getTimeInMillis(), endDate.getTimeInMillis());
        } else {
            // 编辑其他日程
            editConfirmUtil.modifyEventTime(startDate.getTimeInMillis(), endDate.getTimeInMillis(), false);
        }
    }

    public final void clearEventSelection() {
        // Selecting null clears the shared selection.
        EventSelection.INSTANCE.select(null);
    }

    @Override
    public void preLoadEvent(@Nullable CalendarBean calendarBean) {
        // A new bean replaces the anchor every time, but a load is only debounced by 500 ms when
        // both beans exist and fall on different days. Example: the first call, made while the
        // anchor is null, only stores its bean; a later call for another day then schedules
        // preLoadTask.
        if (curAnchorBean != null && calendarBean != null && !ScheduleDateUtils.isSameDayBean(curAnchorBean.getDayStartMillis(), calendarBean.getDayStartMillis())) {
            Logger7.info("[ScheduleFragmentPresenter] not same date,preLoadEvent");
            curAnchorBean = calendarBean;
            MainHandler3.getHandler().removeCallbacks(preLoadTask);
            MainHandler3.getHandler().postDelayed(preLoadTask, 500);
        } else {
            Logger7.info("[ScheduleFragmentPresenter] same date,skip preLoadEvent");
            curAnchorBean = calendarBean;
        }
    }

    @Override
    public void onFullMonthViewItemSelected(@Nullable CalendarBean calendarBean) {
        // Only updates curCalendar when the day differs; nothing else in the view is refreshed
        // here.
        if (calendarBean == null) {
            return;
        }
        if (!DateComparator.isSameDay(curCalendar, calendarBean)) {
            syncCalendarToBean(calendarBean);
        }
    }

    @Override
    public void onMonthViewItemSelected(@Nullable CalendarBean calendarBean) {
        // Clears the focus id and saved scroll position on every selection, but moves the day
        // pager or list only when the day changed.
        if (calendarBean == null) {
            return;
        }
        focusEventId = "";
        recordListViewScrollPosition(0, 0);
        if (!DateComparator.isSameDay(curCalendar, calendarBean)) {
            syncCalendarToBean(calendarBean);
            changeDiurnalOrListView();
        }
    }

    @Override
    public void onNewIntent(Bundle bundle) {
        // A non-null bundle replaces the launch arguments, sets up the data source again and
        // handles it like a launch.
        if (bundle != null) {
            launchBundle = bundle;
            initDataSource();
            handleIntent();
        }
    }

    @Override
    public void onTouchScrolled(int index) {
        if (listAdapter == null) {
            return;
        }
        IEvent event = (IEvent) listAdapter.getItem(index);
        if (event == null) {
            return;
        }
        long curTime = event.getEventDayStartTime();
        view.refreshWeekTitleIndex(curTime);
        focusEventId = event.getUniqueId();
        if (curCalendar == null || !ScheduleDateUtils.isSameDayMillis(curCalendar.getTimeInMillis(), curTime)) {
            genCurCalendar(curTime);
            view.refreshDate(curTime);
            view.changeToSelectedDay();
        }
    }

    @Override
    public void onWeekViewItemSelected(@Nullable CalendarBean calendarBean) {
        if (calendarBean == null) {
            return;
        }
        focusEventId = "";
        recordListViewScrollPosition(0, 0);

        if (!DateComparator.isSameDay(curCalendar, calendarBean)) {
            syncCalendarToBean(calendarBean);
            changeDiurnalOrListView();
        }
    }

    @Override
    public void initFullMonthCalendarDayViewAdapter() {
        if(monthViewAdapter == null){
            monthViewAdapter = new MonthViewAdapter();
            monthViewAdapter.setOnMonthViewDataDelegate(new MonthViewAdapter.OnMonthViewDataDelegate() {
                @Override
                public void loadMore(long fromTimeMillis,long toTimeMillis) {
                    Logger7.info("[monthview] loadMore,from:",CalendarDateUtils.formatDate(fromTimeMillis)," to:",CalendarDateUtils.formatDate(toTimeMillis));
                }

                @Override
                public void onDateChanged(long timeMillis) {
                    // Date changes update curCalendar only while full-month mode is showing; the
                    // preference record is written regardless.
                    if (view.isFullMonthMode()) {
                        genCurCalendar(timeMillis);
                        view.refreshDate(timeMillis);
                    }
                    CalendarPreferences.recordMonthDateChanged();
                }
            });
            monthViewAdapter.setOnMonthViewTouchEventDelegate(new MonthViewAdapter.OnMonthViewTouchEventDelegate() {

                @Override
                public void onMergeEventViewClick(@NotNull ICalendarViewEvent event, @NotNull CalendarUICallback<Void> callback) {
                    // Only merged events open the merged list, and the UI callback fires when that
                    // list reports back; other events never reach the callback.
                    if (event instanceof MergedCalendarEvent) {
                        MergedCalendarEvent mergedEvent = (MergedCalendarEvent) event;
                        MergeEventUtils.showMergedEvents(view.getActivity(), mergedEvent, new SingleCallback<Void>() {
                            @Override
                            public void onResult(Void object) {
                                callback.onSuccess(object);
                            }
                        });
                    }


                }

                @Override
                public void onCreateEventClick(@NotNull Calendar calendar) {
                    CalendarBean calendarBean = CalendarBean.fromCalendar(calendar);
                    CalendarEditNavigator.navigateToCreateDay(view.getActivity(), calendarBean);
                    CalendarPreferences.recordMonthCreateClick();
                    ViewTracker.track(ViewTracker.CREATE_CLICK);
                }

                @Override
                public void onEventClick(@NotNull ICalendarViewEvent event) {
                    CalendarPreferences.recordMonthEventClick();
                    // Events without a day delegate are ignored apart from the preference record
                    // above.
                    if(event != null && event.getDayEventDelegate() != null){
                        event.getDayEventDelegate().navToDetail(view.getActivity());
                        ViewTracker.track(ViewTracker.DETAIL_CLICK);
                    }

                }
            });
        }
        view.setMonthViewAdapter(monthViewAdapter);
    }

    @Override
    public void initCustomWeekViewAdapter() {
        // Built once; unlike the month adapter, the view receives it only on creation.
        if(customWeekAdapter == null){
            customWeekAdapter = new WeekViewAdapter();

            customWeekAdapter.setEventCreator(new ScheduleFragmentPresenterV2$WeekEventCreator(this));
            customWeekAdapter.setOnWeekViewTouchEventDelegate(new WeekViewAdapter.OnWeekViewTouchEventDelegate() {

                @Override
                public void onEventLongClick(@NotNull ICalendarViewEvent event) {
                    // Only events whose start and end can move together, are timed and stay within
                    // one day can be duplicated, and of those only block events are. All others
                    // get haptic feedback and a disabled-tracking tag.
                    if(event.canModifyStartAndEndTimeConcurrently()
                            && !event.isAllDay()
                            && !event.isCrossDay()){
                        if(event instanceof CalendarBlockEvent){
                            CalendarFeedbackUtils.performLightHaptic();
                            duplicateEvent(event);
                            ViewTracker.track(ViewTracker.EVENT_LONG_CLICK);
                        }
                    }else{
                        CalendarFeedbackUtils.performLightHaptic();
                        ViewTracker.track(ViewTracker.EVENT_LONG_CLICK_DISABLED);
                    }
                }

                @Override
                public void onEventClick(@NotNull ICalendarViewEvent event) {
                    customWeekAdapter.selectEvent(event);
                    ViewTracker.track(ViewTracker.EVENT_CLICK);
                }

                @Override
                public void onEmptyViewLongClick(@NotNull Calendar date) {
                    CalendarFeedbackUtils.performLightHaptic();
                    // Long press and tap on empty space both create a block event, tagged
                    // long_click_new_event and new_event; onBlockTimeClick reads these tags back.
                    customWeekAdapter.createBlockEvent(date, "long_click_new_event");
                }

                @Override
                public void onEmptyViewClick(@NotNull Calendar calendar) {
                    CalendarFeedbackUtils.performLightHaptic();
                    customWeekAdapter.createBlockEvent(calendar, "new_event");
                    ViewTracker.track(ViewTracker.CREATE_EVENT);
                }

                @Override
                public void onBlockTimeClick(@Nullable ICalendarViewEvent calendarBlockEvent, @NotNull Calendar startDate, @NotNull Calendar endDate) {
                    // Both creation tags open the create page for the chosen range; any other
                    // block counts as an edit of an existing event.
                    if (calendarBlockEvent instanceof CalendarBlockEvent) {
                        if (startDate == null || endDate == null) {
                            Logger7.info("startDate,or endDate is null");
                            return;
                        }
                        CalendarBlockEvent blockEvent = (CalendarBlockEvent) calendarBlockEvent;
                        if (TextUtils.equals("new_event", blockEvent.getCreateType())) { // 新建事件
                            CalendarEditNavigator.navigateToCreateEvent(view.getActivity(), startDate.getTimeInMillis(), endDate.getTimeInMillis());
                        } else if (TextUtils.equals("long_click_new_event", blockEvent.getCreateType())) {
                            CalendarEditNavigator.navigateToCreateEvent(view.getActivity(), startDate.getTimeInMillis(), endDate.getTimeInMillis());
                        } else { // 更新
                            // 热区时间没变,不做操作
                            if (blockEvent.getStartTime() == startDate.getTimeInMillis() && blockEvent.getEndTime() == endDate.getTimeInMillis()) {
                                return;
                            }
                            showDragEditConfirm(blockEvent, startDate, endDate);
                        }
                    }
                }

                @Override
                public void onBlockTimeRemoved(@Nullable ICalendarViewEvent blockEvent, @NotNull Calendar startDate, @NotNull Calendar endDate) {
                    // A block whose time did not change returns early and keeps its selection. The
                    // selection is cleared for non-block events and after the edit confirmation is
                    // shown.
                    if (blockEvent instanceof CalendarBlockEvent) {
                        if (startDate == null || endDate == null) {
                            Logger7.info("startDate,or endDate is null");
                            return;
                        }

                        // 热区时间没变,不做操作
                        CalendarBlockEvent calendarBlockEvent = (CalendarBlockEvent) blockEvent;
                        if (calendarBlockEvent.getStartTime() == startDate.getTimeInMillis() && calendarBlockEvent.getEndTime() == endDate.getTimeInMillis()) {
                            return;
                        }
                        showDragEditConfirm(calendarBlockEvent, startDate, endDate);
                    }
                    // 取消当前选中事件
                    clearEventSelection();
                }

                @Override
                public void onAggregatedEventClick(@NonNull List<? extends ICalendarViewEvent> eventList, RectF eventRect, View view) {
                    // The aggregated popup is anchored at the tapped rectangle and view.
                    customWeekAdapter.showAggregatedEvents(eventList, eventRect, view);
                    CalendarPreferences.recordClick("dt_calendar_three_aggregated_event_click");

                }

                @Override
                public void onBlockDragging() {
                    CalendarFeedbackUtils.performDragHaptic();
                }

                @Override
                public void onUpdateEventTimeWithHotZone() {
                    CalendarFeedbackUtils.performDragHaptic();
                }
            });
            view.setCustomWeekViewAdapter(customWeekAdapter);
        }

    }


    @Override
    public void initHeaderWeekAndMonthViewAdapter() {
        // Month and week header strips share the same day delegate and selection listener; each is
        // created and handed to the view once.
        if(headerMonthAdapter == null){
            headerMonthAdapter = new CalendarDayViewAdapter(view.getActivity(), false, dayEventDelegate, daySelectedListener);
            view.setMonthViewAdapter(headerMonthAdapter);
        }
        if(headerWeekAdapter == null){
            WeekDayViewAdapter weekDayViewAdapter = new WeekDayViewAdapter(view.getActivity(), true, dayEventDelegate, daySelectedListener);
            headerWeekAdapter = weekDayViewAdapter;
            view.setWeekViewAdapter(weekDayViewAdapter);
        }
    }

    @Override
    public void initLeftMonthViewAdapter() {
        // Uses weekDaySelectedListener, which refreshes the date in every mode, unlike the header
        // strips.
        if(leftMonthAdapter == null){
            LeftMonthDayViewAdapter leftMonthDayViewAdapter = new LeftMonthDayViewAdapter(view.getActivity(), false, dayEventDelegate, weekDaySelectedListener);
            leftMonthAdapter = leftMonthDayViewAdapter;
            view.setLeftMonthViewAdapter(leftMonthDayViewAdapter);
        }
    }

    @Override
    public void initListCalendarEventAdapter() {
        // Created and handed to the view once; refreshListViewData later feeds it listEvents.
        if (listAdapter == null) {
            listAdapter = new CalendarEventAdapter(view.getActivity());
            view.setCalendarEventListAdapter(listAdapter);
        }
    }


    @NonNull
    public final BaseCalendarDayViewHolder.OnDayEvenDelegate dayEventDelegate = new BaseCalendarDayViewHolder.OnDayEvenDelegate() {
        @NonNull
        @Override
        public List<ICalendarViewEvent> getDayEventsForDiurnalView(long millis) {
            return eventManager.listDayEvents(true, true, millis);
        }

        @Override
        public boolean hasEvents(long millis) {
            return eventManager.hasEvents(millis);
        }
    };

    @NonNull
    public final BaseCalendarDayViewAdapter.OnSelectedDayChangeListener daySelectedListener = new BaseCalendarDayViewAdapter.OnSelectedDayChangeListener() {
        @Override
        public void onChanged(long millis) {
            if (view.isListMode() || view.isDiurnalMode()) {
                view.refreshDate(millis);
            }
        }
    };

    public final BaseCalendarDayViewAdapter.OnSelectedDayChangeListener weekDaySelectedListener = new BaseCalendarDayViewAdapter.OnSelectedDayChangeListener() {
        @Override
        public void onChanged(long millis) {
            view.refreshDate(millis);
        }
    };

    /**
     * Built by initFullMonthCalendarDayViewAdapter and nulled by clearMonthViewAdapter;
     * updateMonthViewAdapter skips binding while it is null.
     */
    public MonthViewAdapter monthViewAdapter;
}
