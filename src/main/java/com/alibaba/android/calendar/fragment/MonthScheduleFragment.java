/*
 * Shows the full-month schedule through a MonthView that is inflated lazily from a ViewStub. The
 * constructor picks the stub's layout, and initMonthView inflates it the first time any method
 * needs the view, so later calls reuse the same instance. Paging the month view pushes the new
 * month into the presenter and loads its events, and on large screens a day tap is also sent to
 * the presenter. changeToSelectedDay moves the month view to the presenter's current calendar, and
 * a back press first collapses an expanded month view.
 */
package com.alibaba.android.calendar.fragment;

import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;

import com.alibaba.android.calendar.util.CalendarFragmentUtils;
import com.alibaba.android.calendar.widget.monthview.MonthViewAdapter;
import com.alibaba.android.calendarui.widget.monthview.MonthView;
import com.alibaba.android.calendarui.widget.monthview.MonthViewItemClickListener;

import java.util.Calendar;

import unnamed.CalendarBean;
import unnamed.CalendarDateUtils;
import unnamed.CalendarHelper;
import unnamed.CalendarFeatureSwitch;
import unnamed.CalendarLayoutIds;
import unnamed.CalendarResIds;
import unnamed.Logger7;
import unnamed.ViewUtils2;

public class MonthScheduleFragment extends BaseScheduleFragment implements IScheduleView {

    public ViewStub viewStub;
    public MonthView monthView;
    public MonthViewItemClickListener itemClickListener;

    public MonthScheduleFragment(Fragment fragment, View view, ScheduleFragmentContractV2.Presenter presenter, ScheduleFragmentContractV2.View scheduleView) {
        super(fragment, view, presenter, scheduleView);
        // The layout is chosen here because a ViewStub's layout must be set before inflate is
        // called.
        viewStub = (ViewStub) (rootView.findViewById(CalendarResIds.view_stub_monthview));
        //采用不同布局
        if (CalendarFeatureSwitch.isMonthViewV8Enabled()) {
            viewStub.setLayoutResource(CalendarLayoutIds.calendar_viewstub_monthview_layout_v8);
        }
    }

    /**
     * Runs when the month view preloads a page: the presenter's current calendar is updated before
     * events for that month are requested.
     */
    private void loadEventsForCalendar(Calendar calendar) {
        Logger7.log("[ScheduleFragmentImpl] MonthView onPageChangePreLoad calendarBean=", calendar == null ? "null" : CalendarDateUtils.formatDateTime(calendar.getTimeInMillis()));
        if (presenter != null) {
            presenter.setCurCalendar(calendar);
            presenter.loadAllEvent(CalendarBean.from(calendar));
        }
    }

    @Override
    public void changeToSelectedDay(CalendarBean calendarBean) {
        // Makes sure the month view exists; the passed bean is not used, and the target always
        // comes from the presenter.
        initMonthView();

        if (scheduleView.needAdapterLargeScreen()) {
            monthView.jumpToCalendar(presenter.getCurCalendar());
        } else {
            // When the presenter is on today, the view scrolls to today; otherwise the first
            // visible day decides between a jump and a scroll.
            if (CalendarHelper.getInstance().isSameDay(presenter.getCurCalendar(), Calendar.getInstance())) {
                monthView.scrollToToday();
            } else {
                Calendar earliestDayCalendar = monthView.getFirstVisibleDay();
                long startD = CalendarFragmentUtils.getStartMillis(CalendarBean.from(presenter.getCurCalendar()));
                long endD = CalendarFragmentUtils.getEndMillis(CalendarBean.from(presenter.getCurCalendar()));
                // A jump is used when the first visible day lies outside the start-to-end range
                // computed for the current calendar; when it lies inside, scrollToCalendar is
                // called with false.
                if (startD > earliestDayCalendar.getTimeInMillis() || endD < earliestDayCalendar.getTimeInMillis()) {
                    monthView.jumpToCalendar(presenter.getCurCalendar());
                } else {
                    monthView.scrollToCalendar(presenter.getCurCalendar(), false);
                }
            }
        }
    }


    public void closeMonthView() {
        if (monthView != null && monthView.isExpanded()) {
            monthView.collapse();
        }
    }

    /**
     * Returns at once once monthView is set. If inflate throws, the stub is only made visible and
     * monthView stays null, so the next call tries again.
     */
    public final void initMonthView() {
        if (monthView != null) {
            return;
        }
        View root = null;
        try {
            root = viewStub.inflate();
        } catch (Exception exception) {
            viewStub.setVisibility(View.VISIBLE);
        }
        if (root != null) {
            monthView = root.findViewById(CalendarResIds.v_month_view);
            monthView.setOnPageChangePreLoadListener((calendar -> {
                loadEventsForCalendar(calendar);
            }));

            //大屏主动注册日期点击事件
            if (scheduleView.needAdapterLargeScreen() && itemClickListener == null) {
                itemClickListener = new MonthViewItemClickListener() {
                    @Override
                    public void onClick(long dayStartMillis) {
                        presenter.changeToSelectedDay(dayStartMillis);
                    }

                };
                monthView.addItemClickListener(itemClickListener);
            }
        }
    }

    /**
     * Inflates on demand, so a refresh that comes before init still finds a view.
     */
    public void refreshMonthView() {
        if (!isViewActive()) {
            return;
        }
        if (monthView == null) {
            initMonthView();
        }
        monthView.refresh(true);
    }

    public void pauseMonthView() {
        if (monthView != null) {
            monthView.onPause();
        }
    }

    public void resumeMonthView() {
        if (monthView != null) {
            monthView.onResume();
        }
    }

    @Override
    public void init() {
        initMonthView();

        // The month view is inflated before the presenter builds the full-month day adapter.
        presenter.initFullMonthCalendarDayViewAdapter();
    }

    public void setMonthViewAdapter(MonthViewAdapter adapter) {
        if (!isViewActive()) {
            return;
        }

        // Inactive views and null adapters are ignored without inflating the view.
        if (adapter == null) {
            return;
        }
        initMonthView();
        monthView.setAdapter(adapter);
    }

    @Override
    public boolean onBackPressed() {
        // Back closes an expanded month view and consumes the event; otherwise it is left to the
        // caller.
        if (monthView != null && monthView.isExpanded()) {
            monthView.collapse();
            return true;
        }
        return false;
    }

    @Override
    public void hide() {
        ViewUtils2.setVisibility(monthView, View.GONE);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void show() {
        ViewUtils2.setVisibility(monthView, View.VISIBLE);
    }


}
