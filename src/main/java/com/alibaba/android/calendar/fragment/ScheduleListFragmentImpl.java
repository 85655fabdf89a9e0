/*
 * Runs the list mode of a schedule screen. It binds week and month pagers, a swipe-refresh layout,
 * a scroll-controlled list, a sticky day/weekday header and a footer view from the root view. It
 * then attaches listeners that pass pull-to-refresh, scrolling, clicks and long clicks to the
 * presenter. The presenter sends state back through setEventAdapter, scrollToPosition,
 * refreshStickLayout, updateListEvents and onLoadFinished. initViews has to run before
 * refreshStickLayout, because that method uses dayAndWeekdayStick without a null check. Preloading
 * asks the presenter for events at a date outside the current month, either on refresh or when
 * scrolling settles.
 */
package com.alibaba.android.calendar.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.calendar.enumeration.EnumCalendarMode;
import com.alibaba.android.calendar.list.adapter.CalendarEventAdapter;
import com.alibaba.android.calendar.list.data.object.IEvent;
import com.alibaba.android.calendar.util.CalendarFragmentUtils;
import com.alibaba.android.calendar.widget.CalendarMonthViewPager;
import com.alibaba.android.calendar.widget.CalendarWeekViewPager;
import com.alibaba.android.calendar.widget.ICalendarViewEvent;
import com.alibaba.android.calendar.widget.ScrollControlListView;
import com.alibaba.android.ding.base.interfaces.DingInterface;
import com.alibaba.android.ding.base.objects.ISolicitudeFooterView;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.views.swiperefresh.SwipeRefreshLayout;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Calendar;
import java.util.List;

import unnamed.AggregatePopupManager;
import unnamed.CalendarColors;
import unnamed.CalendarDividerEvent;
import unnamed.CalendarEmptyEvent;
import unnamed.CalendarErrorReporter;
import unnamed.CalendarListEvent;
import unnamed.CalendarTipEvent;
import unnamed.ContextUtils;
import unnamed.DayAndWeekdayStickHolder;
import unnamed.ToastUtils;
import unnamed.EventListenerWrapper;
import unnamed.CalendarPreferences;
import unnamed.CollectionUtils4;
import unnamed.MainThreadHandler;
import unnamed.CalendarResIds;
import unnamed.Logger7;
import unnamed.CalendarBean;
import unnamed.UiDimens;
import unnamed.ViewUtils2;

/**
 * fragment, rootView, presenter and scheduleView are not declared here, so they come from
 * BaseScheduleFragment. Every method starts the same way: if AndroidInstantRuntime.support accepts
 * the method's key for $ipChange, the call and its arguments go to ipc$dispatch and the body below
 * does not run.
 */
public class ScheduleListFragmentImpl extends BaseScheduleFragment implements IScheduleView {
    /**
     * Stays null unless assigned elsewhere; each anonymous class below declares its own field of
     * the same kind for its own methods.
     */
    private static transient IpChange $ipChange;
    /**
     * Set in initViews, either from the caller's argument or found in rootView by id;
     * changeToSelectedDay checks it for null before use.
     */
    public CalendarWeekViewPager weekPager;
    public CalendarMonthViewPager monthPager;

    // listView部分
    public ScrollControlListView listView;
    /**
     * Holds the list, so hide and show switch the whole list mode by changing this layout's
     * visibility.
     */
    public SwipeRefreshLayout refreshLayout;
    /**
     * Null until setEventAdapter succeeds; the click handlers, updateListEvents and
     * scrollToPosition read it.
     */
    public CalendarEventAdapter eventAdapter;
    /**
     * Receives every touch event on the list through the touch listener set in initViews.
     */
    public GestureDetector gestureDetector;
    /**
     * Hidden or shown, with the first visible event, by refreshStickLayout.
     */
    public DayAndWeekdayStickHolder dayAndWeekdayStick;
    /**
     * Created in initViews but only attached to the list by onLoadFinished; updateFooterView
     * refreshes it.
     */
    public ISolicitudeFooterView footerView;

    /**
     * Only hands its arguments to the base class; no view is looked up until initViews runs.
     */
    public ScheduleListFragmentImpl(Fragment fragment, View rootRoot,
                                    ScheduleFragmentContractV2.Presenter presenter,
                                    ScheduleFragmentContractV2.View contractView
    ) {
        super(fragment, rootRoot, presenter, contractView);
    }

    /**
     * A null pager argument falls back to the pager found in rootView by its id. Every listener is
     * attached before the presenter is asked to set up its adapters.
     */
    public void initViews(CalendarWeekViewPager weekPager, CalendarMonthViewPager monthPager) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "520743578")) {
            ipChange.ipc$dispatch("520743578", new Object[]{this, weekPager, monthPager});
            return;
        }

        // The parameters are reassigned here so that the fields below always get a pager, whether
        // it was passed in or looked up.
        weekPager = weekPager == null ? (CalendarWeekViewPager) rootView.findViewById(CalendarResIds.calendar_week_pager) : weekPager;
        monthPager = monthPager == null ? (CalendarMonthViewPager) rootView.findViewById(CalendarResIds.calendar_month_pager) : monthPager;

        this.weekPager = weekPager;
        this.monthPager = monthPager;
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(CalendarResIds.swipe_layout_ding_list);
        listView = (ScrollControlListView) rootView.findViewById(CalendarResIds.calendar_list_view);
        dayAndWeekdayStick = new DayAndWeekdayStickHolder(rootView.findViewById(CalendarResIds.day_and_weekday_stick_layout));
        // The footer is only created here; onLoadFinished adds it to the list.
        footerView = DingInterface.getInstance().createSolicitudeFooterView(fragment.getActivity());

        // The spinner travels from refreshStartOffset down to refreshStartOffset +
        // refreshDistance, and its colours alternate between two resources across four slots.
        int y0 = UiDimens.refreshStartOffset;
        refreshLayout.setColorSchemeResources(CalendarColors.swipe_refresh_color1, CalendarColors.swipe_refresh_color2, CalendarColors.swipe_refresh_color1, CalendarColors.swipe_refresh_color2);
        refreshLayout.setProgressViewOffset(false, y0, y0 + UiDimens.refreshDistance);
        // The listener is wrapped together with its interface class and the activity before it is
        // registered.
        refreshLayout.setOnRefreshListener(EventListenerWrapper.wrap(new SwipeRefreshLayout.OnRefreshListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onRefresh() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1382065187")) {
                    ipChange.ipc$dispatch("-1382065187", new Object[]{this});
                    return;
                }
                Logger7.log("[ListView] onRefresh start preLoadEvent");
                // Takes the start of the presenter's current month and steps back 30 days of
                // 86,400,000 ms each (2,592,000,000 ms). For a month starting 1 May, this gives 1
                // April.
                long firstDayMillis = CalendarFragmentUtils.getMonthStartMillis(CalendarBean.from(presenter.getCurCalendar()));
                Calendar preLoadCalendar = Calendar.getInstance();
                preLoadCalendar.setTimeInMillis(firstDayMillis - 30L * 24 * 60 * 60 * 1000);
                CalendarBean preLoadDate = CalendarBean.from(preLoadCalendar);

                // The preload request does not wait for a result. The spinner is cleared 200 ms
                // later whatever happens, and onLoadFinished also clears it.
                presenter.preLoadEvent(preLoadDate);
                MainThreadHandler.getHandler().postDelayed(new Runnable() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void run() {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1871489211")) {
                            ipChange.ipc$dispatch("1871489211", new Object[]{this});
                            return;
                        }
                        // Skips the reset if the activity is no longer alive by the time the
                        // delayed task runs.
                        if (ToastUtils.isActivityAlive(fragment.getActivity())) {
                            getRefreshLayout(ScheduleListFragmentImpl.this).setRefreshing(false);
                        }
                    }
                }, 200L);

                Logger7.log("[ScheduleFragmentImpl]setOnRefreshListener onRefresh loadBeforeData.");
            }
        }, SwipeRefreshLayout.OnRefreshListener.class, fragment.getActivity()));

        AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
            private static transient IpChange $ipChange;

            @Override // android.widget.AbsListView.OnScrollListener
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1465545021")) {
                    ipChange.ipc$dispatch("1465545021", new Object[]{this, absListView, scrollState});
                    return;
                }
                // Every scroll state change, not only idle, resets the recorded scroll position to
                // position 0 with top 0.
                presenter.recordListViewScrollPosition(0, 0);
                // Once scrolling settles, the week list is told it stopped and events are
                // preloaded around the current month.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    scheduleView.onWeekListStopScroll();
                    if (presenter != null) {
                        Logger7.log("[onScrollStateChanged] start preLoadEvent");
                        preLoadAdjacentEvents();
                    }
                }
            }

            @Override // android.widget.AbsListView.OnScrollListener
            public void onScroll(AbsListView absListView, int firstVisibleItemIndex, int visibleItemCount, int totalItemCount) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1559141478")) {
                    ipChange.ipc$dispatch("-1559141478", new Object[]{this, absListView, Integer.valueOf(firstVisibleItemIndex), Integer.valueOf(visibleItemCount), Integer.valueOf(totalItemCount)});
                    return;
                }
                // Only movement that ScrollControlListView reports as a touch move is passed to
                // onTouchScrolled.
                if (listView.isTouchMoving()) {
                    presenter.onTouchScrolled(firstVisibleItemIndex);
                }
                // The second argument is true only when the first child's top is exactly 0. For
                // example, a top of -12 px means the row is partly scrolled off, and false is
                // sent.
                int firstItemTop = getFirstChildTop(absListView);
                presenter.refreshDayAndWeekday(firstVisibleItemIndex, firstItemTop == 0);
            }

            // Returns 0 for a null or childless list, so an empty list counts as aligned at the
            // top.
            public final int getFirstChildTop(@Nullable AbsListView view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1551792930")) {
                    return ((Integer) ipChange.ipc$dispatch("-1551792930", new Object[]{this, view})).intValue();
                }
                if (view == null || view.getChildCount() == 0) {
                    return 0;
                }

                View firstItem = view.getChildAt(0);
                return firstItem == null ? 0 : firstItem.getTop();
            }
        };
        listView.setOnScrollListViewListener(scrollListener);
        // Records the pressed row's position and top, clears the touch-moving flag and stops the
        // week list. Only then does it decide whether to show a menu.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            private static transient IpChange $ipChange;

            @Override // android.widget.AdapterView.OnItemLongClickListener
            public boolean onItemLongClick(AdapterView<?> parent, @Nullable View view, int position, long id) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1543211888")) {
                    return ((Boolean) ipChange.ipc$dispatch("1543211888", new Object[]{this, parent, view, Integer.valueOf(position), Long.valueOf(id)})).booleanValue();
                }
                Logger7.log("onItemLongClick position=", String.valueOf(position), ", scrollY=", String.valueOf(view.getTop()));
                presenter.recordListViewScrollPosition(position, view.getTop());
                listView.setTouchMoving(false);
                scheduleView.onWeekListStopScroll();
                // A row whose CalendarListEvent has a non-empty aggregate id consumes the long
                // press and gets no menu.
                if (eventAdapter != null && eventAdapter.getItem(position) instanceof CalendarListEvent) {
                    if (!StringUtils.isEmptyText(((CalendarListEvent) eventAdapter.getItem(position)).getAggregateId())) {
                        Logger7.log("onItemLongClick position=", String.valueOf(position), " is aggregate event limited option");
                        return true;
                    }
                }

                // Returns false, which leaves the long press unconsumed, only when no adapter has
                // been set.
                if (eventAdapter != null) {
                    eventAdapter.showItemMenu(fragment, view);
                    return true;
                }
                return false;
            }
        });

        // Does the same position bookkeeping as the long click. Aggregate rows open a popup of
        // their grouped events; every other row is opened by the adapter.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private static transient IpChange $ipChange;

            @Override // android.widget.AdapterView.OnItemClickListener
            public void onItemClick(AdapterView<?> parent, @Nullable View view, int position, long id) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-709068121")) {
                    ipChange.ipc$dispatch("-709068121", new Object[]{this, parent, view, Integer.valueOf(position), Long.valueOf(id)});
                    return;
                }
                Logger7.log("onItemClick position=", String.valueOf(position), ", scrollY=", String.valueOf(view.getTop()));
                presenter.recordListViewScrollPosition(position, view.getTop());
                listView.setTouchMoving(false);
                scheduleView.onWeekListStopScroll();
                if (eventAdapter.getItem(position) instanceof CalendarListEvent) {
                    CalendarListEvent aggregateEvent = (CalendarListEvent) eventAdapter.getItem(position);
                    if (!StringUtils.isEmptyText(aggregateEvent.getAggregateId())) {
                        View clickItem = view;
                        // The grouped events are looked up by the decimal string of the row's show
                        // start time in milliseconds.
                        List<ICalendarViewEvent> events = presenter.getAggregatedEvents(String.valueOf(aggregateEvent.getShowStartTimeMillis()));
                        // With no grouped events, the failure is reported and nothing opens; the
                        // click is neither recorded nor passed to openItem.
                        if (CollectionUtils4.isEmpty(events)) {
                            CalendarErrorReporter.report(StringUtils.concat("[ListView] click Aggregate event failed"));
                            return;
                        }

                        final TextView moreText = (TextView) clickItem.findViewById(CalendarResIds.tv_title);
                        // The popup is anchored to the row's title text. Its x offset is (screen
                        // width − 100 dp) / 2; for example, 1080 px width at density 3 gives (1080
                        // − 300) / 2 = 390 px. The dismiss listener does nothing beyond its own
                        // dispatch check.
                        AggregatePopupManager.getInstance().show(ContextUtils.getActivity(fragment.getContext()), (ToastUtils.getScreenWidth(fragment.getContext()) - ToastUtils.dp2px(fragment.getContext(), 100.0f)) / 2, moreText, null, events, new PopupWindow.OnDismissListener() {
                            private static transient IpChange $ipChange;

                            @Override // android.widget.PopupWindow.OnDismissListener
                            public void onDismiss() {
                                IpChange ipChange2 = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange2, "756280542")) {
                                    ipChange2.ipc$dispatch("756280542", new Object[]{this});
                                }
                            }
                        });
                        // The click is recorded under this key only after the popup has been
                        // requested.
                        CalendarPreferences.commitClick("dt_listview_todo_list_pop_click");
                        return;
                    }
                }
                // Rows that are not aggregate events, or whose aggregate id is empty, reach this
                // point.
                if (eventAdapter != null) {
                    eventAdapter.openItem(view);
                }
            }
        });
        // The detector's callbacks come from ScheduleFragmentImplV2.VerticalFlingListener.
        gestureDetector = new GestureDetector(fragment.getContext(), new ScheduleFragmentImplV2.VerticalFlingListener());
        listView.setOnTouchListener(new View.OnTouchListener() {
            private static transient IpChange $ipChange;

            @Override // android.view.View.OnTouchListener
            public boolean onTouch(View v, MotionEvent event) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-2106108978")) {
                    return ((Boolean) ipChange.ipc$dispatch("-2106108978", new Object[]{this, v, event})).booleanValue();
                }
                // Returning the detector's result means that when it reports true, the list's own
                // touch handling is skipped for that event.
                return gestureDetector.onTouchEvent(event);
            }
        });

        // The header adapters are set up before the list adapter.
        presenter.initHeaderWeekAndMonthViewAdapter();
        presenter.initListCalendarEventAdapter();
    }

    /**
     * Reports true when the first child is not at top 0 or is not at list position 0; header views
     * count as positions. It returns false before initViews or when the list has no children.
     * Example: position 0 with top -5 gives true.
     */
    public boolean isListScrolled()  {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1246305596")) {
            return ((Boolean) ipChange.ipc$dispatch("1246305596", new Object[]{this})).booleanValue();
        }
        if (listView == null) {
            return false;
        }
        View itemView = listView.getChildAt(0);
        if (itemView == null) {
            return false;
        } else {
            return itemView.getTop() != 0 || listView.getPositionForView(itemView) != 0;
        }
    }

    /**
     * Returns false before initViews has bound the list; otherwise it uses the list's own lock
     * flag.
     */
    public boolean isListScrollLocked()  {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1049626248")) {
            return ((Boolean) ipChange.ipc$dispatch("1049626248", new Object[]{this})).booleanValue();
        }
        ScrollControlListView listView = this.listView;
        if (listView == null) {
            return false;
        }
        return listView.isScrollLocked();
    }

    /**
     * GONE removes the list area from layout instead of only making it invisible.
     */
    @Override
    public void hide() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1465409276")) {
            ipChange.ipc$dispatch("1465409276", new Object[]{this});
        } else {
            ViewUtils2.setVisibility(refreshLayout, View.GONE);
        }
    }

    /**
     * Saves LIST as the last mode before making the list area visible again.
     */
    @Override
    public void show() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1674886303")) {
            ipChange.ipc$dispatch("-1674886303", new Object[]{this});
        } else {
            CalendarPreferences.saveLastMode(EnumCalendarMode.LIST.name());
            ViewUtils2.setVisibility(refreshLayout, View.VISIBLE);
        }
    }

    /**
     * Has no work beyond the dispatch check; the views are bound in initViews.
     */
    @Override
    public void init() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1793844114")) {
            ipChange.ipc$dispatch("-1793844114", new Object[]{this});
        }
    }

    /**
     * Never consumes the back press, so the caller's default handling always goes ahead.
     */
    @Override
    public boolean onBackPressed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "220721716")) {
            return ((Boolean) ipChange.ipc$dispatch("220721716", new Object[]{this})).booleanValue();
        }
        return false;
    }

    /**
     * Both pagers get the same day with the true flag. On large screens, a pager that exists but
     * is not VISIBLE is skipped; otherwise every non-null pager is updated.
     */
    @Override
    public void changeToSelectedDay(CalendarBean calendarBean) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "776759134")) {
            ipChange.ipc$dispatch("776759134", new Object[]{this, calendarBean});
            return;
        }
        // On large screens only the visible pagers are updated
        if (scheduleView.needAdapterLargeScreen()) {
            if ((monthPager != null && monthPager.getVisibility() == View.VISIBLE)) {
                monthPager.setSelectedDay(calendarBean, true);
            }
            if ((weekPager != null && weekPager.getVisibility() == View.VISIBLE)) {
                weekPager.setSelectedWeekDay(calendarBean, true);
            }
        } else {
            if (monthPager != null) {
                monthPager.setSelectedDay(calendarBean, true);
            }
            if (weekPager != null) {
                weekPager.setSelectedWeekDay(calendarBean, true);
            }
        }
    }

    /**
     * Picks a preload date about 102 days (3 × 30 + 12) beyond the current month. The direction
     * depends on which half the selected day falls in.
     */
    public final void preLoadAdjacentEvents() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1064214928")) {
            ipChange.ipc$dispatch("-1064214928", new Object[]{this});
            return;
        }
        CalendarBean selectedDay = CalendarBean.from(presenter.getCurCalendar());
        Calendar preLoadCalendar = Calendar.getInstance();
        long firstDayMillis = CalendarFragmentUtils.getMonthStartMillis(selectedDay);
        long lastDayMillis = CalendarFragmentUtils.getMonthEndMillis(selectedDay);
        //选中日期在月初还是月末
        if (selectedDay.getTimeInMillis() - firstDayMillis <= 14L * 24 * 60 * 60 * 1000) {
            preLoadCalendar.setTimeInMillis(firstDayMillis - 3L * 30 * 24 * 60 * 60 * 1000 - 12L * 24 * 60 * 60 * 1000);
        } else {
            // Later days step forward from the month end instead, e.g. 102 days after the end of
            // June.
            preLoadCalendar.setTimeInMillis(lastDayMillis + 3L * 30 * 24 * 60 * 60 * 1000 + 12L * 24 * 60 * 60 * 1000);
        }
        CalendarBean preLoadDate = CalendarBean.from(preLoadCalendar);
        presenter.preLoadEvent(preLoadDate);

    }

    /**
     * The sticky header is hidden for tip, divider and empty rows and for a group's only item. It
     * is also hidden for a group's first item sitting exactly at the top, and for a last item that
     * is not at the top. Every other case shows it with this event, for example a first item
     * scrolled partly off.
     */
    public void refreshStickLayout(@NonNull IEvent firstVisibleEvent, boolean isEventVisibleAtTopPhysically) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-785658453")) {
            ipChange.ipc$dispatch("-785658453", new Object[]{this, firstVisibleEvent, Boolean.valueOf(isEventVisibleAtTopPhysically)});
            return;
        }
        if (isSpecialEvent(firstVisibleEvent)
                || isOnlyItem(firstVisibleEvent)
                || isFirstItemOfGroup(firstVisibleEvent, isEventVisibleAtTopPhysically)
                || isLastItemNotFirst(firstVisibleEvent, isEventVisibleAtTopPhysically)) {
            dayAndWeekdayStick.hide();
        } else {
            dayAndWeekdayStick.show(firstVisibleEvent);
        }
    }

    /**
     * True only when the event has both the first and the last flag, meaning it is alone in its
     * group.
     */
    public final boolean isOnlyItem(@NonNull IEvent item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-865817169")) {
            return ((Boolean) ipChange.ipc$dispatch("-865817169", new Object[]{this, item})).booleanValue();
        }
        if (item.isFirstItem() && item.isLastItem()) {
            return true;
        }
        return false;
    }

    /**
     * True for a group's first event whose row top is exactly at the list top.
     */
    public final boolean isFirstItemOfGroup(@NonNull IEvent item, boolean isEventVisibleAtTopPhysically) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "716450661")) {
            return ((Boolean) ipChange.ipc$dispatch("716450661", new Object[]{this, item, Boolean.valueOf(isEventVisibleAtTopPhysically)})).booleanValue();
        }
        if (item.isFirstItem() && isEventVisibleAtTopPhysically) {
            return true;
        }
        return false;
    }

    /**
     * True for a group's last event that is partly scrolled off, even when it is also the first
     * event.
     */
    public final boolean isLastItemNotFirst(@NonNull IEvent item, boolean isEventVisibleAtTopPhysically) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1868561319")) {
            return ((Boolean) ipChange.ipc$dispatch("-1868561319", new Object[]{this, item, Boolean.valueOf(isEventVisibleAtTopPhysically)})).booleanValue();
        }
        if (item.isLastItem() && !isEventVisibleAtTopPhysically) {
            return true;
        }
        return false;
    }

    /**
     * Tip, divider and empty rows are the three kinds that never drive the sticky header or the
     * adapter pair.
     */
    public final boolean isSpecialEvent(IEvent firstVisibleEvent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1546222912")) {
            return ((Boolean) ipChange.ipc$dispatch("1546222912", new Object[]{this, firstVisibleEvent})).booleanValue();
        }
        return firstVisibleEvent instanceof CalendarTipEvent || firstVisibleEvent instanceof CalendarDividerEvent || firstVisibleEvent instanceof CalendarEmptyEvent;
    }

    /**
     * Unlike isLastItemNotFirst, this ignores the scroll offset and excludes single-item groups.
     */
    public final boolean isLastItemOfGroup(@NonNull IEvent item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "132941281")) {
            return ((Boolean) ipChange.ipc$dispatch("132941281", new Object[]{this, item})).booleanValue();
        }
        if (item.isLastItem() && !item.isFirstItem()) {
            return true;
        }
        return false;
    }

    /**
     * True for the first event of a group with more items, when its row is partly scrolled off.
     */
    public final boolean isMiddleEvent(@NonNull IEvent item, boolean isEventVisibleAtTopPhysically) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-979885999")) {
            return ((Boolean) ipChange.ipc$dispatch("-979885999", new Object[]{this, item, Boolean.valueOf(isEventVisibleAtTopPhysically)})).booleanValue();
        }
        if (item.isFirstItem() && !item.isLastItem() && !isEventVisibleAtTopPhysically) {
            return true;
        }
        return false;
    }

    /**
     * Sends the adapter a pair: the event as the first argument when it is last but not first in
     * its group, and as the second when it is first, not last and off the top. The two cases
     * exclude each other, so at most one is non-null. Special rows send two nulls, which still
     * replaces the previous pair.
     */
    public void updateListEvents(IEvent firstVisibleEvent, boolean isEventVisibleAtTopPhysically) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-205379975")) {
            ipChange.ipc$dispatch("-205379975", new Object[]{this, firstVisibleEvent, Boolean.valueOf(isEventVisibleAtTopPhysically)});
            return;
        }
        if (eventAdapter == null) {
            return;
        }
        IEvent currentGroupTopEvent = null;
        IEvent firstEvent = null;
        IEvent miniEvent = null;
        if (!isSpecialEvent(firstVisibleEvent)) {
            currentGroupTopEvent = firstVisibleEvent;
            if (isLastItemOfGroup(currentGroupTopEvent)) {
                miniEvent = currentGroupTopEvent;
            }
            if (isMiddleEvent(currentGroupTopEvent, isEventVisibleAtTopPhysically)) {
                firstEvent = currentGroupTopEvent;
            }
        }
        eventAdapter.setEventPair(miniEvent, firstEvent);
    }

    /**
     * Refreshes the footer only while the view is active, and only after initViews has created it.
     */
    public void updateFooterView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "199175288")) {
            ipChange.ipc$dispatch("199175288", new Object[]{this});
        } else if (isViewActive()) {
            ISolicitudeFooterView iSolicitudeFooterView = this.footerView;
            if (iSolicitudeFooterView != null) {
                iSolicitudeFooterView.refresh();
            }
        }
    }

    /**
     * position is an adapter index, and the list's header count is added to it. Example: one
     * header and position 5 give 6. With 10 adapter items, anything from 11 up is ignored.
     */
    public void scrollToPosition(final int position, final int offset) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1925787862")) {
            ipChange.ipc$dispatch("-1925787862", new Object[]{this, Integer.valueOf(position), Integer.valueOf(offset)});
            return;
        }
        if (isViewActive()) {
            if (listView != null && eventAdapter != null) {

                final int realPosition = position + listView.getHeaderViewsCount();
                if (realPosition >= eventAdapter.getCount() + listView.getHeaderViewsCount()) {
                    return;
                }
                // Posting defers the work until the list's queued work runs, so the visible range
                // is read then, not when scrollToPosition is called.
                listView.post(new Runnable() {
                    private static transient IpChange $ipChange;

                    @Override // java.lang.Runnable
                    public void run() {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "882068468")) {
                            ipChange.ipc$dispatch("882068468", new Object[]{this});
                            return;
                        }
                        int firstVisiblePos = getListView(ScheduleListFragmentImpl.this).getFirstVisiblePosition();
                        int lastVisiblePos = getListView(ScheduleListFragmentImpl.this).getLastVisiblePosition();
                        Logger7.log("[scrollListViewToPosition] firstVisiblePos: ", String.valueOf(firstVisiblePos), " lastVisiblePos:", String.valueOf(lastVisiblePos), " realPosition:", String.valueOf(realPosition));
                        // A visible target is smooth-scrolled to with the given top offset. A
                        // target off screen is jumped to directly with setSelection.
                        if (realPosition >= firstVisiblePos && realPosition <= lastVisiblePos) {
                            getListView(ScheduleListFragmentImpl.this).smoothScrollToPositionFromTop(realPosition, offset);
                            // select the target again once the smooth scroll has run for 300 ms
                            getListView(ScheduleListFragmentImpl.this).postDelayed(new Runnable() {
                                private static transient IpChange $ipChange;

                                @Override // java.lang.Runnable
                                public void run() {
                                    IpChange ipChange2 = $ipChange;
                                    if (AndroidInstantRuntime.support(ipChange2, "-320284351")) {
                                        ipChange2.ipc$dispatch("-320284351", new Object[]{this});
                                    } else {
                                        ListView listView = getListView(ScheduleListFragmentImpl.this);
                                        int i = realPosition;
                                        listView.setSelection(i);
                                    }
                                }
                            }, 300);
                        } else {
                            getListView(ScheduleListFragmentImpl.this).setSelection(realPosition);
                        }
                    }
                });
            }
        }
    }


    /**
     * Does nothing unless the view is active and the list exists; only then is the field set. So
     * eventAdapter can stay null after this call.
     */
    public void setEventAdapter(CalendarEventAdapter eventAdapter) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-702027760")) {
            ipChange.ipc$dispatch("-702027760", new Object[]{this, eventAdapter});
            return;
        }
        if (isViewActive()) {

            if (listView != null) {
                listView.setAdapter(eventAdapter);
                this.eventAdapter = eventAdapter;
                eventAdapter.setClickListener(new CalendarEventAdapter.CustomClickListener() {
                    private static transient IpChange $ipChange;

                    @Override // com.alibaba.android.calendar.list.adapter.CalendarEventAdapter.CustomClickListener
                    public void onMergeSelectClick(int position, @Nullable View view) {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "-1555520664")) {
                            ipChange2.ipc$dispatch("-1555520664", new Object[]{this, Integer.valueOf(position), view});
                        } else if (view != null) {
                            presenter.recordListViewScrollPosition(position, view.getTop());
                        }
                    }
                });
            }
        }
    }

    public void startRefreshing() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-91668229")) {
            ipChange.ipc$dispatch("-91668229", new Object[]{this});
            return;
        }
        // Shows the spinner only after initViews has bound the layout.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    public void onLoadFinished() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1197561756")) {
            ipChange.ipc$dispatch("1197561756", new Object[]{this});
            return;
        }

        // Clears the spinner, which onRefresh's delayed reset may already have done.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        // The footer is added only while the list has no footer, so repeated loads do not stack
        // copies.
        if (footerView != null && listView.getFooterViewsCount() <= 0) {
            listView.addFooterView(footerView);
        }
    }

    @Override
    public void onDestroy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1323531793")) {
            ipChange.ipc$dispatch("1323531793", new Object[]{this});
            return;
        }
        // Releases the list's resources; the other fields are not cleared.
        if (listView != null) {
            listView.release();
        }
    }

    /**
     * Reports the list's touch-moving flag, which both click handlers clear, and false before
     * initViews.
     */
    public boolean isListScrollControlled()  {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1796022733")) {
            return ((Boolean) ipChange.ipc$dispatch("1796022733", new Object[]{this})).booleanValue();
        }
        if (listView == null) {
            return false;
        }
        return listView.isTouchMoving();
    }

    /**
     * These static helpers read a field or call a method on the given instance; the posted
     * runnables above use getRefreshLayout and getListView.
     */
    public static SwipeRefreshLayout getRefreshLayout(ScheduleListFragmentImpl fragmentImpl) {
        return fragmentImpl.refreshLayout;
    }

    public static void preLoadAdjacent(ScheduleListFragmentImpl fragmentImpl) {
        fragmentImpl.preLoadAdjacentEvents();
    }

    public static ScrollControlListView getListView(ScheduleListFragmentImpl fragmentImpl) {
        return fragmentImpl.listView;
    }

    public static CalendarEventAdapter getEventAdapter(ScheduleListFragmentImpl fragmentImpl) {
        return fragmentImpl.eventAdapter;
    }

    public static GestureDetector getGestureDetector(ScheduleListFragmentImpl fragmentImpl) {
        return fragmentImpl.gestureDetector;
    }

}
