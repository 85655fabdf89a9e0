/*
 * Drives the left-hand panel of the large-screen schedule layout: a month pager, a label for the
 * current date, two month arrows and a folder list, all inside a sliding pane. init wires the
 * views once, and the other methods then sync with the presenter's current calendar, which is the
 * shared state here. A day tapped on the pager reaches the presenter through a posted runnable. A
 * day changed elsewhere comes back through changeToSelectedDay or handleDaySelected to move the
 * pager. onDestroy tears down the folder list that init created.
 */
package com.alibaba.android.calendar.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.calendar.enumeration.EnumCalendarOneWeekStartDay;
import com.alibaba.android.calendar.setting.ScheduleFolderListView;
import com.alibaba.android.calendar.widget.CalendarBaseMonthViewPager;
import com.alibaba.android.calendar.widget.CalendarMonthView;
import com.alibaba.android.calendar.widget.CalendarMonthViewPager;
import com.alibaba.android.calendar.widget.ICalendarDayViewAdapter;
import com.alibaba.android.calendar.widget.PagerEnabledSlidingPaneLayout;
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;

import java.util.Calendar;

import unnamed.CalendarBean;
import unnamed.CalendarDateUtils;
import unnamed.CalendarResIds;
import unnamed.CalendarTracker;
import unnamed.ClickListenerWrapper;
import unnamed.Logger7;

public class LargeScreenScheduleFragment extends BaseScheduleFragment implements IScheduleView {

    /**
     * Label above the month pager; it is null until init runs, which is why updateDateText checks
     * it.
     */
    public TextView dateTextView;
    public PagerEnabledSlidingPaneLayout slidingPaneLayout;
    public CalendarMonthViewPager leftMonthViewPager;
    public LinearLayout folderListContainer;
    public ScheduleFolderListView folderListView;

    public LargeScreenScheduleFragment(Fragment fragment, View view, ScheduleFragmentContractV2.Presenter presenter, ScheduleFragmentContractV2.View scheduleView) {
        super(fragment, view, presenter, scheduleView);
    }

    @Override
    public void init() {
        slidingPaneLayout = rootView.findViewById(CalendarResIds.container_layout);
        dateTextView = rootView.findViewById(CalendarResIds.tv_left_current_date);
        IconFontTextView uparrow = rootView.findViewById(CalendarResIds.ic_last_month);
        IconFontTextView downarrow = rootView.findViewById(CalendarResIds.ic_next_month);
        leftMonthViewPager = rootView.findViewById(CalendarResIds.left_calendar_month_pager);
        folderListContainer = rootView.findViewById(CalendarResIds.left_folder_list_view);

        // The folder list is built on the activity and loaded here, and this class owns it:
        // onDestroy must call destroy on it.
        folderListView = new ScheduleFolderListView(fragment.getActivity(), folderListContainer);
        folderListView.load();

        // Sets the label once up front so it shows the presenter's date before any selection
        // happens.
        updateDateText();

        // The handler steps a separate Calendar set to the presenter's time, so add never moves
        // the presenter's own calendar.
        uparrow.setOnClickListener(new ClickListenerWrapper(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(presenter.getCurCalendar().getTimeInMillis());
                // Calendar.add rolls the year over, so January - 1 becomes December of the previous
                // year and December + 1 becomes January of the next, and it clamps the day to the
                // target month's length. Each arrow steps one month from the
                // presenter's current calendar, not from the pager's page.
                instance.add(Calendar.MONTH, -1);
                leftMonthViewPager.setSelectedCalendarBean(CalendarBean.from(instance), false);
                CalendarTracker.track("large_screen_calendar_last_month_click");
            }
        }));
        downarrow.setOnClickListener(new ClickListenerWrapper(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(presenter.getCurCalendar().getTimeInMillis());
                // The same step as the up arrow in the other direction: 31 January plus one month
                // gives the last day of February, and 15 December gives 15 January of the next
                // year.
                instance.add(Calendar.MONTH, 1);
                leftMonthViewPager.setSelectedCalendarBean(CalendarBean.from(instance), false);
                CalendarTracker.track("large_screen_calendar_next_month_click");
            }
        }));

        leftMonthViewPager.setOnItemSelectListener(new CalendarMonthView.OnItemSelectListener() {

            @Override
            public void onItemSelect(final CalendarBean calendarBean) {
                // Null selections and a missing presenter are ignored.
                if (presenter != null && calendarBean != null) {
                    // Posting defers the presenter change and the label refresh until after this
                    // selection callback has returned; the label is refreshed after the presenter
                    // so it shows the new day.
                    leftMonthViewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            presenter.changeToSelectedDay(calendarBean.getTimeInMillis());
                            updateDateText();
                        }
                    });
                }
            }
        });
        // Only logs the preloaded month; no data is loaded from this callback.
        leftMonthViewPager.setOnPageChangePreLoadListener(new CalendarMonthViewPager.OnPageChangePreLoadListener() {
            @Override
            public void onPageChangePreLoad(CalendarBean calendarBean) {
                Logger7.log("[ScheduleFragmentImpl] CalendarLeftMonthViewPager onPageChangePreLoad calendarBean=", calendarBean == null ? "null" : CalendarDateUtils.formatDateTime(calendarBean.getTimeInMillis()));
            }
        });
        CalendarTracker.track("large_screen_calendar_show");
    }

    /**
     * Formats the base class's current date into the label; does nothing before init because the
     * label is still null then.
     */
    public final void updateDateText() {
        if (dateTextView != null) {
            dateTextView.setText(CalendarDateUtils.formatCurrentDate(getCurrentDate()));
        }
    }

    @Override
    public void changeToSelectedDay(CalendarBean calendarBean) {
        // Moves the pager to a day chosen elsewhere; skipped before init while the pager is still
        // null.
        if (leftMonthViewPager != null) {
            leftMonthViewPager.setSelectedCalendarBean(calendarBean, true);
        }
    }

    public void closeSlidingPane() {
        if (slidingPaneLayout != null) {
            // The pane is closed 100 ms later rather than at once, through the pane's own message
            // queue.
            slidingPaneLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    slidingPaneLayout.closePane();
                }
            }, 100L);
        }
    }

    public void setDayViewAdapter(ICalendarDayViewAdapter adapter) {
        // Ignored once the view is no longer active.
        if (!isViewActive()) {
            return;
        }
        if (leftMonthViewPager != null) {
            leftMonthViewPager.setICalendarDayViewAdapter(adapter);
            // After a new adapter, the week start is rebuilt around today's date with the
            // presenter's start day, not around the presenter's current calendar as
            // setWeekStartDay does.
            leftMonthViewPager.resetWeekStartDay(CalendarBean.from(Calendar.getInstance()), presenter.getCalendarOneWeekStartDay());
        }
    }

    /**
     * Returns true only on a large screen when the given day equals the presenter's current day
     * but the pager still holds another day, and in that case it moves the pager to the
     * presenter's day. Example: presenter at 5 May, pager on 3 May, called with 5 May, so the
     * pager moves and true is returned. Any other input returns false and leaves the pager alone.
     */
    public boolean handleDaySelected(long dayStartMillis) {
        if (scheduleView != null && scheduleView.needAdapterLargeScreen()) {//大屏幕的适配器
            if (dayStartMillis == presenter.getCurCalendar().getTimeInMillis()) {
                // Compares exact millisecond values, so the pager's bean must hold the very same
                // instant to count as equal.
                if (leftMonthViewPager.getSelectedCalendarBean().getTimeInMillis() != dayStartMillis) {
                    Logger7.log("[ScheduleFragmentImpl] onDaySelected " +
                        " CalendarLeftMonthViewPager changeToSelectedDay dayStartMillis=", String.valueOf(dayStartMillis));
                    leftMonthViewPager.setSelectedCalendarBean(CalendarBean.from(presenter.getCurCalendar()), false);
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void hide() {
    }

    @Override
    public void show() {
    }

    @Override
    public void onDestroy() {
        // Releases the folder list built in init; it is null if init never ran.
        if (folderListView != null) {
            folderListView.destroy();
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public void refreshLeftMonthView() {
        if (!isViewActive()) {
            return;
        }
        // A pager that is not visible is left alone.
        if (leftMonthViewPager != null && leftMonthViewPager.getVisibility() == View.VISIBLE) {
            leftMonthViewPager.refresh(CalendarBaseMonthViewPager.REFRESH_MODE.CURRENT_PAGE);
            Logger7.log("[ScheduleFragmentImpl] refreshLeftMonthView");
        }
    }

    public void setWeekStartDay(EnumCalendarOneWeekStartDay calendarOneWeekStartDay) {
        if (leftMonthViewPager != null) {
            // The week start is reset around the presenter's current day rather than today.
            CalendarBean calendarBean = CalendarBean.from(presenter.getCurCalendar());
            leftMonthViewPager.resetWeekStartDay(calendarBean, calendarOneWeekStartDay);
        }
    }
}
