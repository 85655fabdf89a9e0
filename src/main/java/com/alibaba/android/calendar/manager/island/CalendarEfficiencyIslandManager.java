package com.alibaba.android.calendar.manager.island;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.calendar.base.interfaces.data.object.SimpleCalendarEvent;
import com.alibaba.android.calendar.data.listener.OnCalendarDataChangedListener;
import com.alibaba.android.calendar.data.manager.ICalendarEventManager;
import com.alibaba.android.calendar.data.object.MailEvent;
import com.alibaba.android.calendar.list.data.object.IEvent;
import com.alibaba.android.calendar.widget.FolderEvent;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.EfficiencyIslandTaskChangeListener;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandCategory;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandForegroundTask;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandTask;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppContextHolder;
import unnamed.CalendarDateUtils;
import unnamed.CalendarEventItem;
import unnamed.CalendarFolders;
import unnamed.CalendarLog;
import unnamed.CalendarManagers;
import unnamed.CalendarStrings;
import unnamed.CalendarSwitches;
import unnamed.CalendarTimeFormatter;
import unnamed.CollectionUtils;
import unnamed.EfficiencyIslandTaskManager;
import unnamed.EventComparators;
import unnamed.EventTypes;
import unnamed.ExternalCalendarEvent;
import unnamed.IslandItem;
import unnamed.MainThreadHandler;
import unnamed.ResourceUtils;
import unnamed.ScheduleIslandItem;
import unnamed.ServerClock;

public class CalendarEfficiencyIslandManager {
    private static transient IpChange $ipChange;

    /**
     * Island items keyed by bizId (the event's calendar id); upsertSchedule replaces a match in
     * place or puts a new item at the front, and only release empties it.
     */
    @NonNull
    public final List<IslandItem> schedules = new ArrayList<>();

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built object to
     * another thread.
     */
    public static volatile CalendarEfficiencyIslandManager instance = null;
    /**
     * Last filtered and sorted snapshot from loadEvents; removeDeletedTasks diffs against it, and
     * cancelLatestSchedule sets it to null, which the readers here check for.
     */
    public List<IEvent> events = new ArrayList<>();
    /**
     * Calendar ids that filterEvents drops on every load. removeEventsOfCalendar and
     * cancelLatestSchedule add to it, it is never pruned one by one, and only release empties it.
     */
    public final List<String> ignoredCalendarIds = new ArrayList<>();
    /**
     * Fetched once at construction; loadEventsRunnable, init and release check it for null, but
     * loadEvents calls it after checking only the window.
     */
    public final ICalendarEventManager eventManager = CalendarManagers.getEventManager();
    /**
     * Start of the load window, midnight of the day from updateStartTime; loadEvents does nothing
     * while this or endCalendar is still null, that is, before init.
     */
    public Calendar startCalendar;
    public Calendar endCalendar;
    /**
     * Asks the event manager to load local events for the current window; init posts it five
     * seconds after start and the reload broadcast re-posts it with a 500 ms debounce.
     */
    @NonNull
    public final Runnable loadEventsRunnable = new Runnable() {
        private static transient IpChange $ipChange;

        @Override
        public void run() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "968182835")) {
                ipChange.ipc$dispatch("968182835", new Object[]{this});
                return;
            }
            // Both window calendars are read without a null check, so this must only run after
            // init has set them.
            if (eventManager != null) {
                eventManager.loadLocalEvent(startCalendar.getTimeInMillis(), endCalendar.getTimeInMillis());
            }
        }
    };
    /**
     * Created lazily by registerReloadReceiver and set back to null by release, so a later init
     * builds and registers a new one.
     */
    public BroadcastReceiver reloadReceiver;
    /**
     * Periodic tick: loadEvents re-posts this ten seconds after every load that keeps events, and
     * scheduleRefresh posts it after 500 ms.
     */
    @NonNull
    public final Runnable refreshRunnable = new Runnable() {
        private static transient IpChange $ipChange;

        @Override
        public void run() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-839271628")) {
                ipChange.ipc$dispatch("-839271628", new Object[]{this});
                return;
            }
            loadEvents();
        }
    };
    /**
     * Registered with the event manager in init and removed in release; each data change triggers
     * a full loadEvents pass.
     */
    @NonNull
    public final OnCalendarDataChangedListener dataChangedListener = new OnCalendarDataChangedListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onDataChanged() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "388190901")) {
                ipChange.ipc$dispatch("388190901", new Object[]{this});
                return;
            }
            loadEvents();
        }
    };

    private CalendarEfficiencyIslandManager() {
    }

    /**
     * Lazily creates the single manager; the first null check avoids taking the class lock on the
     * common path, and the second one inside the lock stops two threads from each building an
     * instance.
     */
    public static CalendarEfficiencyIslandManager getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1196231118")) {
            return (CalendarEfficiencyIslandManager) ipChange.ipc$dispatch("1196231118", new Object[0]);
        }
        if (instance == null) {
            synchronized (CalendarEfficiencyIslandManager.class) {
                if (instance == null) {
                    instance = new CalendarEfficiencyIslandManager();
                }
            }
        }
        return instance;
    }

    @NonNull
    public static ScheduleIslandItem buildSchedule(SimpleCalendarEvent simpleCalendarEvent, String calendarId, boolean isAllDay) {
        long remainTime;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "282402330")) {
            return (ScheduleIslandItem) ipChange.ipc$dispatch("282402330", new Object[]{simpleCalendarEvent, calendarId, Boolean.valueOf(isAllDay)});
        }
        ScheduleIslandItem schedule = new ScheduleIslandItem();
        schedule.setBizId(calendarId);
        schedule.setStartTime(simpleCalendarEvent.getStartTime());
        schedule.setEndTime(simpleCalendarEvent.getEndTime());
        schedule.setSubject(simpleCalendarEvent.getSubject());
        Map<String, Object> hashMap = new HashMap<>();
        if (TextUtils.equals(simpleCalendarEvent.getFolderId(), CalendarFolders.getInstance().getTodoFolderId())) {
            remainTime = getTimeDiffToNow(simpleCalendarEvent.getEndTime());
        } else {
            remainTime = getTimeDiffToNow(simpleCalendarEvent.getStartTime());
            String roomName = "";
            // A meeting room name with text wins; only without one does the location's place text
            // fill in, and if both are empty no location key is written.
            if (simpleCalendarEvent.getMeetingRoom() != null && !StringUtils.isNullOrEmpty(simpleCalendarEvent.getMeetingRoom().getRoomName())) {
                roomName = simpleCalendarEvent.getMeetingRoom().getRoomName();
            } else if (!(simpleCalendarEvent.getLocation() == null || StringUtils.isNullOrEmpty(simpleCalendarEvent.getLocation().getPlace()))) {
                roomName = simpleCalendarEvent.getLocation().getPlace();
            }
            if (!StringUtils.isNullOrEmpty(roomName)) {
                hashMap.put("location", roomName);
            }
            // All-day events show only the start date; others show the start–end range.
            if (isAllDay) {
                hashMap.put("time", CalendarTimeFormatter.formatDate(simpleCalendarEvent.getStartTime()));
            } else {
                hashMap.put("time", CalendarTimeFormatter.formatTimeRange(simpleCalendarEvent.getStartTime(), simpleCalendarEvent.getEndTime()));
            }
        }
        hashMap.put("remainTime", Long.valueOf(remainTime));
        schedule.setExtras(hashMap);
        schedule.setRemainTime(remainTime);
        schedule.setTitle(simpleCalendarEvent.getFolderId());
        schedule.setSubtitle(simpleCalendarEvent.getUniqueId());
        schedule.setButtonText(simpleCalendarEvent.getRecurrenceId());
        schedule.setTarget(simpleCalendarEvent.getDetailUrl());
        return schedule;
    }

    private void dispatchSchedule(ScheduleIslandItem schedule) {
        if (TextUtils.equals(schedule.getTitle(), CalendarFolders.getInstance().getCalendarFolderId())) {
            addCalendarTask(schedule);
        } else if (TextUtils.equals(schedule.getTitle(), CalendarFolders.getInstance().getTodoFolderId())) {
            addTodoTask(schedule);
        }
    }

    /**
     * Linear scan for an existing item with the same bizId; the first match is replaced and the
     * scan stops, so at most one entry is touched per call.
     */
    public final void upsertSchedule(ScheduleIslandItem schedule) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1319887519")) {
            ipChange.ipc$dispatch("1319887519", new Object[]{this, schedule});
            return;
        }
        boolean updated = false;
        int i = 0;
        while (true) {
            if (i >= this.schedules.size()) {
                break;
            }
            IslandItem item = this.schedules.get(i);
            if (item != null && TextUtils.equals(item.getBizId(), schedule.getBizId())) {
                this.schedules.set(i, schedule);
                CalendarLog.log("CalendarEfficiencyIslandManager", "update existed schedule: " + schedule.getSubject());
                updated = true;
                break;
            }
            i++;
        }
        if (!updated) {
            // New items go to index 0, so the newest insert is first and existing positions shift
            // by one.
            this.schedules.add(0, schedule);
            CalendarLog.log("CalendarEfficiencyIslandManager", "add new schedule: " + schedule.getSubject());
        }
    }

    /**
     * Returns null when bizId or content is empty or schedule is missing, so callers must
     * null-check before posting. The click listener built here captures the schedule for
     * navigation.
     */
    public final EfficiencyIslandTask createTask(EfficiencyIslandCategory category, String bizId, String content, long expireTime, ScheduleIslandItem schedule) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1613977232")) {
            return (EfficiencyIslandTask) ipChange.ipc$dispatch("-1613977232", new Object[]{this, category, bizId, content, Long.valueOf(expireTime), schedule});
        } else if (TextUtils.isEmpty(bizId) || TextUtils.isEmpty(content) || schedule == null) {
            return null;
        } else {
            return EfficiencyIslandTask.newBuilder().setCategory(category).setBizId(bizId).setContent(new SpannableString(content)).setExpireTime(expireTime).setActionListener(createClickListener(schedule)).build();
        }
    }

    /**
     * The listener reads schedule.getTarget() only at click time and navigates from whichever
     * activity is then on top of the foreground.
     */
    public final View.OnClickListener createClickListener(ScheduleIslandItem schedule) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "841636877")) {
            return (View.OnClickListener) ipChange.ipc$dispatch("841636877", new Object[]{this, schedule});
        }
        return new View.OnClickListener() {
            private static transient IpChange $ipChange;

            public void onClick(View view) {
                Activity foregroundTopActivity;
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1747915640")) {
                    ipChange.ipc$dispatch("1747915640", new Object[]{this, view});
                } else if (schedule != null) {
                    try {
                        LifecycleMonitor lifecycleMonitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
                        // Navigation is skipped without error when the lifecycle artifact or a
                        // foreground activity is missing; any exception on the way, including from
                        // parsing the target, is caught and only logged.
                        if (!(lifecycleMonitor == null || (foregroundTopActivity = lifecycleMonitor.getForegroundTopActivity()) == null)) {
                            MainModuleInterface.getInstance().navigate(foregroundTopActivity, Uri.parse(schedule.getTarget()), null);
                        }
                    } catch (Exception e) {
                        CalendarLog.log("CalendarEfficiencyIslandManager", "Error navigating to schedule detail: " + e.getMessage());
                    }
                }
            }
        };
    }

    /**
     * Undoes init: empties schedules and ignoredCalendarIds, removes both listeners, unregisters
     * the receiver and cancels both pending runnables. events keeps its last value.
     */
    public void release() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1919980074")) {
            ipChange.ipc$dispatch("-1919980074", new Object[]{this});
            return;
        }
        List<IslandItem> list = this.schedules;
        if (list != null) {
            list.clear();
        }
        ICalendarEventManager iCalendarEventManager = this.eventManager;
        if (iCalendarEventManager != null) {
            iCalendarEventManager.removeOnCalendarDataChangedListener(this.dataChangedListener);
        }
        // Runs before reloadReceiver is cleared, since the unregister needs the same receiver
        // instance that was registered.
        LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext()).unregisterReceiver(this.reloadReceiver);
        this.reloadReceiver = null;
        this.ignoredCalendarIds.clear();
        MainThreadHandler.getHandler().removeCallbacks(this.loadEventsRunnable);
        MainThreadHandler.getHandler().removeCallbacks(this.refreshRunnable);
        EfficiencyIslandTaskManager.getInstance().unregisterTaskChangeListener(this.taskChangeListener);
    }

    /**
     * Synchronized so upsert scans of schedules don't interleave across threads. Items with no
     * bizId or outside their reminder range are dropped here, before they touch the list or the
     * island.
     */
    public final synchronized void addOrUpdateSchedule(@Nullable ScheduleIslandItem schedule) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1609865744")) {
            ipChange.ipc$dispatch("1609865744", new Object[]{this, schedule});
        } else if (schedule != null && !TextUtils.isEmpty(schedule.getBizId()) && isValidSchedule(schedule)) {
            upsertSchedule(schedule);
            postScheduleUpdate(schedule);
        }
    }

    public final void clearIslandTasks() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "287425190")) {
            ipChange.ipc$dispatch("287425190", new Object[]{this});
            return;
        }
        EfficiencyIslandTaskManager.getInstance().removeTasksByCategory(EfficiencyIslandCategory.CALENDAR);
        EfficiencyIslandTaskManager.getInstance().removeTasksByCategory(EfficiencyIslandCategory.TODO);
    }

    /**
     * Must run while events still holds the previous snapshot; loadEvents calls it before
     * replacing the snapshot, otherwise the diff would compare the new list with itself.
     */
    public final void removeDeletedTasks(List<IEvent> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "142549938")) {
            ipChange.ipc$dispatch("142549938", new Object[]{this, list});
            return;
        }
        List<IEvent> currentEvents = this.events;
        // With no previous snapshot (first load, or after cancelLatestSchedule set it to null)
        // there is nothing to diff, so no tasks are removed.
        if (currentEvents != null && !currentEvents.isEmpty()) {
            List<String> findDeletedEventIds = findDeletedEventIds(list);
            if (!findDeletedEventIds.isEmpty()) {
                EfficiencyIslandTaskManager.getInstance().batchRemoveTasks(findDeletedEventIds);
                CalendarLog.log("[CalendarEfficiencyIslandManager] removeDeletedTasksFromIsland deletedEventIds.size=", String.valueOf(findDeletedEventIds.size()));
            }
        }
    }

    /**
     * Posts a CALENDAR task only when buildCalendarRemindText gives text, that is, when the start
     * is 1 to 10 minutes ahead or 1 to 5 minutes past.
     */
    public final void addCalendarTask(ScheduleIslandItem schedule) {
        EfficiencyIslandTask createTask;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1034126904")) {
            ipChange.ipc$dispatch("-1034126904", new Object[]{this, schedule});
        } else if (schedule != null) {
            String buildCalendarRemindText = buildCalendarRemindText(schedule.getSubject(), schedule.getRemainTime());
            // The task expires five minutes after the start, matching the end of the reminder
            // range: a 10:00 start expires at 10:05.
            if (!StringUtils.isNullOrEmpty(buildCalendarRemindText) && (createTask = EfficiencyIslandTask.newBuilder().setCategory(EfficiencyIslandCategory.CALENDAR).setBizId(schedule.getBizId()).setContent(new SpannableString(buildCalendarRemindText)).setExpireTime(schedule.getStartTime() + 300000).setActionListener(createClickListener(schedule)).setExtension(schedule.getExtras()).build()) != null) {
                EfficiencyIslandTaskManager.getInstance().postTask(createTask);
            }
        }
    }

    /**
     * Items with an empty title are not dispatched, since routing needs the folder id stored
     * there.
     */
    public final void postScheduleUpdate(ScheduleIslandItem schedule) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-814803349")) {
            ipChange.ipc$dispatch("-814803349", new Object[]{this, schedule});
        } else if (schedule != null && !TextUtils.isEmpty(schedule.getTitle())) {
            // Task creation and posting always run on the main handler, whichever thread the
            // schedule was added on.
            MainThreadHandler.getHandler().post(() -> dispatchSchedule(schedule));
        }
    }

    public final void addTodoTask(ScheduleIslandItem schedule) {
        EfficiencyIslandTask createTask;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-322673823")) {
            ipChange.ipc$dispatch("-322673823", new Object[]{this, schedule});
        } else if (schedule != null) {
            String buildTodoRemindText = buildTodoRemindText(schedule.getRemainTime());
            if (!StringUtils.isNullOrEmpty(buildTodoRemindText) && (createTask = createTask(EfficiencyIslandCategory.TODO, schedule.getBizId(), buildTodoRemindText, schedule.getEndTime(), schedule)) != null) {
                EfficiencyIslandTaskManager.getInstance().postTask(createTask);
            }
        }
    }

    public final void removeEventsOfCalendar(String calendarId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1368630004")) {
            ipChange.ipc$dispatch("-1368630004", new Object[]{this, calendarId});
            return;
        }
        if (!TextUtils.isEmpty(calendarId)) {
            // The contains check keeps the ignore list free of duplicates when the same id is
            // dismissed twice.
            if (!this.ignoredCalendarIds.contains(calendarId)) {
                this.ignoredCalendarIds.add(calendarId);
            }
            List<IEvent> list = this.events;
            if (list != null) {
                Iterator<IEvent> it = list.iterator();
                while (it.hasNext()) {
                    IEvent next = it.next();
                    if (next != null && TextUtils.equals(next.getCalendarId(), calendarId)) {
                        it.remove();
                    }
                }
            }
            // Once no events remain, both pending reloads are cancelled, which stops the
            // ten-second refresh loop until another load is triggered.
            if (CollectionUtils.isEmpty(this.events)) {
                MainThreadHandler.getHandler().removeCallbacks(this.loadEventsRunnable);
                MainThreadHandler.getHandler().removeCallbacks(this.refreshRunnable);
            }
        }
    }

    /**
     * One full pass: refresh a stale window, fetch, filter, diff against the old snapshot, store
     * the new one, then upsert and dispatch each event and re-arm the refresh. If nothing
     * survives, cancelLatestSchedule runs and no refresh is re-armed.
     */
    public final void loadEvents() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1140812345")) {
            ipChange.ipc$dispatch("1140812345", new Object[]{this});
            return;
        }
        Calendar start = this.startCalendar;
        if (start != null) {
            Calendar end = this.endCalendar;
            if (end != null) {
                // The window is rebuilt only once its end is more than an hour behind now. For
                // example, an end of 09:00 is kept until after 10:00, and a check at 10:01 resets
                // the start to midnight and the end to 11:01.
                if (end.getTimeInMillis() + 3600000 < ServerClock.getServerTimeMillis()) {
                    updateStartTime();
                    updateEndTime();
                }
                // The returned collection is filtered in place by iterator removal, so it must
                // support remove.
                Collection<IEvent> dayEventList = this.eventManager.getEvenListFromStartTimeToEndTimeWithNoMergeEvent(this.startCalendar.getTimeInMillis(), this.endCalendar.getTimeInMillis());
                if (dayEventList != null && !dayEventList.isEmpty()) {
                    // This log line runs after filtering, so the size shown is the number of
                    // events that survived.
                    filterEvents(dayEventList);
                    CalendarLog.log("[CalendarEfficiencyIslandManager] onDataChanged start:", String.valueOf(this.startCalendar.getTimeInMillis()), " end:", String.valueOf(this.endCalendar.getTimeInMillis()), "dayEventList.size=", String.valueOf(dayEventList.size()));
                    // Filtering can empty a non-empty result, and that case is handled exactly
                    // like an empty fetch.
                    if (dayEventList.isEmpty()) {
                        cancelLatestSchedule("cancel current latest schedule.");
                        return;
                    }
                    List<IEvent> arrayList = new ArrayList<>(dayEventList);
                    // Sorting before building means items are upserted in EVENT_ORDER; because new
                    // ones go to the front, later events in that order end up ahead in schedules.
                    Collections.sort(arrayList, EventComparators.EVENT_ORDER);
                    // Ids present in the previous snapshot but gone now have their island tasks
                    // batch-removed before the snapshot is overwritten on the next line.
                    removeDeletedTasks(arrayList);
                    this.events = new ArrayList<>(arrayList);
                    for (IEvent iEvent : arrayList) {
                        SimpleCalendarEvent simpleCalendarEvent = iEvent.toSimpleCalendarEvent();
                        if (simpleCalendarEvent != null) {
                            if (TextUtils.equals(iEvent.getFolderId(), CalendarFolders.getInstance().getTodoFolderId()) && (iEvent instanceof FolderEvent)) {
                                simpleCalendarEvent.setEndTime(((FolderEvent) iEvent).getRealEndTimeMillis());
                            }
                            addOrUpdateSchedule(buildSchedule(simpleCalendarEvent, iEvent.getCalendarId(), iEvent.isAllDay()));
                        }
                    }
                    // Removing before posting keeps a single pending refresh, so repeated loads
                    // don't stack ticks.
                    MainThreadHandler.getHandler().removeCallbacks(this.refreshRunnable);
                    MainThreadHandler.getHandler().postDelayed(this.refreshRunnable, 10000);
                } else {
                    // An empty or null fetch also ignores every id of the old snapshot and clears
                    // island tasks.
                    cancelLatestSchedule("onDataChanged size=0");
                }
            }
        }
    }

    public final boolean isValidSchedule(ScheduleIslandItem schedule) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-498170077")) {
            return ((Boolean) ipChange.ipc$dispatch("-498170077", new Object[]{this, schedule})).booleanValue();
        }
        String title = schedule.getTitle();
        long remainTime = schedule.getRemainTime();
        if (TextUtils.equals(title, CalendarFolders.getInstance().getCalendarFolderId()) && remainTime > 600000) {
            return false;
        }
        return !TextUtils.equals(title, CalendarFolders.getInstance().getTodoFolderId()) || remainTime <= 900000;
    }

    /**
     * Truncates both the target time and server time to the whole minute, so the result is always
     * a multiple of 60000 ms. For example, a 10:10:45 start at 10:02:59 gives 10:10:00 − 10:02:00
     * = 480000 ms, not 466000.
     */
    public static long getTimeDiffToNow(long time) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-201049433")) {
            return ((Long) ipChange.ipc$dispatch("-201049433", new Object[]{Long.valueOf(time)})).longValue();
        }
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(time);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        long timeInMillis = instance.getTimeInMillis();
        instance.setTimeInMillis(ServerClock.getServerTimeMillis());
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        return timeInMillis - instance.getTimeInMillis();
    }

    public final void filterEvents(@NonNull Collection<IEvent> collection) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1605996288")) {
            ipChange.ipc$dispatch("-1605996288", new Object[]{this, collection});
            return;
        }
        if (CollectionUtils.isEmpty(collection)) {
            return;
        }
        long now = ServerClock.getServerTimeMillis();
        // Midnight tonight by server time; events starting at or after it are dropped even if they
        // would otherwise fall in the reminder ranges.
        long tomorrowStart = CalendarDateUtils.getStartOfDay(now) + 86400000;
        Iterator<IEvent> it = collection.iterator();
        while (it.hasNext()) {
            IEvent next = it.next();
            // Ids dismissed from the island or cancelled earlier stay excluded on every later
            // load.
            if (this.ignoredCalendarIds.contains(next.getCalendarId())) {
                it.remove();
                continue;
            }
            boolean isCalendarEvent = next instanceof CalendarEventItem;
            // Only CalendarEventItem, MailEvent and ExternalCalendarEvent can reach the island;
            // every other class is dropped here.
            if (!isCalendarEvent && !(next instanceof MailEvent) && !(next instanceof ExternalCalendarEvent)) {
                it.remove();
                continue;
            }
            // calendar events stay from 10 minutes before until 5 minutes after their start
            if (TextUtils.equals(next.getFolderId(), CalendarFolders.getInstance().getCalendarFolderId()) && next.getShowStartTimeMillis() - now > 600000) {
                it.remove();
                continue;
            }
            if (TextUtils.equals(next.getFolderId(), CalendarFolders.getInstance().getCalendarFolderId()) && now > next.getShowStartTimeMillis() + 300000) {
                it.remove();
                continue;
            }
            // todos stay during the last 15 minutes before their end
            if (TextUtils.equals(next.getFolderId(), CalendarFolders.getInstance().getTodoFolderId())) {
                long realEndTimeMillis = ((FolderEvent) next).getRealEndTimeMillis();
                if (now > realEndTimeMillis || realEndTimeMillis - now > 900000) {
                    it.remove();
                    continue;
                }
            }
            // Compares the raw start time, unlike the display start used in the calendar window
            // checks above.
            if (next.getStartTime() >= tomorrowStart) {
                it.remove();
                continue;
            }
            if (isCalendarEvent) {
                CalendarEventItem calendarEvent = (CalendarEventItem) next;
                if (calendarEvent.isAllDay()) {
                    it.remove();
                    continue;
                }
                if (calendarEvent.isCrossDay()) {
                    it.remove();
                    continue;
                }
                if (!EventTypes.isNormalEvent(calendarEvent.getEventType()) && !EventTypes.isMeetingEvent(calendarEvent.getEventType()) && !TextUtils.equals(calendarEvent.getFolderId(), CalendarFolders.getInstance().getTodoFolderId())) {
                    it.remove();
                    continue;
                }
                if (EventTypes.isTaskEvent(calendarEvent.getEventType()) && calendarEvent.isTaskFinishOrDone()) {
                    it.remove();
                    continue;
                }
                if (EventTypes.isHiddenEvent(calendarEvent.getEventType())) {
                    it.remove();
                    continue;
                }
                if (EventTypes.isIgnoredEvent(calendarEvent.getEventType())) {
                    it.remove();
                    continue;
                }
            }
            if (next instanceof MailEvent) {
                MailEvent mailEvent = (MailEvent) next;
                // A global switch turns off every mail event, before the per-event checks run.
                if (CalendarSwitches.isMailEventDisabled()) {
                    it.remove();
                    continue;
                }
                if (mailEvent.isAllDay() || mailEvent.isCrossDay() || mailEvent.isShareCalendar()) {
                    it.remove();
                    continue;
                }
            }
            // External events follow the same all-day, cross-day and shared-calendar exclusions as
            // mail events, but no switch applies.
            if (next instanceof ExternalCalendarEvent) {
                ExternalCalendarEvent externalEvent = (ExternalCalendarEvent) next;
                if (externalEvent.isAllDay() || externalEvent.isCrossDay() || externalEvent.isShareCalendar()) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Returns the calendar ids in the old snapshot that are absent from the new list. For example,
     * old A, B, C and new A, C give [B]. An id appears once for each old event that carries it,
     * and null or empty ids are skipped on both sides.
     */
    public final List<String> findDeletedEventIds(List<IEvent> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-722790461")) {
            return (List) ipChange.ipc$dispatch("-722790461", new Object[]{this, list});
        }
        List<String> arrayList = new ArrayList<>();
        Set<String> hashSet = new HashSet<>();
        for (IEvent iEvent : list) {
            if (iEvent != null && !TextUtils.isEmpty(iEvent.getCalendarId())) {
                hashSet.add(iEvent.getCalendarId());
            }
        }
        // Reads the events field directly, so the caller must make sure it is non-null;
        // removeDeletedTasks checks this first.
        for (IEvent oldEvent : this.events) {
            if (oldEvent != null && !TextUtils.isEmpty(oldEvent.getCalendarId()) && !hashSet.contains(oldEvent.getCalendarId())) {
                arrayList.add(oldEvent.getCalendarId());
            }
        }
        return arrayList;
    }

    /**
     * Registered in init and removed in release; only task deletion is acted on, while list
     * updates and additions are ignored.
     */
    public final EfficiencyIslandTaskChangeListener taskChangeListener = new EfficiencyIslandTaskChangeListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onTaskListUpdated(EfficiencyIslandForegroundTask efficiencyIslandForegroundTask) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2062699730")) {
                ipChange.ipc$dispatch("-2062699730", new Object[]{this, efficiencyIslandForegroundTask});
            }
        }

        @Override
        public void onTaskAdded(EfficiencyIslandTask efficiencyIslandTask) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "962814670")) {
                ipChange.ipc$dispatch("962814670", new Object[]{this, efficiencyIslandTask});
            }
        }

        @Override
        public void onTaskDeleted(List<EfficiencyIslandTask> list) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "881022398")) {
                ipChange.ipc$dispatch("881022398", new Object[]{this, list});
                return;
            }
            for (EfficiencyIslandTask efficiencyIslandTask : list) {
                if (efficiencyIslandTask.getCategory() == EfficiencyIslandCategory.CALENDAR || efficiencyIslandTask.getCategory() == EfficiencyIslandCategory.TODO) {
                    String bizId = efficiencyIslandTask.getBizId();
                    if (TextUtils.isEmpty(bizId)) {
                        continue;
                    }
                    CalendarEfficiencyIslandManager.this.removeEventsOfCalendar(bizId);
                } else {
                    continue;
                }
            }
        }
    };

    /**
     * A positive remainTime yields the 'later' text for 1 to 10 whole minutes ahead, and zero or
     * negative yields the 'started' text for 1 to 5 minutes past. Any other value gives an empty
     * string, which callers treat as no task.
     */
    public final String buildCalendarRemindText(String subject, long remainTime) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-220136689")) {
            return (String) ipChange.ipc$dispatch("-220136689", new Object[]{this, subject, Long.valueOf(remainTime)});
        } else if (remainTime > 0) {
            long minutes = remainTime / 60000;
            // Example: 480000 ms gives 8 minutes and a reminder; 660000 ms gives 11 and an empty
            // string.
            if (minutes <= 0 || minutes > 10) {
                return "";
            }
            return String.format(ResourceUtils.getString(CalendarStrings.dt_calendar_later_remind), Long.valueOf(minutes), subject);
        } else {
            // remainTime 0 lands here and gives 0 minutes, so no text appears in the exact start
            // minute; −180000 gives 3 minutes since start.
            long minutes = Math.abs(remainTime) / 60000;
            if (minutes <= 0 || minutes > 5) {
                return "";
            }
            return String.format(ResourceUtils.getString(CalendarStrings.dt_calendar_started_at), Long.valueOf(minutes), subject);
        }
    }

    public final String buildTodoRemindText(long remainTime) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "885411935")) {
            return (String) ipChange.ipc$dispatch("885411935", new Object[]{this, Long.valueOf(remainTime)});
        } else if (remainTime > 0) {
            long minutes = remainTime / 60000;
            if (minutes <= 0 || minutes > 15) {
                return "";
            }
            return String.format(ResourceUtils.getString(CalendarStrings.dt_calendar_todo_events_end), Long.valueOf(minutes), Integer.valueOf(1));
        } else {
            return "";
        }
    }

    public final void cancelLatestSchedule(String reason) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2066508752")) {
            ipChange.ipc$dispatch("-2066508752", new Object[]{this, reason});
            return;
        }
        List<IEvent> list = this.events;
        if (list != null && !list.isEmpty()) {
            for (IEvent iEvent : this.events) {
                // The null, empty and contains checks keep the ignore list free of blank entries
                // and duplicates.
                if (iEvent != null && !TextUtils.isEmpty(iEvent.getCalendarId()) && !this.ignoredCalendarIds.contains(iEvent.getCalendarId())) {
                    this.ignoredCalendarIds.add(iEvent.getCalendarId());
                }
            }
        }
        clearIslandTasks();
        CalendarLog.log("[CalendarEfficiencyIslandManager] " + reason);
        // A null snapshot makes the next removeDeletedTasks skip its diff, and makes the
        // removeEventsOfCalendar loop a no-op.
        this.events = null;
        // Only the pending initial or broadcast load is cancelled here; a pending refreshRunnable
        // still runs.
        MainThreadHandler.getHandler().removeCallbacks(this.loadEventsRunnable);
    }

    /**
     * Must run before loadEvents can do anything, because it sets both window calendars. The first
     * load is delayed by five seconds and is only posted when an event manager exists.
     */
    public void init() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "498042933")) {
            ipChange.ipc$dispatch("498042933", new Object[]{this});
            return;
        }
        updateStartTime();
        updateEndTime();
        registerReloadReceiver();
        if (this.eventManager != null) {
            this.eventManager.addOnCalendarDataChangedListener(this.dataChangedListener);
            // A 5000 ms delay before the first local load from the event manager.
            MainThreadHandler.getHandler().postDelayed(this.loadEventsRunnable, 5000);
        }
        EfficiencyIslandTaskManager.getInstance().registerTaskChangeListener(this.taskChangeListener);
    }

    /**
     * Sets the window end to one hour past server time, e.g. 08:00 now gives 09:00.
     */
    public final void updateEndTime() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "857184376")) {
            ipChange.ipc$dispatch("857184376", new Object[]{this});
            return;
        }
        Calendar instance = Calendar.getInstance();
        this.endCalendar = instance;
        instance.setTimeInMillis(ServerClock.getServerTimeMillis() + 3600000);
    }

    /**
     * Midnight is set on the calendar's own fields after normalizing, so seconds and milliseconds
     * are also zeroed.
     */
    public final void updateStartTime() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "603515793")) {
            ipChange.ipc$dispatch("603515793", new Object[]{this});
            return;
        }
        Calendar instance = Calendar.getInstance();
        this.startCalendar = instance;
        // The start is midnight of the day given by normalizeTime.
        instance.setTimeInMillis(CalendarDateUtils.normalizeTime(ServerClock.getServerTimeMillis()));
        this.startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        this.startCalendar.set(Calendar.MINUTE, 0);
        this.startCalendar.set(Calendar.SECOND, 0);
        this.startCalendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Listens on the local broadcast manager for the instance reload action; the receiver is built
     * only once and reused, and release unregisters it.
     */
    public final void registerReloadReceiver() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1353520410")) {
            ipChange.ipc$dispatch("1353520410", new Object[]{this});
            return;
        }
        // Reusing the instance keeps the one release unregisters identical to the one registered.
        if (this.reloadReceiver == null) {
            this.reloadReceiver = new BroadcastReceiver() {
                private static transient IpChange $ipChange;

                public void onReceive(Context context, @Nullable Intent intent) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1907188472")) {
                        ipChange.ipc$dispatch("-1907188472", new Object[]{this, context, intent});
                    } else if (intent != null) {
                        CalendarLog.log("[LatestScheduleManager] onReceiver-receiver_action:", String.valueOf(intent.getAction()));
                        // Repeated reload broadcasts within 500 ms collapse into one load, because
                        // each one cancels the pending runnable before posting it again.
                        if ("com.workapp.calendar.reload.instances".equals(intent.getAction())) {
                            MainThreadHandler.getHandler().removeCallbacks(CalendarEfficiencyIslandManager.this.loadEventsRunnable);
                            MainThreadHandler.getHandler().postDelayed(CalendarEfficiencyIslandManager.this.loadEventsRunnable, 500);
                        }
                    }
                }
            };
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.workapp.calendar.reload.instances");
        LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext()).registerReceiver(this.reloadReceiver, intentFilter);
    }

    /**
     * Debounces an external refresh request: any pending tick is replaced by one 500 ms away,
     * which runs loadEvents.
     */
    public void scheduleRefresh() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2116621342")) {
            ipChange.ipc$dispatch("-2116621342", new Object[]{this});
            return;
        }
        MainThreadHandler.getHandler().removeCallbacks(this.refreshRunnable);
        MainThreadHandler.getHandler().postDelayed(this.refreshRunnable, 500);
    }

    /**
     * Only the refresh tick is cancelled; a pending loadEventsRunnable is left in place.
     */
    public void cancelRefresh() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-449108899")) {
            ipChange.ipc$dispatch("-449108899", new Object[]{this});
            return;
        }
        MainThreadHandler.getHandler().removeCallbacks(this.refreshRunnable);
    }
}
